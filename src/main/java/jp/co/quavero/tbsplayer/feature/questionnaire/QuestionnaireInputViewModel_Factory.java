/*
 * Supplies QuestionnaireInputViewModel instances to a Dagger dependency graph. The constructor
 * stores five providers. Each get() call reads one value from every provider and passes them to
 * newInstance, which calls the view model constructor directly. create builds the factory from
 * providers. newInstance serves callers that already hold the context, the three repositories and
 * the scheduler provider.
 */
package jp.co.quavero.tbsplayer.feature.questionnaire;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.BiRepository;
import jp.co.quavero.tbsplayer.data.repository.CatalogsRepository;
import jp.co.quavero.tbsplayer.data.repository.QuestionnaireRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class QuestionnaireInputViewModel_Factory implements Factory<QuestionnaireInputViewModel> {
  /**
   * Each dependency is held as a provider, so values are resolved on every get() rather than once
   * when the factory is created.
   */
  private final Provider<Context> appContextProvider;

  private final Provider<QuestionnaireRepository> questionnaireRepositoryProvider;

  private final Provider<BiRepository> biRepositoryProvider;

  /**
   * Stored under the name catatlogsRepositoryProvider and passed as the fourth argument to the
   * view model.
   */
  private final Provider<CatalogsRepository> catatlogsRepositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public QuestionnaireInputViewModel_Factory(Provider<Context> appContextProvider,
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<BiRepository> biRepositoryProvider,
      Provider<CatalogsRepository> catatlogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.appContextProvider = appContextProvider;
    this.questionnaireRepositoryProvider = questionnaireRepositoryProvider;
    this.biRepositoryProvider = biRepositoryProvider;
    this.catatlogsRepositoryProvider = catatlogsRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public QuestionnaireInputViewModel get() {
    // Builds a new view model on every call. Whether the repositories and scheduler are shared
    // instances depends on what each provider returns.
    return newInstance(appContextProvider.get(), questionnaireRepositoryProvider.get(), biRepositoryProvider.get(), catatlogsRepositoryProvider.get(), schedulerProvider.get());
  }

  public static QuestionnaireInputViewModel_Factory create(Provider<Context> appContextProvider,
      Provider<QuestionnaireRepository> questionnaireRepositoryProvider,
      Provider<BiRepository> biRepositoryProvider,
      Provider<CatalogsRepository> catatlogsRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    // Only stores the providers, so nothing is resolved until get() runs.
    return new QuestionnaireInputViewModel_Factory(appContextProvider, questionnaireRepositoryProvider, biRepositoryProvider, catatlogsRepositoryProvider, schedulerProvider);
  }

  public static QuestionnaireInputViewModel newInstance(Context appContext,
      QuestionnaireRepository questionnaireRepository, BiRepository biRepository,
      CatalogsRepository catatlogsRepository, SchedulerProvider schedulerProvider) {
    // Arguments are passed positionally and must follow the view model constructor's parameter
    // order.
    return new QuestionnaireInputViewModel(appContext, questionnaireRepository, biRepository, catatlogsRepository, schedulerProvider);
  }
}
