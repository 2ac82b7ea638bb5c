package app.di;

public final class AppComponent
    implements LeaderboardCallback, m9.a_2, p9.c_2, r9.a_2 {

  /**
   * Set before the constructor body runs, so it is non-null when passed to each AppModuleProvider.
   */
  public final AppComponent self = this;
  public final k0.f_2 cacheProvider;
  public final k0.f_2 contextProvider;
  public final w7.b_2 networkModule;
  public final b7.f_2 preferenceModule;
  public final s9.c_2 provider0;
  public final s9.c_2 provider1;
  public final s9.c_2 provider10;
  public final s9.c_2 provider2;
  public final s9.c_2 provider3;
  public final s9.c_2 provider4;
  public final s9.c_2 provider5;
  public final s9.c_2 provider6;
  public final s9.c_2 provider7;
  public final s9.c_2 provider8;
  public final s9.c_2 provider9;

  /**
   * Keep the inputs to AppModuleProvider matching each field's own number. Fields are assigned out
   * of numeric order, and any field assigned later is still null while an earlier
   * AppModuleProvider is built.
   */
  public AppComponent(w7.b_2 network, b7.f_2 preference, k0.f_2 context,
      k0.f_2 cache) {
    this.contextProvider = context;
    this.networkModule = network;
    this.preferenceModule = preference;
    this.cacheProvider = cache;
    this.provider2 = s9.a_2.a(new AppModuleProvider(this.self, 2));
    this.provider3 = s9.a_2.a(new AppModuleProvider(this.self, 3));
    this.provider1 = s9.a_2.a(new AppModuleProvider(this.self, 1));
    this.provider4 = s9.a_2.a(new AppModuleProvider(this.self, 4));
    this.provider0 = s9.a_2.a(new AppModuleProvider(this.self, 0));
    this.provider10 = s9.a_2.a(new AppModuleProvider(this.self, 10));
    this.provider9 = s9.a_2.a(new AppModuleProvider(this.self, 9));
    this.provider8 = s9.a_2.a(new AppModuleProvider(this.self, 8));
    this.provider7 = s9.a_2.a(new AppModuleProvider(this.self, 7));
    this.provider6 = s9.a_2.a(new AppModuleProvider(this.self, 6));
    this.provider5 = s9.a_2.a(new AppModuleProvider(this.self, 5));
  }
}
