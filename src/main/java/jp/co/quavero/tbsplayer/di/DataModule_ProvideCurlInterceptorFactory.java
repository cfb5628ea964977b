/*
 * Supplies the curl logging Interceptor from DataModule.INSTANCE with no inputs, so one shared
 * factory object serves every request for it.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class DataModule_ProvideCurlInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return provideCurlInterceptor();
  }

  public static DataModule_ProvideCurlInterceptorFactory create() {
    // The holder class is initialised on the first create() call, and JVM class initialisation
    // makes that single stateless instance visible to all threads.
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideCurlInterceptor() {
    // The factory is shared, but each call still invokes the module method, so any reuse of the
    // interceptor depends on DataModule.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideCurlInterceptor());
  }

  private static final class InstanceHolder {
    static final DataModule_ProvideCurlInterceptorFactory INSTANCE = new DataModule_ProvideCurlInterceptorFactory();
  }
}
