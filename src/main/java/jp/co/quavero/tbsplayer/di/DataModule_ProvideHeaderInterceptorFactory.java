/*
 * Builds the OkHttp header Interceptor from two user-agent Strings and a PlaybackApiConfig through
 * DataModule.INSTANCE. The three providers are resolved on each get() and passed positionally, so
 * the distinction between the two String values rests on their position. The result is
 * null-checked.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.source.playback.config.PlaybackApiConfig;

import okhttp3.Interceptor;

public final class DataModule_ProvideHeaderInterceptorFactory implements Factory<Interceptor> {
  /**
   * The default and streaks user-agent providers share the type Provider<String>; swapping them in
   * the constructor or create() compiles but silently swaps the values passed to the module.
   */
  private final Provider<String> defaultUserAgentProvider;

  private final Provider<String> streaksUserAgentProvider;

  private final Provider<PlaybackApiConfig> playbackApiConfigProvider;

  public DataModule_ProvideHeaderInterceptorFactory(Provider<String> defaultUserAgentProvider,
      Provider<String> streaksUserAgentProvider,
      Provider<PlaybackApiConfig> playbackApiConfigProvider) {
    this.defaultUserAgentProvider = defaultUserAgentProvider;
    this.streaksUserAgentProvider = streaksUserAgentProvider;
    this.playbackApiConfigProvider = playbackApiConfigProvider;
  }

  @Override
  public Interceptor get() {
    // Argument order is default user agent, streaks user agent, then playback config, and it must
    // match the module method's parameter order.
    return provideHeaderInterceptor(defaultUserAgentProvider.get(), streaksUserAgentProvider.get(), playbackApiConfigProvider.get());
  }

  public static DataModule_ProvideHeaderInterceptorFactory create(
      Provider<String> defaultUserAgentProvider, Provider<String> streaksUserAgentProvider,
      Provider<PlaybackApiConfig> playbackApiConfigProvider) {
    return new DataModule_ProvideHeaderInterceptorFactory(defaultUserAgentProvider, streaksUserAgentProvider, playbackApiConfigProvider);
  }

  public static Interceptor provideHeaderInterceptor(String defaultUserAgent,
      String streaksUserAgent, PlaybackApiConfig playbackApiConfig) {
    // A null interceptor from the module raises NullPointerException here rather than when the
    // HTTP client is built.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideHeaderInterceptor(defaultUserAgent, streaksUserAgent, playbackApiConfig));
  }
}
