/*
 * Assembles the CatalogsRepository from the remote CatalogsApiService, the preference-backed
 * CatalogsPrefService, a Moshi instance and a SchedulerProvider. The factory depends on the
 * service bindings only through providers, so neither service is built until get() runs. get()
 * passes the four resolved values positionally to DataModule.INSTANCE.provideCatalogsRepository,
 * and the result is null-checked there. create() and the constructor take the same four providers
 * in the same order.
 */
package jp.co.quavero.tbsplayer.di;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.data.source.catalogs.service.CatalogsApiService;
import jp.co.quavero.tbsplayer.data.source.catalogs.service.CatalogsPrefService;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class DataModule_ProvideCatalogsRepositoryFactory implements Factory<CatalogsRepository> {
  /**
   * The API and preference services are held as providers and not as instances, so building this
   * factory triggers no network or preference setup.
   */
  private final Provider<CatalogsApiService> apiServiceProvider;

  private final Provider<CatalogsPrefService> prefServiceProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public DataModule_ProvideCatalogsRepositoryFactory(Provider<CatalogsApiService> apiServiceProvider,
      Provider<CatalogsPrefService> prefServiceProvider, Provider<Moshi> moshiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.prefServiceProvider = prefServiceProvider;
    this.moshiProvider = moshiProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public CatalogsRepository get() {
    // Resolution order is API service, preference service, Moshi, then scheduler; if building one
    // of them fails, the later providers are never asked.
    return provideCatalogsRepository(apiServiceProvider.get(), prefServiceProvider.get(), moshiProvider.get(), schedulerProvider.get());
  }

  public static DataModule_ProvideCatalogsRepositoryFactory create(
      Provider<CatalogsApiService> apiServiceProvider,
      Provider<CatalogsPrefService> prefServiceProvider, Provider<Moshi> moshiProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // The two service providers have different types, so the compiler rejects swapping them, but
    // the order must still match the constructor's parameter list.
    return new DataModule_ProvideCatalogsRepositoryFactory(apiServiceProvider, prefServiceProvider, moshiProvider, schedulerProvider);
  }

  public static CatalogsRepository provideCatalogsRepository(CatalogsApiService apiService,
      CatalogsPrefService prefService, Moshi moshi, SchedulerProvider schedulerProvider) {
    // A null repository from the module raises NullPointerException here instead of surfacing
    // later at a use site.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideCatalogsRepository(apiService, prefService, moshi, schedulerProvider));
  }
}
