/*
 * Performs Dagger member injection for QuestionnaireEditFragment. The two providers are stored at
 * construction, but get() is called on them only inside injectMembers. The android injector is
 * applied first through DaggerFragment's member injector. The view model factory is then assigned
 * directly to the fragment's viewModelFactory field, which must therefore be reachable from this
 * package.
 */
package jp.co.quavero.tbsplayer.feature.questionnaire;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class QuestionnaireEditFragment_MembersInjector implements MembersInjector<QuestionnaireEditFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  // Source of the factory written into QuestionnaireEditFragment.viewModelFactory.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public QuestionnaireEditFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Returns a new injector over the given providers.
  public static MembersInjector<QuestionnaireEditFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new QuestionnaireEditFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuestionnaireEditFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // Static, so the factory can be set without going through injectMembers.
  public static void injectViewModelFactory(QuestionnaireEditFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
