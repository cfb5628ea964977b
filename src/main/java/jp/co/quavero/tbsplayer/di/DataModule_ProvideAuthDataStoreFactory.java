/*
 * Assembles an AuthDataStore from the opt-in, auth, user-stats and questionnaire repositories plus
 * a scheduler provider. The constructor and create() just keep the five providers. get() resolves
 * them in argument order and forwards them to provideAuthDataStore. That method calls
 * DataModule.INSTANCE and turns a null result into an exception.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.AuthRepository;
import jp.co.quavero.tbsplayer.data.repository.OptInRepository;
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository;
import jp.co.quavero.tbsplayer.data.repository.UserStatsRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;
import jp.co.quavero.tbsplayer.util.auth.AuthDataStore;

/**
 * Every field is a provider, so none of these repositories is obtained until an AuthDataStore is
 * actually requested.
 */
public final class DataModule_ProvideAuthDataStoreFactory implements Factory<AuthDataStore> {
  private final Provider<OptInRepository> optInRepositoryProvider;

  private final Provider<AuthRepository> authRepositoryProvider;

  private final Provider<UserStatsRepository> userStatsRepositoryProvider;

  private final Provider<QuestionnaireRepository> questionnaireRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The parameter order must match get() and provideAuthDataStore. All types differ, so a mismatch
   * fails to compile rather than miswiring.
   */
  public DataModule_ProvideAuthDataStoreFactory(Provider<OptInRepository> optInRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserStatsRepository> userStatsRepositoryProvider,
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.optInRepositoryProvider = optInRepositoryProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.userStatsRepositoryProvider = userStatsRepositoryProvider;
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public AuthDataStore get() {
    // Providers are queried left to right, opt-in first and scheduler last. Nothing is cached, so
    // repeated calls query them again and call the module again.
    return provideAuthDataStore(optInRepositoryProvider.get(), authRepositoryProvider.get(), userStatsRepositoryProvider.get(), questionnaireRepositoryProvider.get(), schedulerProvider.get());
  }

  public static DataModule_ProvideAuthDataStoreFactory create(
      Provider<OptInRepository> optInRepositoryProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<UserStatsRepository> userStatsRepositoryProvider,
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DataModule_ProvideAuthDataStoreFactory(optInRepositoryProvider, authRepositoryProvider, userStatsRepositoryProvider, questionnaireRepositoryProvider, schedulerProvider);
  }

  /**
   * Direct entry point for callers that already hold the five instances, bypassing the providers.
   */
  public static AuthDataStore provideAuthDataStore(OptInRepository optInRepository,
      AuthRepository authRepository, UserStatsRepository userStatsRepository,
      QuestionnaireRepository questionnaireRepository, SchedulerProvider schedulerProvider) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideAuthDataStore(optInRepository, authRepository, userStatsRepository, questionnaireRepository, schedulerProvider));
  }
}
