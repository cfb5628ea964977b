/*
 * Supplies SplashViewModel instances to dependency injection from nine providers: the application
 * Context, six data repositories, a scheduler provider and a preferences helper. get() reads every
 * provider once and passes the values, in constructor order, to newInstance, which calls the
 * SplashViewModel constructor. The static create builds the factory from the same nine providers,
 * and newInstance can be called directly with values already obtained.
 */
package jp.co.quavero.tbsplayer.feature.splash;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository;
import jp.co.quavero.tbsplayer.data.repository.BiRepository;
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.data.repository.MaintenanceRepository;
import jp.co.quavero.tbsplayer.data.repository.OptInRepository;
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository;
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  // Each field holds the provider for one constructor argument; none is read until get() runs, so
  // dependencies are resolved anew for each view model.
  private final Provider<Context> appContextProvider;

  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<OptInRepository> optInRepositoryProvider;

  private final Provider<BiRepository> biRepositoryProvider;

  private final Provider<QuestionnaireRepository> questionnaireRepositoryProvider;

  private final Provider<MaintenanceRepository> maintenanceRepositoryProvider;

  private final Provider<AppsFlyerRepository> appsFlyerRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<PreferencesHelper> preferencesProvider;

  // Parameter order is the same as in create, newInstance and the view model constructor, which
  // keeps the four signatures aligned.
  public SplashViewModel_Factory(Provider<Context> appContextProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<OptInRepository> optInRepositoryProvider,
      Provider<BiRepository> biRepositoryProvider,
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider,
      Provider<AppsFlyerRepository> appsFlyerRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    this.appContextProvider = appContextProvider;
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.optInRepositoryProvider = optInRepositoryProvider;
    this.biRepositoryProvider = biRepositoryProvider;
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.maintenanceRepositoryProvider = maintenanceRepositoryProvider;
    this.appsFlyerRepositoryProvider = appsFlyerRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public SplashViewModel get() {
    // Calls all nine providers on every invocation, left to right, so any sharing of instances is
    // up to the providers' own scoping; the factory itself caches nothing and returns a new view
    // model each time.
    return newInstance(appContextProvider.get(), catalogsRepositoryProvider.get(), optInRepositoryProvider.get(), biRepositoryProvider.get(), questionnaireRepositoryProvider.get(), maintenanceRepositoryProvider.get(), appsFlyerRepositoryProvider.get(), schedulerProvider.get(), preferencesProvider.get());
  }

  // Same as the public constructor; returns a new factory holding the nine providers.
  public static SplashViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<OptInRepository> optInRepositoryProvider,
      Provider<BiRepository> biRepositoryProvider,
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<MaintenanceRepository> maintenanceRepositoryProvider,
      Provider<AppsFlyerRepository> appsFlyerRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<PreferencesHelper> preferencesProvider) {
    return new SplashViewModel_Factory(appContextProvider, catalogsRepositoryProvider, optInRepositoryProvider, biRepositoryProvider, questionnaireRepositoryProvider, maintenanceRepositoryProvider, appsFlyerRepositoryProvider, schedulerProvider, preferencesProvider);
  }

  // Builds a view model straight from resolved values without touching any provider; the arguments
  // go to the constructor in the order received.
  public static SplashViewModel newInstance(Context appContext,
      CatalogsRepository catalogsRepository, OptInRepository optInRepository,
      BiRepository biRepository, QuestionnaireRepository questionnaireRepository,
      MaintenanceRepository maintenanceRepository, AppsFlyerRepository appsFlyerRepository,
      SchedulerProvider schedulerProvider, PreferencesHelper preferences) {
    return new SplashViewModel(appContext, catalogsRepository, optInRepository, biRepository, questionnaireRepository, maintenanceRepository, appsFlyerRepository, schedulerProvider, preferences);
  }
}
