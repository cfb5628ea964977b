/*
 * Fills the injected fields of a CatalogUserHistoryFragment. It holds one provider for each
 * dependency: the dispatching Android injector, the ViewModel factory and the scheduler provider.
 * On each injectMembers call, it pulls a value from each provider and writes that value into the
 * fragment.
 */
package jp.co.quavero.tbsplayer.feature.catalog.user.history;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;

import javax.inject.Provider;

import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class CatalogUserHistoryFragment_MembersInjector implements MembersInjector<CatalogUserHistoryFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public CatalogUserHistoryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<CatalogUserHistoryFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new CatalogUserHistoryFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(CatalogUserHistoryFragment instance) {
    // The base DaggerFragment's injector field is set first, then the fragment's own fields. Each
    // call invokes every provider's get again, so scoping decides whether fragments share
    // instances.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  /**
   * A static helper assigns the field directly, so viewModelFactory must stay visible to this
   * package; other code can also call it without a full injector.
   */
  public static void injectViewModelFactory(CatalogUserHistoryFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSchedulerProvider(CatalogUserHistoryFragment instance,
      SchedulerProvider schedulerProvider) {
    // Writes the scheduler straight into the fragment's schedulerProvider field, under the same
    // package-visibility requirement.
    instance.schedulerProvider = schedulerProvider;
  }
}
