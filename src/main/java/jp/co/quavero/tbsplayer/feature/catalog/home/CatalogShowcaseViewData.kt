/*
 * Holds the data for one showcase screen, created only through Builder; build throws
 * IllegalArgumentException if either field is still null.
 */
package jp.co.quavero.tbsplayer.feature.catalog.home

import jp.co.quavero.tbsplayer.model.catalogs.showcase.CatalogsShowcaseData

class CatalogShowcaseViewData private constructor(
    val isHome: Boolean,
    val showcaseData: CatalogsShowcaseData
) {

    class Builder(
        var isHome: Boolean? = null,
        var showcaseData: CatalogsShowcaseData? = null
    ) {

        fun build(): CatalogShowcaseViewData =
            CatalogShowcaseViewData(
                isHome = requireNotNull(isHome),
                showcaseData = requireNotNull(showcaseData)
            )
    }
}
