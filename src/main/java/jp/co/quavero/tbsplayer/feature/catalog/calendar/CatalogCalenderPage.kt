/*
 * Pager page for the calendar, identified by a numeric id and a title.
 */
package jp.co.quavero.tbsplayer.feature.catalog.calendar

import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPage

data class CatalogCalenderPage(
    val id: Int,
    override val title: String
) : CatalogPage
