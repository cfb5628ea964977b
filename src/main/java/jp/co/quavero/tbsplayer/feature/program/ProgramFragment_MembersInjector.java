/*
 * Supplies ProgramFragment's injected members for Dagger. injectMembers calls get() on both
 * providers at the moment a fragment is injected. The base DaggerFragment injector is filled in
 * first, then viewModelFactory, which ProgramFragment's viewModels delegates read. Because the
 * field is assigned directly, ProgramFragment keeps it public and lateinit, and reading it before
 * injection throws.
 */
package jp.co.quavero.tbsplayer.feature.program;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgramFragment_MembersInjector implements MembersInjector<ProgramFragment> {
  // Its injector is handed to DaggerFragment's own member injector.
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProgramFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Only wraps the constructor with the same providers.
  public static MembersInjector<ProgramFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProgramFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProgramFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Static, so other injection code can set the factory alone.
  public static void injectViewModelFactory(ProgramFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
