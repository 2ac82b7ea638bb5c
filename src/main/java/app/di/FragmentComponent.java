package app.di;

/**
 * Holds only its activity component; app and session objects are reached through it.
 */
public final class FragmentComponent implements j8.l_2, k8.i, l8.f_2, m8.d_2, app.transactionhistory.m_2, o9.b_2, r9.a_2 {

  public final ActivityComponent activityComponent;

  public FragmentComponent(ActivityComponent activityComponent) {
    this.activityComponent = activityComponent;
  }
}
