/*
 * Wraps one topic tab as a pager page whose title is the tab's label.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home

import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPage
import jp.co.quavero.tbsplayer.model.catalogs.toptopic.CatalogsTopicTab

class CatalogHomePage(
    val tab: CatalogsTopicTab
) : CatalogPage {
    override val title: String = tab.label
}
