package app.di;

public final class SessionComponent implements p9.a_2, p9.e_2, r9.a_2 {
  public final SessionComponent self = this;
  public final AppComponent appComponent;
  public final s9.c_2 serviceProvider;

  public SessionComponent(AppComponent appProvider) {
    this.appComponent = appProvider;
    // The factory makes a new instance per call; it is used here only through the s9.a_2.a
    // wrapper.
    this.serviceProvider = s9.a_2.a(new ServiceFactory());
  }
}
