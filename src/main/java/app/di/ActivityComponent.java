package app.di;

import android.app.Activity;

/**
 * Activity-scoped component; it reaches shared objects through the app and session components it
 * holds.
 */
public final class ActivityComponent implements app.media.c_2, app.media.VerifyMarker, b8.j_2,  d8.e_2,
        e8.c_2, g8.c_2, h8.i, i8.k_2,
        n8.c_2, n8.n_2, o8.b_2,
        p8.g_2, q8.d_2, q8.e_2, q8.g_2, r8.m_2, s8.b_2, s8.g_2, t8.h_2, t8.k_2, u8.a_2,
        app.transactionhistory.b_2, w8.a_2, w8.c_2, ui.insets.b_2, y8.h_2, z8.k_2, a9.h_2, b9.c_2, c9.i,
        o9.a_2, p9.g_2, r9.a_2 {

  public final Activity activity;
  public final AppComponent appComponent;
  public final SessionComponent sessionComponent;
  /**
   * Assigned before the constructor body runs, so it is already set while the constructor
   * executes.
   */
  public final ActivityComponent self = this;

  public ActivityComponent(AppComponent appComponent, SessionComponent sessionComponent, Activity activity) {
    this.appComponent = appComponent;
    this.sessionComponent = sessionComponent;
    this.activity = activity;
  }

  // Builds the view model factory from the keyed set of view model classes.
  @Override
  public final l3.r_2 a() {
    a.a_2.d(6, "expectedSize");
    // Six keys are added below, which matches the 6 passed here and above; keep them in step when
    // keys change.
    g7.f_2 builder = new g7.f_2(6, 0);
    // Each key is stored with the value true.
    builder.j("u7.o", true);
    builder.j("u7.t0", true);
    builder.j("u7.z0", true);
    builder.j("u7.b1", true);
    builder.j("u7.o2", true);
    builder.j("u7.n3", true);
    g7.o_2 keySet = builder.a();

    s9.b_2 b2 = new s9.b_2(keySet);
    // Both this call and the factory below take 7 as their last argument.
    l4.d_2 d2 = new l4.d_2(this.appComponent, this.sessionComponent, 7);

    l3.r_2 factory = new l3.r_2(b2, d2, 7);

    return factory;
  }
}
