/*
 * Supplies an OkHttp Interceptor that DataModule builds without any input, so this factory has no
 * providers and create() returns one shared factory object.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public final class DataModule_ProvideStethoInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return provideStethoInterceptor();
  }

  public static DataModule_ProvideStethoInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideStethoInterceptor() {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideStethoInterceptor());
  }

  /**
   * Holder idiom: the JVM initialises INSTANCE only when create() first touches InstanceHolder,
   * and class initialisation makes that single creation thread-safe. get() still calls DataModule
   * on every use.
   */
  private static final class InstanceHolder {
    static final DataModule_ProvideStethoInterceptorFactory INSTANCE = new DataModule_ProvideStethoInterceptorFactory();
  }
}
