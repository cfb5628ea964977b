/*
 * Supplies the content id String for a content detail fragment. get() fetches the fragment from
 * its provider and has the ContentDetailFragmentModule instance read the id from it.
 */
package jp.co.quavero.tbsplayer.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragment;

public final class FragmentModule_ContentDetailFragmentModule_ProvideContentIdFactory implements Factory<String> {
  private final Provider<ContentDetailFragment> fragmentProvider;

  public FragmentModule_ContentDetailFragmentModule_ProvideContentIdFactory(
      Provider<ContentDetailFragment> fragmentProvider) {
    this.fragmentProvider = fragmentProvider;
  }

  @Override
  public String get() {
    // The id is derived afresh on each call, because no String is kept in this factory.
    return provideContentId(fragmentProvider.get());
  }

  public static FragmentModule_ContentDetailFragmentModule_ProvideContentIdFactory create(
      Provider<ContentDetailFragment> fragmentProvider) {
    return new FragmentModule_ContentDetailFragmentModule_ProvideContentIdFactory(fragmentProvider);
  }

  public static String provideContentId(ContentDetailFragment fragment) {
    // checkNotNullFromProvides throws NullPointerException when the module yields a null id. An
    // empty string is not checked and passes through unchanged.
    return Preconditions.checkNotNullFromProvides(FragmentModule.ContentDetailFragmentModule.INSTANCE.provideContentId(fragment));
  }
}
