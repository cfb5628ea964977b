/*
 * Supplies the application Context. On every get it takes an Application from its provider and
 * passes it to AppModule.INSTANCE.provideAppContext.
 */
package jp.co.quavero.tbsplayer.di;

import android.app.Application;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

/**
 * AppModuleに依存するクラスが必要とする[Context]のインスタンスを生成するFactory。
 */
public final class AppModule_ProvideAppContextFactory implements Factory<Context> {
  /**
   * Queried again on each get, so this factory holds no Application itself.
   */
  private final Provider<Application> applicationProvider;

  public AppModule_ProvideAppContextFactory(Provider<Application> applicationProvider) {
    this.applicationProvider = applicationProvider;
  }

  @Override
  public Context get() {
    return provideAppContext(applicationProvider.get());
  }

  public static AppModule_ProvideAppContextFactory create(Provider<Application> applicationProvider) {
    return new AppModule_ProvideAppContextFactory(applicationProvider);
  }

  public static Context provideAppContext(Application application) {
    // checkNotNullFromProvides throws instead of returning null, so a null from the module fails
    // here.
    return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideAppContext(application));
  }
}
