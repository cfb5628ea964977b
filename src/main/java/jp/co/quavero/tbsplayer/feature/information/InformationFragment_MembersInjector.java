/*
 * Injects fields into an InformationFragment. injectMembers first sets the Android injector
 * through the DaggerFragment base helper, then the view model factory, then the scheduler
 * provider. Each value is resolved from its Provider at the moment of injection. The static inject
 * methods assign the fields directly, so those fields must be visible from this package. create()
 * only wraps the three providers.
 */
package jp.co.quavero.tbsplayer.feature.information;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class InformationFragment_MembersInjector implements MembersInjector<InformationFragment> {
  // Feeds the base-class injector field, which is set by DaggerFragment_MembersInjector rather
  // than by a helper in this class.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public InformationFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<InformationFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new InformationFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(InformationFragment instance) {
    // The base-class field is set first, then this class's own fields, following superclass-first
    // order. Each provider is queried once per injection.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  public static void injectViewModelFactory(InformationFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain field write with no null check, so a null argument is stored as is.
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSchedulerProvider(InformationFragment instance,
      SchedulerProvider schedulerProvider) {
    // Same direct assignment, used by injectMembers and callable alone to replace only the
    // scheduler.
    instance.schedulerProvider = schedulerProvider;
  }
}
