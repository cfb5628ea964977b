/*
 * Wraps a list of catalog content items in a single value.
 */
package jp.co.quavero.tbsplayer.model.catalogs.content

data class CatalogsContentListData (
    val contents: List<CatalogsContentData>
)
