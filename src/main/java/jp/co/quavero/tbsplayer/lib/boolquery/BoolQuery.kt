/*
 * Builds the top-level JSON object from the query's member, adding the sort's member only when a
 * sort was given.
 */
package jp.co.quavero.tbsplayer.lib.boolquery

import com.google.gson.JsonObject

class BoolQuery(val query: Query, val sort: Sort? = null) {
    fun toJson(): JsonObject {
        val result = JsonObject()
        result.add(query.key(), query.value())

        sort?.let {
            result.add(it.key(), it.value())
        }
        return result
    }
}
