package app.di;

/**
 * Builds four ServiceProviders over the app component, numbered 0 to 3.
 */
public final class ScopeComponent implements o9.e_2, r9.a_2 {

  public final AppComponent appProvider;
  public final ServiceProvider serviceProvider;
  public final ServiceProvider serviceDefaultCacheProvider;
  public final ServiceProvider serviceProvider2;
  public final ServiceProvider serviceProvider3;

  public ScopeComponent(AppComponent appProvider, SessionComponent sessionComponent) {
    this.appProvider = appProvider;
    // This component is passed in while it is still being built, so provider fields assigned later
    // are null at that point.
    this.serviceProvider = new ServiceProvider(appProvider,
        ScopeComponent.this, 0);
    this.serviceDefaultCacheProvider = new ServiceProvider(
        appProvider, ScopeComponent.this, 1);
    this.serviceProvider2 = new ServiceProvider(appProvider, ScopeComponent.this, 2);
    this.serviceProvider3 = new ServiceProvider(appProvider, ScopeComponent.this, 3);
  }
}
