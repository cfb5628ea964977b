/*
 * Supplies CatalogContentManagementUserHistoryViewModel, which takes no dependencies, so create
 * returns one shared factory while get and newInstance build a new view model on each call.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.history;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CatalogContentManagementUserHistoryViewModel_Factory implements Factory<CatalogContentManagementUserHistoryViewModel> {
  @Override
  public CatalogContentManagementUserHistoryViewModel get() {
    return newInstance();
  }

  public static CatalogContentManagementUserHistoryViewModel_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CatalogContentManagementUserHistoryViewModel newInstance() {
    return new CatalogContentManagementUserHistoryViewModel();
  }

  // JVM class initialization runs when create first reads INSTANCE, so the factory is built lazily
  // and only once.
  private static final class InstanceHolder {
    private static final CatalogContentManagementUserHistoryViewModel_Factory INSTANCE = new CatalogContentManagementUserHistoryViewModel_Factory();
  }
}
