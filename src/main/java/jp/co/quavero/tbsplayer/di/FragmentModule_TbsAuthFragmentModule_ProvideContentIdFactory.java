/*
 * Supplies a TbsAuthType to the TbsAuthFragment graph. On each get() it takes the fragment from
 * its provider and hands it to FragmentModule.TbsAuthFragmentModule's provideContentId.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.feature.auth.TbsAuthFragment;
import jp.co.quavero.tbsplayer.feature.auth.TbsAuthType;

public final class FragmentModule_TbsAuthFragmentModule_ProvideContentIdFactory implements Factory<TbsAuthType> {
  /**
   * Read again on every get(); the result is not cached, so each call asks the current fragment.
   */
  private final Provider<TbsAuthFragment> fragmentProvider;

  public FragmentModule_TbsAuthFragmentModule_ProvideContentIdFactory(
      Provider<TbsAuthFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public TbsAuthType get() {
    return provideContentId(fragmentProvider.get());
  }

  public static FragmentModule_TbsAuthFragmentModule_ProvideContentIdFactory create(
      Provider<TbsAuthFragment> fragmentProvider) {
    return new FragmentModule_TbsAuthFragmentModule_ProvideContentIdFactory(fragmentProvider);
  }

  public static TbsAuthType provideContentId(TbsAuthFragment fragment) {
    // No null check wraps this call, so whatever the module returns, null included, is passed on
    // unchanged.
    return FragmentModule.TbsAuthFragmentModule.INSTANCE.provideContentId(fragment);
  }
}
