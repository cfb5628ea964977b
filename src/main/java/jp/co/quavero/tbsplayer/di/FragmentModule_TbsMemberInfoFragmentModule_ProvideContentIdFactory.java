/*
 * Supplies a TbsAuthType to the TbsMemberInfoFragment graph. On each get() it takes the fragment
 * from its provider and passes it to FragmentModule.TbsMemberInfoFragmentModule's
 * provideContentId.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.feature.auth.TbsAuthType;
import jp.co.quavero.tbsplayer.feature.auth.TbsMemberInfoFragment;

public final class FragmentModule_TbsMemberInfoFragmentModule_ProvideContentIdFactory implements Factory<TbsAuthType> {
  /**
   * Read again on every get(); nothing is cached, so every call asks the fragment the provider
   * returns at that point.
   */
  private final Provider<TbsMemberInfoFragment> fragmentProvider;

  public FragmentModule_TbsMemberInfoFragmentModule_ProvideContentIdFactory(
      Provider<TbsMemberInfoFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public TbsAuthType get() {
    return provideContentId(fragmentProvider.get());
  }

  public static FragmentModule_TbsMemberInfoFragmentModule_ProvideContentIdFactory create(
      Provider<TbsMemberInfoFragment> fragmentProvider) {
    return new FragmentModule_TbsMemberInfoFragmentModule_ProvideContentIdFactory(fragmentProvider);
  }

  public static TbsAuthType provideContentId(TbsMemberInfoFragment fragment) {
    // No null check wraps this call, so a null from the module is passed on unchanged to whatever
    // requested the type.
    return FragmentModule.TbsMemberInfoFragmentModule.INSTANCE.provideContentId(fragment);
  }
}
