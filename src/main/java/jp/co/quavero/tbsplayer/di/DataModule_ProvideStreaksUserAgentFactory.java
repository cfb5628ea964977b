/*
 * Supplies a String from the application Context by calling DataModule's provideStreaksUserAgent.
 * get() resolves the Context and delegates to the static method.
 */
package jp.co.quavero.tbsplayer.di;

import android.content.Context;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataModule_ProvideStreaksUserAgentFactory implements Factory<String> {
  private final Provider<Context> appContextProvider;

  public DataModule_ProvideStreaksUserAgentFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public String get() {
    return provideStreaksUserAgent(appContextProvider.get());
  }

  public static DataModule_ProvideStreaksUserAgentFactory create(Provider<Context> appContextProvider) {
    return new DataModule_ProvideStreaksUserAgentFactory(appContextProvider);
  }

  /**
   * Unlike the other factories here, this one returns DataModule's value without
   * checkNotNullFromProvides. Whatever the module returns, including null, is passed straight
   * through.
   */
  public static String provideStreaksUserAgent(Context appContext) {
    return DataModule.INSTANCE.provideStreaksUserAgent(appContext);
  }
}
