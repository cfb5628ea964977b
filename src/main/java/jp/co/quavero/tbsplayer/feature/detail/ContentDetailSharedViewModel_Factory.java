/*
 * Makes ContentDetailSharedViewModel objects that take no dependencies: each get() builds a new
 * one, while create() returns one shared factory.
 */
package jp.co.quavero.tbsplayer.feature.detail;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ContentDetailSharedViewModel_Factory implements Factory<ContentDetailSharedViewModel> {
  @Override
  public ContentDetailSharedViewModel get() {
    return newInstance();
  }

  public static ContentDetailSharedViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ContentDetailSharedViewModel newInstance() {
    return new ContentDetailSharedViewModel();
  }

  // Initialized on first use, so the factory is built when create() first runs.
  private static final class InstanceHolder {
    static final ContentDetailSharedViewModel_Factory INSTANCE = new ContentDetailSharedViewModel_Factory();
  }
}
