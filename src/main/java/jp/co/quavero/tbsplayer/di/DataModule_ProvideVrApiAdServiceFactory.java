/*
 * Supplies the VR ad service to the dependency graph. get() pulls a config, an HTTP client and a
 * scheduler from their providers and hands them to the shared DataModule instance, and a null
 * result from that instance is rejected.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.source.vr.config.VrApiConfig;
import jp.co.quavero.tbsplayer.data.source.vr.service.VrApiAdService;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

import okhttp3.OkHttpClient;

public final class DataModule_ProvideVrApiAdServiceFactory implements Factory<VrApiAdService> {
  private final Provider<VrApiConfig> configProvider;

  private final Provider<OkHttpClient> httpClientProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DataModule_ProvideVrApiAdServiceFactory(Provider<VrApiConfig> configProvider,
      Provider<OkHttpClient> httpClientProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.configProvider = configProvider;
    this.httpClientProvider = httpClientProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public VrApiAdService get() {
    // Every call resolves all three providers again, in argument order: config, client, then
    // scheduler. This factory keeps no service of its own, so each get() runs the module method
    // once more.
    return provideVrApiAdService(configProvider.get(), httpClientProvider.get(), schedulerProvider.get());
  }

  public static DataModule_ProvideVrApiAdServiceFactory create(
      Provider<VrApiConfig> configProvider, Provider<OkHttpClient> httpClientProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DataModule_ProvideVrApiAdServiceFactory(configProvider, httpClientProvider, schedulerProvider);
  }

  public static VrApiAdService provideVrApiAdService(VrApiConfig config, OkHttpClient httpClient,
      SchedulerProvider scheduler) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // no caller ever receives a null service.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideVrApiAdService(config, httpClient, scheduler));
  }
}
