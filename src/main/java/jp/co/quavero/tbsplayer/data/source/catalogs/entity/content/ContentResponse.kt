/*
 * Paged catalog response: item counts, page numbers, a nullable list of Content results and an
 * optional error string.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

data class ContentResponse(
    val all_items_count: Int?,
    val count: Int?,
    val last_page: Int?,
    val limit: Int?,
    val page: Int?,
    val results: List<Content>?,
    val error: String?
)
