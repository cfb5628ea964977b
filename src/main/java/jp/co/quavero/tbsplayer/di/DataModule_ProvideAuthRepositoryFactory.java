/*
 * Produces an AuthRepository from an AuthApiService, a Moshi instance and a scheduler provider.
 * get() resolves the three providers and passes them to provideAuthRepository. That method
 * delegates to DataModule.INSTANCE and refuses a null result.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.AuthRepository;
import jp.co.quavero.tbsplayer.data.source.auth.service.AuthApiService;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class DataModule_ProvideAuthRepositoryFactory implements Factory<AuthRepository> {
  /**
   * Holding a provider for AuthApiService means that service is resolved only when get() runs, not
   * when this factory is built.
   */
  private final Provider<AuthApiService> apiServiceProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DataModule_ProvideAuthRepositoryFactory(Provider<AuthApiService> apiServiceProvider,
      Provider<Moshi> moshiProvider, Provider<SchedulerProvider> schedulerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.moshiProvider = moshiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AuthRepository get() {
    // Arguments are resolved in the order service, Moshi, scheduler. No instance is cached, so
    // each call reaches the module again.
    return provideAuthRepository(apiServiceProvider.get(), moshiProvider.get(), schedulerProvider.get());
  }

  public static DataModule_ProvideAuthRepositoryFactory create(
      Provider<AuthApiService> apiServiceProvider, Provider<Moshi> moshiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DataModule_ProvideAuthRepositoryFactory(apiServiceProvider, moshiProvider, schedulerProvider);
  }

  public static AuthRepository provideAuthRepository(AuthApiService apiService, Moshi moshi,
      SchedulerProvider schedulerProvider) {
    // A null from the module becomes NullPointerException instead of a null repository.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAuthRepository(apiService, moshi, schedulerProvider));
  }
}
