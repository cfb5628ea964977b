/*
 * Provides the OkHttp interceptor from DataModule's provideLoggingInterceptor. With no inputs,
 * create returns one shared factory held in a nested class that is initialised on first access,
 * while each get still asks the module again.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public final class DataModule_ProvideLoggingInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return provideLoggingInterceptor();
  }

  public static DataModule_ProvideLoggingInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideLoggingInterceptor() {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideLoggingInterceptor());
  }

  private static final class InstanceHolder {
    static final DataModule_ProvideLoggingInterceptorFactory INSTANCE = new DataModule_ProvideLoggingInterceptorFactory();
  }
}
