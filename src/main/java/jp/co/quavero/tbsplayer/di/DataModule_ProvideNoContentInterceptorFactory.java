/*
 * Provides the OkHttp interceptor built by DataModule's provideNoContentInterceptor. Because it
 * has no inputs, create returns one shared factory from a nested holder, and each get calls the
 * module again.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.Interceptor;

public final class DataModule_ProvideNoContentInterceptorFactory implements Factory<Interceptor> {
  @Override
  public Interceptor get() {
    return provideNoContentInterceptor();
  }

  public static DataModule_ProvideNoContentInterceptorFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static Interceptor provideNoContentInterceptor() {
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideNoContentInterceptor());
  }

  private static final class InstanceHolder {
    static final DataModule_ProvideNoContentInterceptorFactory INSTANCE = new DataModule_ProvideNoContentInterceptorFactory();
  }
}
