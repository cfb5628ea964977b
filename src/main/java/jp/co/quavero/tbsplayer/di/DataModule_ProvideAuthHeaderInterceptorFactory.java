/*
 * Supplies the auth header Interceptor from DataModule.INSTANCE, which needs no inputs. One shared
 * factory instance therefore serves every caller.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class DataModule_ProvideAuthHeaderInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return provideAuthHeaderInterceptor();
  }

  public static DataModule_ProvideAuthHeaderInterceptorFactory create() {
    // The holder class is initialised on first access, which the JVM does once and thread-safely,
    // so the single instance is built lazily.
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideAuthHeaderInterceptor() {
    // A null from the module raises NullPointerException here.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAuthHeaderInterceptor());
  }

  private static final class InstanceHolder {
    static final DataModule_ProvideAuthHeaderInterceptorFactory INSTANCE = new DataModule_ProvideAuthHeaderInterceptorFactory();
  }
}
