/*
 * Builds MainActivityViewModel instances for Dagger injection. The factory holds one Provider per
 * constructor argument, and get() resolves all eight in the constructor's parameter order, then
 * passes them to newInstance, which calls the constructor. create() only stores the providers, so
 * no dependency is looked up until get() runs. newInstance can also be called on its own with
 * dependencies that are already resolved. How each dependency is shared or created anew depends on
 * how its Provider is scoped, not on this class.
 */
package jp.co.quavero.tbsplayer.feature.host;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository;
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.data.repository.FirebaseAnalyticsRepository;
import jp.co.quavero.tbsplayer.data.repository.OptInRepository;
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository;
import jp.co.quavero.tbsplayer.data.repository.VrRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;
import jp.co.quavero.tbsplayer.util.auth.AuthDataStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class MainActivityViewModel_Factory implements Factory<MainActivityViewModel> {
  // Providers are stored rather than resolved, so lookup is deferred to get(). The field order
  // mirrors the view model constructor's parameters.
  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<OptInRepository> optInRepositoryProvider;

  private final Provider<VrRepository> vrRepositoryProvider;

  private final Provider<QuestionnaireRepository> questionnaireRepositoryProvider;

  private final Provider<FirebaseAnalyticsRepository> faRepositoryProvider;

  private final Provider<AppsFlyerRepository> appsFlyerRepositoryProvider;

  // Supplies the AuthDataStore argument. Its name differs from its type, so match this field by
  // type when reordering arguments.
  private final Provider<AuthDataStore> loginDataStoreProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public MainActivityViewModel_Factory(Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<OptInRepository> optInRepositoryProvider,
      Provider<VrRepository> vrRepositoryProvider,
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> faRepositoryProvider,
      Provider<AppsFlyerRepository> appsFlyerRepositoryProvider,
      Provider<AuthDataStore> loginDataStoreProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.optInRepositoryProvider = optInRepositoryProvider;
    this.vrRepositoryProvider = vrRepositoryProvider;
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.faRepositoryProvider = faRepositoryProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
    this.loginDataStoreProvider = loginDataStoreProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public MainActivityViewModel get() {
    // Each call resolves every provider again and returns a new view model. Nothing is cached
    // here.
    return newInstance(catalogsRepositoryProvider.get(), optInRepositoryProvider.get(), vrRepositoryProvider.get(), questionnaireRepositoryProvider.get(), faRepositoryProvider.get(), appsFlyerRepositoryProvider.get(), loginDataStoreProvider.get(), schedulerProvider.get());
  }

  public static MainActivityViewModel_Factory create(
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<OptInRepository> optInRepositoryProvider,
      Provider<VrRepository> vrRepositoryProvider,
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<FirebaseAnalyticsRepository> faRepositoryProvider,
      Provider<AppsFlyerRepository> appsFlyerRepositoryProvider,
      Provider<AuthDataStore> loginDataStoreProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Only wraps the providers; nothing is resolved at this point.
    return new MainActivityViewModel_Factory(catalogsRepositoryProvider, optInRepositoryProvider, vrRepositoryProvider, questionnaireRepositoryProvider, faRepositoryProvider, appsFlyerRepositoryProvider, loginDataStoreProvider, schedulerProvider);
  }

  public static MainActivityViewModel newInstance(CatalogsRepository catalogsRepository,
      OptInRepository optInRepository, VrRepository vrRepository,
      QuestionnaireRepository questionnaireRepository,
      FirebaseAnalyticsRepository faRepository, AppsFlyerRepository appsFlyerRepository,
      AuthDataStore loginDataStore, SchedulerProvider schedulerProvider) {
    // Skips the providers entirely, so callers must pass the eight values in exactly the
    // constructor's order.
    return new MainActivityViewModel(catalogsRepository, optInRepository, vrRepository, questionnaireRepository, faRepository, appsFlyerRepository, loginDataStore, schedulerProvider);
  }
}
