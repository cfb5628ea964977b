/*
 * Builds a BiRepository from the application Context, the BI API and preference services, Moshi,
 * the opt-in and questionnaire repositories, and a scheduler provider. The constructor and
 * create() store seven providers. get() resolves them in that order and forwards them to
 * provideBiRepository. That method calls DataModule.INSTANCE and rejects a null result.
 */
package jp.co.quavero.tbsplayer.di;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.BiRepository;
import jp.co.quavero.tbsplayer.data.repository.OptInRepository;
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository;
import jp.co.quavero.tbsplayer.data.source.bi.service.BiApiService;
import jp.co.quavero.tbsplayer.data.source.bi.service.BiPrefService;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

/**
 * Each field is a provider, so none of the seven dependencies is resolved until a BiRepository is
 * requested.
 */
public final class DataModule_ProvideBiRepositoryFactory implements Factory<BiRepository> {
  private final Provider<Context> appContextProvider;

  private final Provider<BiApiService> apiServiceProvider;

  private final Provider<BiPrefService> prefServiceProvider;

  private final Provider<Moshi> moshiProvider;

  private final Provider<OptInRepository> optInRepositoryProvider;

  private final Provider<QuestionnaireRepository> questionnaireRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  /**
   * The order must match create(), get() and provideBiRepository. All seven types differ, so a
   * mismatch fails to compile rather than miswiring.
   */
  public DataModule_ProvideBiRepositoryFactory(Provider<Context> appContextProvider,
      Provider<BiApiService> apiServiceProvider, Provider<BiPrefService> prefServiceProvider,
      Provider<Moshi> moshiProvider, Provider<OptInRepository> optInRepositoryProvider,
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appContextProvider = appContextProvider;
    this.apiServiceProvider = apiServiceProvider;
    this.prefServiceProvider = prefServiceProvider;
    this.moshiProvider = moshiProvider;
    this.optInRepositoryProvider = optInRepositoryProvider;
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public BiRepository get() {
    // Providers are queried left to right, Context first and scheduler last. This includes both BI
    // services, which each come from their own factories. Nothing is cached between calls.
    return provideBiRepository(appContextProvider.get(), apiServiceProvider.get(), prefServiceProvider.get(), moshiProvider.get(), optInRepositoryProvider.get(), questionnaireRepositoryProvider.get(), schedulerProvider.get());
  }

  public static DataModule_ProvideBiRepositoryFactory create(
      Provider<Context> appContextProvider, Provider<BiApiService> apiServiceProvider,
      Provider<BiPrefService> prefServiceProvider, Provider<Moshi> moshiProvider,
      Provider<OptInRepository> optInRepositoryProvider,
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new DataModule_ProvideBiRepositoryFactory(appContextProvider, apiServiceProvider, prefServiceProvider, moshiProvider, optInRepositoryProvider, questionnaireRepositoryProvider, schedulerProvider);
  }

  /**
   * Entry point for callers holding all seven instances, bypassing the providers but applying the
   * same null check.
   */
  public static BiRepository provideBiRepository(Context appContext, BiApiService apiService,
      BiPrefService prefService, Moshi moshi, OptInRepository optInRepository,
      QuestionnaireRepository questionnaireRepository, SchedulerProvider schedulerProvider) {
    // checkNotNullFromProvides turns a null repository from the module into NullPointerException.
    return Preconditions.checkNotNullFromProvides(DataModule.INSTANCE.provideBiRepository(appContext, apiService, prefService, moshi, optInRepository, questionnaireRepository, schedulerProvider));
  }
}
