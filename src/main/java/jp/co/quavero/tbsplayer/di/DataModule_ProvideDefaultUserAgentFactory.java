/*
 * Turns the application Context into the default user-agent String by calling DataModule.INSTANCE,
 * resolving the context anew on each get().
 */
package jp.co.quavero.tbsplayer.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class DataModule_ProvideDefaultUserAgentFactory implements Factory<String> {
  private final Provider<Context> appContextProvider;

  public DataModule_ProvideDefaultUserAgentFactory(Provider<Context> appContextProvider) {
    this.appContextProvider = appContextProvider;
  }

  @Override
  public String get() {
    return provideDefaultUserAgent(appContextProvider.get());
  }

  public static DataModule_ProvideDefaultUserAgentFactory create(
      Provider<Context> appContextProvider) {
    return new DataModule_ProvideDefaultUserAgentFactory(appContextProvider);
  }

  public static String provideDefaultUserAgent(Context appContext) {
    // Unlike the other factories, this result is not passed through checkNotNullFromProvides, so
    // whatever the module returns, null included, goes straight to the consumer.
    return DataModule.INSTANCE.provideDefaultUserAgent(appContext);
  }
}
