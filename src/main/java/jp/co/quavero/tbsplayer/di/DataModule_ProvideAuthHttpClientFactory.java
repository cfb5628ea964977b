/*
 * Builds an OkHttpClient from a debuggable flag and six interceptors: header, auth header,
 * no-content, logging, Stetho and curl. The constructor and create() store seven providers. get()
 * resolves all of them before calling DataModule.INSTANCE.provideAuthHttpClient, and a null result
 * is rejected.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class DataModule_ProvideAuthHttpClientFactory implements Factory<OkHttpClient> {
  /**
   * Provider<Boolean> is unboxed when get() passes it to the boolean parameter. A provider
   * returning null would throw NullPointerException at that point.
   */
  private final Provider<Boolean> debuggableProvider;

  /**
   * Six providers share the type Interceptor and are told apart only by position. Swapping two in
   * the constructor or create() still compiles but hands the module the wrong interceptor.
   */
  private final Provider<Interceptor> headerInterceptorProvider;

  private final Provider<Interceptor> authHeaderInterceptorProvider;

  private final Provider<Interceptor> noContentInterceptorProvider;

  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<Interceptor> stethoInterceptorProvider;

  private final Provider<Interceptor> curlInterceptorProvider;

  /**
   * Argument order here must match create(), get() and provideAuthHttpClient exactly: flag,
   * header, auth header, no-content, logging, Stetho, curl.
   */
  public DataModule_ProvideAuthHttpClientFactory(Provider<Boolean> debuggableProvider,
      Provider<Interceptor> headerInterceptorProvider,
      Provider<Interceptor> authHeaderInterceptorProvider,
      Provider<Interceptor> noContentInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> stethoInterceptorProvider,
      Provider<Interceptor> curlInterceptorProvider) {
    this.debuggableProvider = debuggableProvider;
    this.headerInterceptorProvider = headerInterceptorProvider;
    this.authHeaderInterceptorProvider = authHeaderInterceptorProvider;
    this.noContentInterceptorProvider = noContentInterceptorProvider;
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.stethoInterceptorProvider = stethoInterceptorProvider;
    this.curlInterceptorProvider = curlInterceptorProvider;
  }

  @Override
  public OkHttpClient get() {
    // All seven values are obtained left to right before the module method runs. Every interceptor
    // provider is therefore queried whatever the debuggable value is.
    return provideAuthHttpClient(debuggableProvider.get(), headerInterceptorProvider.get(), authHeaderInterceptorProvider.get(), noContentInterceptorProvider.get(), loggingInterceptorProvider.get(), stethoInterceptorProvider.get(), curlInterceptorProvider.get());
  }

  public static DataModule_ProvideAuthHttpClientFactory create(
      Provider<Boolean> debuggableProvider, Provider<Interceptor> headerInterceptorProvider,
      Provider<Interceptor> authHeaderInterceptorProvider,
      Provider<Interceptor> noContentInterceptorProvider,
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> stethoInterceptorProvider,
      Provider<Interceptor> curlInterceptorProvider) {
    return new DataModule_ProvideAuthHttpClientFactory(debuggableProvider, headerInterceptorProvider, authHeaderInterceptorProvider, noContentInterceptorProvider, loggingInterceptorProvider, stethoInterceptorProvider, curlInterceptorProvider);
  }

  /**
   * Accepts already-resolved values for callers that do not use providers. The positional rule for
   * the six Interceptor parameters applies here too.
   */
  public static OkHttpClient provideAuthHttpClient(boolean debuggable,
      Interceptor headerInterceptor, Interceptor authHeaderInterceptor,
      Interceptor noContentInterceptor, Interceptor loggingInterceptor,
      Interceptor stethoInterceptor, Interceptor curlInterceptor) {
    // checkNotNullFromProvides turns a null client from the module into NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAuthHttpClient(debuggable, headerInterceptor, authHeaderInterceptor, noContentInterceptor, loggingInterceptor, stethoInterceptor, curlInterceptor));
  }
}
