/*
 * Supplies a debuggable flag by asking AppModule's static provideDebuggable on every get, with no
 * caching.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;

/**
 * AppModuleに依存するクラスが必要とする[Boolean]のインスタンスを生成するFactoryクラス。
 */
public final class AppModule_ProvideDebuggableFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is boxed to satisfy Factory<Boolean>.
    return provideDebuggable();
  }

  public static AppModule_ProvideDebuggableFactory create() {
    // Returns the one shared instance, because the factory has no state.
    return InstanceHolder.INSTANCE;
  }

  public static boolean provideDebuggable() {
    return AppModule.provideDebuggable();
  }

  private static final class InstanceHolder {
    static final AppModule_ProvideDebuggableFactory INSTANCE = new AppModule_ProvideDebuggableFactory();
  }
}
