/*
 * Fills the injectable fields of FavoritesDeleteProgressDialogFragment: the Android injector
 * inherited through DaggerDialogFragment, a ViewModelProvider.Factory and a SchedulerProvider. The
 * providers are stored on construction and resolved only inside injectMembers, once per call.
 * Injecting two fragments therefore asks each provider twice. The static inject methods write a
 * single field from a ready value and depend on those fields being visible within this package.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.favorites.delete;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerDialogFragment_MembersInjector;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider;

public final class FavoritesDeleteProgressDialogFragment_MembersInjector implements MembersInjector<FavoritesDeleteProgressDialogFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  public FavoritesDeleteProgressDialogFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.schedulerProvider = schedulerProvider;
  }

  public static MembersInjector<FavoritesDeleteProgressDialogFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<SchedulerProvider> schedulerProvider) {
    return new FavoritesDeleteProgressDialogFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider, schedulerProvider);
  }

  @Override
  public void injectMembers(FavoritesDeleteProgressDialogFragment instance) {
    // The inherited injector field is set through DaggerDialogFragment's own injector, leaving
    // this class to write only the fields the dialog fragment declares.
    DaggerDialogFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectSchedulerProvider(instance, schedulerProvider.get());
  }

  public static void injectViewModelFactory(FavoritesDeleteProgressDialogFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSchedulerProvider(FavoritesDeleteProgressDialogFragment instance,
      SchedulerProvider schedulerProvider) {
    // Overwrites any earlier value without checks, so calling injectMembers again replaces all
    // three fields.
    instance.schedulerProvider = schedulerProvider;
  }
}
