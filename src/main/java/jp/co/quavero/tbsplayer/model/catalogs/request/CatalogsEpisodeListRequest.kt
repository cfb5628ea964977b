/*
 * Holds the parameters for one show's episode list request, with optional paging and an optional
 * sort on episode number.
 */
package jp.co.quavero.tbsplayer.model.catalogs.request

data class CatalogsEpisodeListRequest(
    val showContentId: String,
    val page: Int? = null,
    val limit: Int? = null,
    val sort: List<Map<String, Any>>? = null
) {
    companion object {
        const val DESC = "desc"
        const val ASC = "asc"
        /**
         * For example, sortQuery(DESC) gives [{"tv_episode_info.episode_number": {"order":
         * "desc"}}], and the default order is ascending.
         */
        fun sortQuery(order: String = ASC): List<Map<String, Any>>{
            return listOf(mapOf("tv_episode_info.episode_number" to mapOf("order" to order)))
        }
    }
}
