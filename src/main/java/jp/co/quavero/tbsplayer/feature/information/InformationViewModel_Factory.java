/*
 * Creates InformationViewModel instances. get() resolves the repository and scheduler providers
 * and hands both to newInstance, which calls the constructor. create() only stores the providers,
 * so nothing is resolved until get() runs, and each get() returns a new view model.
 */
package jp.co.quavero.tbsplayer.feature.information;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.InformationRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InformationViewModel_Factory implements Factory<InformationViewModel> {
  private final Provider<InformationRepository> repositoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public InformationViewModel_Factory(Provider<InformationRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public InformationViewModel get() {
    // The repository is resolved before the scheduler, matching the constructor's parameter order.
    return newInstance(repositoryProvider.get(), schedulerProvider.get());
  }

  public static InformationViewModel_Factory create(
      Provider<InformationRepository> repositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new InformationViewModel_Factory(repositoryProvider, schedulerProvider);
  }

  public static InformationViewModel newInstance(InformationRepository repository,
      SchedulerProvider schedulerProvider) {
    return new InformationViewModel(repository, schedulerProvider);
  }
}
