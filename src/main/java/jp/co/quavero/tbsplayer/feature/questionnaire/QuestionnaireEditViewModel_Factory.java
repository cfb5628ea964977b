/*
 * Supplies QuestionnaireEditViewModel instances to a Dagger dependency graph. The five providers
 * are captured once at construction. Each get() call then asks every provider for a value and
 * passes the results to newInstance, which calls the view model constructor directly. create is
 * the static way to build the factory from providers. newInstance lets code that already holds the
 * dependencies skip the providers entirely.
 */
package jp.co.quavero.tbsplayer.feature.questionnaire;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.BiRepository;
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class QuestionnaireEditViewModel_Factory implements Factory<QuestionnaireEditViewModel> {
  /**
   * Kept as providers rather than resolved values, so every get() receives whatever each binding
   * supplies at that moment.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<QuestionnaireRepository> questionnaireRepositoryProvider;

  private final Provider<BiRepository> biRepositoryProvider;

  private final Provider<CatalogsRepository> catalogsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public QuestionnaireEditViewModel_Factory(Provider<Context> appContextProvider,
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<BiRepository> biRepositoryProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appContextProvider = appContextProvider;
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.biRepositoryProvider = biRepositoryProvider;
    this.catalogsRepositoryProvider = catalogsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public QuestionnaireEditViewModel get() {
    // Every provider is queried on each call, so each call constructs a new view model. Whether
    // the dependencies are shared between those view models depends on the providers themselves.
    return newInstance(appContextProvider.get(), questionnaireRepositoryProvider.get(), biRepositoryProvider.get(), catalogsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static QuestionnaireEditViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<BiRepository> biRepositoryProvider,
      Provider<CatalogsRepository> catalogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Only wraps the given providers; nothing is resolved until get() is called.
    return new QuestionnaireEditViewModel_Factory(appContextProvider, questionnaireRepositoryProvider, biRepositoryProvider, catalogsRepositoryProvider, schedulerProvider);
  }

  public static QuestionnaireEditViewModel newInstance(Context appContext,
      QuestionnaireRepository questionnaireRepository, BiRepository biRepository,
      CatalogsRepository catalogsRepository, SchedulerProvider schedulerProvider) {
    // The argument order must match the view model constructor's parameter order, because the
    // Context and the repositories are passed positionally.
    return new QuestionnaireEditViewModel(appContext, questionnaireRepository, biRepository, catalogsRepository, schedulerProvider);
  }
}
