/*
 * Builds an AdvertisingRepository from five inputs: preferences, the questionnaire, VR and opt-in
 * repositories, and a scheduler provider. The constructor and create() only store providers. get()
 * resolves one value from each provider and passes them to the static
 * provideAdvertisingRepository. That method delegates to DataModule.INSTANCE and rejects a null
 * result, so a repository exists only after get() or a direct static call.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.OptInRepository;
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository;
import jp.co.quavero.tbsplayer.data.repository.VrRepository;
import jp.co.quavero.tbsplayer.data.repository.advertising.AdvertisingRepository;
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

/**
 * Holds providers rather than instances, so each dependency is resolved only when a repository is
 * requested.
 */
public final class DataModule_ProvideAdvertisingRepositoryFactory implements Factory<AdvertisingRepository> {
  private final Provider<PreferencesHelper> preferencesHelperProvider;

  private final Provider<QuestionnaireRepository> questionnaireRepositoryProvider;

  private final Provider<VrRepository> vrRepositoryProvider;

  private final Provider<OptInRepository> optInRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * Only stores the providers and calls none of them, so building this factory creates no
   * dependency.
   */
  public DataModule_ProvideAdvertisingRepositoryFactory(Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<VrRepository> vrRepositoryProvider,
      Provider<OptInRepository> optInRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.preferencesHelperProvider = preferencesHelperProvider;
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.vrRepositoryProvider = vrRepositoryProvider;
    this.optInRepositoryProvider = optInRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AdvertisingRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in the order
    // preferences, questionnaire, VR, opt-in, then scheduler. No result is kept, so each call
    // queries them again and invokes the module again.
    return provideAdvertisingRepository(preferencesHelperProvider.get(), questionnaireRepositoryProvider.get(), vrRepositoryProvider.get(), optInRepositoryProvider.get(), schedulerProvider.get());
  }

  public static DataModule_ProvideAdvertisingRepositoryFactory create(
      Provider<PreferencesHelper> preferencesHelperProvider,
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<VrRepository> vrRepositoryProvider,
      Provider<OptInRepository> optInRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DataModule_ProvideAdvertisingRepositoryFactory(preferencesHelperProvider, questionnaireRepositoryProvider, vrRepositoryProvider, optInRepositoryProvider, schedulerProvider);
  }

  /**
   * Lets a caller that already holds the five instances get a repository without wrapping them in
   * providers. It applies the same null check as get().
   */
  public static AdvertisingRepository provideAdvertisingRepository(
      PreferencesHelper preferencesHelper, QuestionnaireRepository questionnaireRepository,
      VrRepository vrRepository, OptInRepository optInRepository,
      SchedulerProvider schedulerProvider) {
    // A null from the module method becomes a NullPointerException here instead of a null
    // repository reaching its users.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAdvertisingRepository(preferencesHelper, questionnaireRepository, vrRepository, optInRepository, schedulerProvider));
  }
}
