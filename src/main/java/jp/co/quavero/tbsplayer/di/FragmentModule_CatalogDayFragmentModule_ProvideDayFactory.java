/*
 * Derives an int day value for a calendar day fragment. get() takes the fragment from its provider
 * and asks the CatalogDayFragmentModule instance for the number.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.feature.catalog.calendar.CatalogDayFragment;

public final class FragmentModule_CatalogDayFragmentModule_ProvideDayFactory implements Factory<Integer> {
  private final Provider<CatalogDayFragment> fragmentProvider;

  public FragmentModule_CatalogDayFragmentModule_ProvideDayFactory(
      Provider<CatalogDayFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public Integer get() {
    // The int from provideDay is boxed to Integer here to meet the Factory<Integer> contract.
    return provideDay(fragmentProvider.get());
  }

  public static FragmentModule_CatalogDayFragmentModule_ProvideDayFactory create(
      Provider<CatalogDayFragment> fragmentProvider) {
    return new FragmentModule_CatalogDayFragmentModule_ProvideDayFactory(fragmentProvider);
  }

  /**
   * A primitive int can never be null, so unlike the tab and id factories there is no
   * checkNotNullFromProvides step.
   */
  public static int provideDay(CatalogDayFragment fragment) {
    return FragmentModule.CatalogDayFragmentModule.INSTANCE.provideDay(fragment);
  }
}
