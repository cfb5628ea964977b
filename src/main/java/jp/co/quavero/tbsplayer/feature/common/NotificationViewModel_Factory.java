/*
 * Builds NotificationViewModel objects for Dagger from two providers: get() asks the repository
 * provider first and the scheduler provider second, then hands both values to newInstance, which
 * calls the constructor. Each get() makes a new view model and queries both providers again, so
 * nothing is cached here.
 */
package jp.co.quavero.tbsplayer.feature.common;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.InformationRepository;
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class NotificationViewModel_Factory implements Factory<NotificationViewModel> {
  private final Provider<InformationRepository> informationRepositoryProvider;

  // Despite its name this field is a Provider of SchedulerProvider; its get() yields the
  // SchedulerProvider that goes to the view model's constructor, not a scheduler itself.
  private final Provider<SchedulerProvider> schedulerProvider;

  public NotificationViewModel_Factory(
      Provider<InformationRepository> informationRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.informationRepositoryProvider = informationRepositoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  @Override
  public NotificationViewModel get() {
    return newInstance(informationRepositoryProvider.get(), schedulerProvider.get());
  }

  public static NotificationViewModel_Factory create(
      Provider<InformationRepository> informationRepositoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new NotificationViewModel_Factory(informationRepositoryProvider, schedulerProvider);
  }

  public static NotificationViewModel newInstance(InformationRepository informationRepository,
      SchedulerProvider schedulerProvider) {
    return new NotificationViewModel(informationRepository, schedulerProvider);
  }
}
