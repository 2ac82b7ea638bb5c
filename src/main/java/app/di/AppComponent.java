/*
 * Holds eleven app-wide providers, the fields provider0 to provider10. Each is an
 * AppModuleProvider tagged with its own number and given this component, so building one object
 * can reach the others through the getters below. Each is wrapped in DoubleCheck, which keeps the
 * first result and returns it on every later get(). The getters only hand out the stored fields.
 */
package app.di;

import android.content.Context;

import api.flows.ApiProvider;
import api.flows.SocketManager;
import app.contest.ContestViewModel2;
import app.contest.SocketViewModel;
import app.network.CommonParams;
import app.network.NetworkModule;
import app.util2.PreferenceManager;
import com.ixmeza.fantasy.data.remote.ApiServices;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponent;
import dagger.internal.DoubleCheck;
import io.socket.client.Socket;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * The app component: one instance of each shared object (preferences, the API, the socket, the
 * shared view models), each built on first request by its AppModuleProvider.
 */
public final class AppComponent
    implements GeneratedComponent {

  /**
   * Handed to each AppModuleProvider as the component it builds from; it is this same instance.
   */
  public final AppComponent self = this;
  public final NetworkModule networkModule;
  public final ApplicationContextModule preferenceModule;
  public final Provider provider0;
  public final Provider provider1;
  public final Provider provider10;
  public final Provider provider2;
  public final Provider provider3;
  public final Provider provider4;
  public final Provider provider5;
  public final Provider provider6;
  public final Provider provider7;
  public final Provider provider8;
  public final Provider provider9;

  public AppComponent(NetworkModule network, ApplicationContextModule preference) {
    this.networkModule = network;
    this.preferenceModule = preference;
    // DoubleCheck.provider only wraps and does not call get(), so each object is made later, on
    // the first get() of its field; the order of these assignments is not the order in which
    // objects are built.
    this.provider2 = DoubleCheck.provider(new AppModuleProvider(this.self, 2));
    this.provider3 = DoubleCheck.provider(new AppModuleProvider(this.self, 3));
    this.provider1 = DoubleCheck.provider(new AppModuleProvider(this.self, 1));
    this.provider4 = DoubleCheck.provider(new AppModuleProvider(this.self, 4));
    this.provider0 = DoubleCheck.provider(new AppModuleProvider(this.self, 0));
    this.provider10 = DoubleCheck.provider(new AppModuleProvider(this.self, 10));
    this.provider9 = DoubleCheck.provider(new AppModuleProvider(this.self, 9));
    this.provider8 = DoubleCheck.provider(new AppModuleProvider(this.self, 8));
    this.provider7 = DoubleCheck.provider(new AppModuleProvider(this.self, 7));
    this.provider6 = DoubleCheck.provider(new AppModuleProvider(this.self, 6));
    this.provider5 = DoubleCheck.provider(new AppModuleProvider(this.self, 5));
  }

  // The providers under the names that the providers and the screens read them by.
  public Provider<SocketViewModel> getCommonViewModelProvider() { return provider0; }
  /**
   * Each getter returns a raw-typed field under a typed Provider, an unchecked conversion, so the
   * object's type is checked only where a caller uses what get() returns.
   */
  public Provider<SocketManager> getSocketManagerProvider() { return provider1; }
  public Provider<PreferenceManager> getPreferenceManagerProvider() { return provider2; }
  public Provider<Socket> getSocketProvider() { return provider3; }
  public Provider<Context> getAppContextProvider() { return provider4; }
  public Provider<ContestViewModel2> getSocketViewModelProvider() { return provider5; }
  public Provider<ApiProvider> getContestRepositoryProvider() { return provider6; }
  /**
   * Returns provider7, a separate field from getCommonParamsProvider's provider8, though both are
   * typed CommonParams.
   */
  public Provider<CommonParams> getApiHelperProvider() { return provider7; }
  public Provider<CommonParams> getCommonParamsProvider() { return provider8; }
  public Provider<ApiServices> getApiServicesProvider() { return provider9; }
  public Provider<Retrofit> getRetrofitProvider() { return provider10; }
}
