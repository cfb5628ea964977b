/*
 * Describes a contents search request with optional paging and lists of queries, filters and
 * sorts, where each query or filter is typed through the Query and Filter marker interfaces.
 */
package jp.co.quavero.tbsplayer.model.catalogs.request

class CatalogsSearchContentsRequest(
    val page: Int? = null,
    val limit: Int? = null,
    val queryList: List<Query>? = null,
    val filterList: List<Filter>? = null,
    val sortList: List<Sort>? = null,
) {

    interface Query

    class MustRangeQuery(
        val key: String,
        val lt: String?,
        val gt: String?,
        val time_zone: String?,
    ) : Query

    interface Filter

    open class KeyValueFilter<V>(
        val op: String,
        val key: String,
        val value: V
    ) : Filter

    /**
     * Fixes op to "and", so callers pass only key and value; OrKeyValueFilter does the same with
     * "or".
     */
    class AndKeyValueFilter<V>(
        key: String,
        value: V
    ) : KeyValueFilter<V>(
        op = "and",
        key = key,
        value = value
    )

    class OrKeyValueFilter<V>(
        key: String,
        value: V
    ) : KeyValueFilter<V>(
        op = "or",
        key = key,
        value = value
    )

    class Sort(
        val key: String,
        val orderBy: OrderBy
    ) {
        /**
         * id holds the lowercase string form, "asc" or "desc".
         */
        enum class OrderBy(val id: String) {
            ASC("asc"),
            DESC("desc");
        }
    }
}
