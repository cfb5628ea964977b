/*
 * Turns catalog search and episode-list requests into query maps for the API. For a search
 * request, page and limit are copied as they are, while the from, to, filter and sort parts are
 * each built by a private helper and written as their own JSON string. A helper returns null when
 * it has nothing to send, and its key is then left out. For an episode-list request, one nested
 * query is built and the whole map is written as a single JSON string under "q".
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.mapper.request

import com.google.gson.GsonBuilder
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsEpisodeListRequest
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsSearchContentsRequest
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsSearchContentsRequest.KeyValueFilter
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsSearchContentsRequest.MustRangeQuery
import jp.co.quavero.tbsplayer.model.catalogs.request.CatalogsSearchContentsRequest.Sort
import jp.co.quavero.tbsplayer.util.JsonHelper

/**
 *　検索クエリパラメータ用に生成するMapper
 *
 */
class CatalogsApiSearchContentsRequestMapper {

    /**
     * Used for every per-key JSON string in the search path; the episode-list path uses
     * JsonHelper.gson instead.
     */
    private val gson = GsonBuilder().create()

    private fun toJson(map: Map<String, Any>): String = gson.toJson(map)

    /**
     * CatalogsApiSearchContentsRequest のリクエストからリクエストクエリ（json形式のriQuery）に変換して返却
     *
     * @param src CatalogsApiSearchContentsRequest のリクエスト
     * @return requestQuery リクエストクエリのkey-valueデータクラス
     */
    fun requestFrom(src: CatalogsSearchContentsRequest): Map<String, Any> {
        // The result mixes raw values (page, limit) with JSON strings (from, to, filter, sort).
        val requestQuery = mutableMapOf<String, Any>()
        // page
        src.page?.let {
            requestQuery[PAGE] = it
        }
        // limit
        src.limit?.let {
            requestQuery[LIMIT] = it
        }
        // from
        mapFrom(src)?.let {
            requestQuery[FROM] = toJson(it)
        }
        // to
        mapTo(src)?.let {
            requestQuery[TO] = toJson(it)
        }
        // filter
        mapFilter(src)?.let {
            requestQuery[FILTER] = toJson(it)
        }
        // sort
        mapSort(src)?.let {
            requestQuery[SORT] = toJson(it)
        }
        return requestQuery
    }

    /**
     * CatalogsEpisodeListRequest のリクエストからリクエストクエリ（json形式のriQuery）に変換して返却
     *
     * @param src CatalogsEpisodeListRequest のリクエスト
     * @return requestQuery リクエストクエリのkey-valueデータクラス
     */
    fun requestFrom(src: CatalogsEpisodeListRequest): Map<String, Any> {
        // Both terms sit under "must", so only entries whose content type is "tv_episode" and
        // whose show content id matches src.showContentId are selected.
        val requestMap: MutableMap<String, Any> = mutableMapOf(
            "query" to
                mapOf(
                    "bool" to
                        mapOf(
                            "must" to listOf(
                                mapOf(
                                    "term" to
                                        mapOf(
                                            "content_type.keyword" to "tv_episode"
                                        )
                                ),
                                mapOf(
                                    "term" to
                                        mapOf(
                                            "tv_episode_info.show_content_id.keyword" to src.showContentId
                                        )
                                )
                            )
                        )
                )
        )
        // limit
        src.limit?.let {
            requestMap["limit"] = it
        }
        // page
        src.page?.let {
            requestMap["page"] = it
        }
        // sort
        src.sort?.let {
            requestMap["sort"] = it
        }
        // The whole map, with limit, page and sort inside it, becomes one JSON string, so the
        // result has only the "q" entry.
        return mapOf("q" to JsonHelper.gson.toJson(requestMap))
    }
    /**
     * Only the first MustRangeQuery with a non-null gt is used; later ones are ignored. For
     * example, key "k", gt 10 and no time_zone give {"k": 10}.
     */
    private fun mapFrom(src: CatalogsSearchContentsRequest): Map<String, Any>? =
        src.queryList
            ?.firstOrNull { it is MustRangeQuery && it.gt != null }
            ?.let { it as MustRangeQuery }
            ?.run {
                // gt is read again into a local so that the map gets a non-null value; if it is
                // null, no "from" key is written.
                val gte = gt ?: return@run null
                mutableMapOf<String, Any>().also {
                    it[key] = gte
                    time_zone?.let { tz -> it[TIME_ZONE] = tz }
                }
            }

    /**
     * Works like mapFrom but uses lt, so a single MustRangeQuery with both bounds feeds both
     * "from" and "to".
     */
    private fun mapTo(src: CatalogsSearchContentsRequest): Map<String, Any>? =
        src.queryList
            ?.firstOrNull { it is MustRangeQuery && it.lt != null }
            ?.let { it as MustRangeQuery }
            ?.run {
                val lte = lt ?: return@run null
                mutableMapOf<String, Any>().also {
                    it[key] = lte
                    time_zone?.let { tz -> it[TIME_ZONE] = tz }
                }
            }

    /**
     * Groups KeyValueFilters by op. For example, filters (eq, a), (eq, b) and (ne, c) give {"eq":
     * {a, b}, "ne": {c}}. Other filter types are skipped, and a repeated op and key keeps the
     * later value.
     */
    private fun mapFilter(src: CatalogsSearchContentsRequest): Map<String, Map<String, Any>>? =
        mutableMapOf<String, MutableMap<String, Any>>()
            .apply {
                src.filterList?.forEach { filter ->
                    when (filter) {
                        is KeyValueFilter<*> -> {
                            val op = filter.op
                            val parent = getOrPut(op) { mutableMapOf() }
                            parent[filter.key] = filter.value as Any
                        }
                    }
                }
            }
            .let { if (it.isEmpty()) null else it }

    /**
     * Keys are split by direction and keep their input order. For example, a asc, b desc, c asc
     * give {"asc": [a, c], "desc": [b]}.
     */
    private fun mapSort(src: CatalogsSearchContentsRequest): Map<String, List<String>>? {
        val ascList = mutableListOf<String>()
        val descList = mutableListOf<String>()
        src.sortList?.forEach {
            when (it.orderBy) {
                Sort.OrderBy.ASC -> ascList += it.key
                Sort.OrderBy.DESC -> descList += it.key
            }
        }
        // Null lets requestFrom leave out the "sort" key entirely, and an empty direction list is
        // never sent.
        return if (ascList.isEmpty() && descList.isEmpty()) {
            null
        } else {
            mutableMapOf<String, List<String>>().also {
                if (ascList.isNotEmpty()) {
                    it[ASC] = ascList
                }
                if (descList.isNotEmpty()) {
                    it[DESC] = descList
                }
            }
        }
    }

    companion object {
        private const val PAGE = "page"
        private const val LIMIT = "limit"
        private const val FROM = "from"
        private const val TO = "to"
        private const val TIME_ZONE = "time_zone"
        private const val FILTER = "filter"
        private const val SORT = "sort"
        /**
         * Public, unlike the other keys, so code outside this class can refer to the sort
         * direction names.
         */
        const val ASC = "asc"
        const val DESC = "desc"
    }
}
