/*
 * Supplies the content id string for the program fragment's graph. get() takes the fragment from
 * its provider and passes it to FragmentModule.ProgramFragmentModule's provideContentId, and a
 * null result is rejected.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.feature.program.ProgramFragment;

public final class FragmentModule_ProgramFragmentModule_ProvideContentIdFactory implements Factory<String> {
  /**
   * Queried on every get(), so each call reads the id from the fragment returned at that moment;
   * nothing is cached here.
   */
  private final Provider<ProgramFragment> fragmentProvider;

  public FragmentModule_ProgramFragmentModule_ProvideContentIdFactory(
      Provider<ProgramFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    return provideContentId(fragmentProvider.get());
  }

  public static FragmentModule_ProgramFragmentModule_ProvideContentIdFactory create(
      Provider<ProgramFragment> fragmentProvider) {
    return new FragmentModule_ProgramFragmentModule_ProvideContentIdFactory(fragmentProvider);
  }

  /**
   * checkNotNullFromProvides throws a NullPointerException when the module returns null, so a
   * missing id fails during injection instead of reaching the fragment.
   */
  public static String provideContentId(ProgramFragment fragment) {
    return Preconditions.checkNotNullFromProvides(FragmentModule.ProgramFragmentModule.INSTANCE.provideContentId(fragment));
  }
}
