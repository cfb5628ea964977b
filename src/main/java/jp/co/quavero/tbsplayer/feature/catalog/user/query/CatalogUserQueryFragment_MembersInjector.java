/*
 * Fills the injectable fields of a CatalogUserQueryFragment from three providers kept since
 * construction. injectMembers first passes the base-class injector to
 * DaggerFragment_MembersInjector and then sets viewModelFactory and afRepository. It sets those
 * two fields through static inject methods that write the fields directly and can also be called
 * on their own.
 */
package jp.co.quavero.tbsplayer.feature.catalog.user.query;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository;

public final class CatalogUserQueryFragment_MembersInjector
    implements MembersInjector<CatalogUserQueryFragment> {
  /**
   * Source of the injector that the base fragment class receives.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<AppsFlyerRepository> afRepositoryProvider;

  public CatalogUserQueryFragment_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppsFlyerRepository> afRepositoryProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.afRepositoryProvider = afRepositoryProvider;
  }

  /**
   * Static equivalent of the constructor, returning the injector as its interface type.
   */
  public static MembersInjector<CatalogUserQueryFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<AppsFlyerRepository> afRepositoryProvider) {
    return new CatalogUserQueryFragment_MembersInjector(
        androidInjectorProvider, viewModelFactoryProvider, afRepositoryProvider);
  }

  @Override
  public void injectMembers(CatalogUserQueryFragment instance) {
    // Base-class injection runs before the fragment's own fields. Each provider's get() is called
    // once per injectMembers call.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectAfRepository(instance, afRepositoryProvider.get());
  }

  /**
   * The annotation records the full name of the field this method writes. The direct assignment
   * requires the field to be visible from this package.
   */
  @InjectedFieldSignature("jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryFragment.viewModelFactory")
  public static void injectViewModelFactory(
      CatalogUserQueryFragment instance, ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  @InjectedFieldSignature("jp.co.quavero.tbsplayer.feature.catalog.user.query.CatalogUserQueryFragment.afRepository")
  public static void injectAfRepository(
      CatalogUserQueryFragment instance, AppsFlyerRepository afRepository) {
    instance.afRepository = afRepository;
  }
}
