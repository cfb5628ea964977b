/*
 * Injects QuestionnaireInputFragment's members for Dagger. The providers are stored when the
 * injector is built, and get() is called on each only when injectMembers receives a fragment. The
 * base DaggerFragment android injector is set first, then the view model factory is written
 * directly into the fragment's viewModelFactory field, so that field must stay accessible from
 * this package.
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
public final class QuestionnaireInputFragment_MembersInjector implements MembersInjector<QuestionnaireInputFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  // Supplies the factory stored in QuestionnaireInputFragment.viewModelFactory.
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public QuestionnaireInputFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  // Wraps the constructor and keeps the same two providers.
  public static MembersInjector<QuestionnaireInputFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new QuestionnaireInputFragment_MembersInjector(androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(QuestionnaireInputFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  // A direct field write, so whatever value is passed is stored unchecked.
  public static void injectViewModelFactory(QuestionnaireInputFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
