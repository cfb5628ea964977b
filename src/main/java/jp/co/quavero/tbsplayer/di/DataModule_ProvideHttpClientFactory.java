/*
 * Builds the shared OkHttpClient from a debuggable flag and five Interceptors (header, no-content,
 * logging, stetho, curl) by delegating to DataModule.INSTANCE. get() resolves all six providers
 * and passes them positionally, so the type system does not check which interceptor lands in which
 * parameter. create() and the constructor take the providers in the same fixed order. The built
 * client is null-checked before it is returned.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class DataModule_ProvideHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * The flag is held as Provider<Boolean> but the provide method takes a primitive boolean, so a
   * null from this provider fails with NullPointerException when get() unboxes it.
   */
  private final Provider<Boolean> debuggableProvider;

  /**
   * All five interceptor providers share the type Provider<Interceptor>; reordering them in the
   * constructor or create() still compiles but hands the wrong interceptor to each module
   * parameter.
   */
  private final Provider<Interceptor> headerInterceptorProvider;

  private final Provider<Interceptor> noContentInterceptorProvider;

  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<Interceptor> stethoInterceptorProvider;

  private final Provider<Interceptor> curlInterceptorProvider;

  public DataModule_ProvideHttpClientFactory(Provider<Boolean> debuggableProvider,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<Interceptor> noContentInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> stethoInterceptorProvider,
      Provider<Interceptor> curlInterceptorProvider) {
    this.debuggableProvider = debuggableProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.noContentInterceptorProvider = noContentInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
    this.curlInterceptorProvider = curlInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Every interceptor provider is resolved on each call, even ones the module may ignore for the
    // given flag, and they are asked in listed order from the flag through the curl interceptor.
    return provideHttpClient(debuggableProvider.get(), headerInterceptorProvider.get(), noContentInterceptorProvider.get(), loggingInterceptorProvider.get(), stethoInterceptorProvider.get(), curlInterceptorProvider.get());
  }

  public static DataModule_ProvideHttpClientFactory create(Provider<Boolean> debuggableProvider,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<Interceptor> noContentInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> stethoInterceptorProvider,
      Provider<Interceptor> curlInterceptorProvider) {
    return new DataModule_ProvideHttpClientFactory(debuggableProvider, headerInterceptorProvider, noContentInterceptorProvider, loggingInterceptorProvider, stethoInterceptorProvider, curlInterceptorProvider);
  }

  public static OkHttpClient provideHttpClient(boolean debuggable, Interceptor headerInterceptor,
      Interceptor noContentInterceptor, Interceptor loggingInterceptor,
      Interceptor stethoInterceptor, Interceptor curlInterceptor) {
    // NullPointerException is thrown here if the module returns no client, so every service
    // factory that takes this client receives a non-null one.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideHttpClient(debuggable, headerInterceptor, noContentInterceptor, loggingInterceptor, stethoInterceptor, curlInterceptor));
  }
}
