/*
 * Supplies a QuestionnaireRepository from four inputs: the questionnaire API service, the
 * questionnaire preference service, an OptInRepository and a SchedulerProvider. So building a
 * questionnaire repository also resolves an opt-in repository through whatever provider the
 * component supplies. The constructor only stores providers. get() resolves them in order and
 * passes the values to the static provideQuestionnaireRepository, which calls DataModule and
 * throws on a null result.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import jp.co.quavero.tbsplayer.data.repository.OptInRepository;
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository;
import jp.co.quavero.tbsplayer.data.source.questionnaire.service.QuestionnaireApiService;
import jp.co.quavero.tbsplayer.data.source.questionnaire.service.QuestionnairePrefService;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class DataModule_ProvideQuestionnaireRepositoryFactory implements Factory<QuestionnaireRepository> {
  private final Provider<QuestionnaireApiService> apiServiceProvider;

  private final Provider<QuestionnairePrefService> prefServiceProvider;

  /**
   * This repository depends on another repository, not only on services. Any change that makes
   * OptInRepository depend on QuestionnaireRepository would create a cycle that the component
   * could not build.
   */
  private final Provider<OptInRepository> optInRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProviderProvider;

  public DataModule_ProvideQuestionnaireRepositoryFactory(Provider<QuestionnaireApiService> apiServiceProvider, Provider<QuestionnairePrefService> prefServiceProvider, Provider<OptInRepository> optInRepositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.prefServiceProvider = prefServiceProvider;
    this.optInRepositoryProvider = optInRepositoryProvider;
    this.schedulerProviderProvider = schedulerProviderProvider;
  }

  @Override
  public QuestionnaireRepository get() {
    // Evaluation order is API service, preference service, opt-in repository, scheduler. If an
    // earlier provider throws, the later providers are not called, and nothing is cached between
    // calls.
    return provideQuestionnaireRepository(apiServiceProvider.get(), prefServiceProvider.get(), optInRepositoryProvider.get(), schedulerProviderProvider.get());
  }

  public static DataModule_ProvideQuestionnaireRepositoryFactory create(Provider<QuestionnaireApiService> apiServiceProvider, Provider<QuestionnairePrefService> prefServiceProvider, Provider<OptInRepository> optInRepositoryProvider, Provider<SchedulerProvider> schedulerProviderProvider) {
    return new DataModule_ProvideQuestionnaireRepositoryFactory(apiServiceProvider, prefServiceProvider, optInRepositoryProvider, schedulerProviderProvider);
  }

  public static QuestionnaireRepository provideQuestionnaireRepository(QuestionnaireApiService apiService, QuestionnairePrefService prefService, OptInRepository optInRepository, SchedulerProvider schedulerProvider) {
    // If DataModule returns null, a NullPointerException is thrown here.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideQuestionnaireRepository(apiService, prefService, optInRepository, schedulerProvider));
  }
}
