/*
 * Builds the sort array, in list order. Each term becomes one object that maps its key to
 * {"order": "asc"} or {"order": "desc"}.
 */
package jp.co.quavero.tbsplayer.lib.boolquery

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class Sort(val terms: List<Term>): BoolElement {

    /**
     * This nested Term is separate from the query Term interface; it holds only a key and a
     * direction.
     */
    class Term(val key: String, val orderBy: OrderBy) {

    }
    enum class OrderBy(val value: String) {
        ASC("asc"), DESC("desc")
    }

    override fun key() = "sort"

    override fun value(): JsonElement {
        val result = JsonArray()
        terms.forEach {
            val orderBy = JsonObject()
            orderBy.addProperty("order", it.orderBy.value)

            val key = JsonObject()
            key.add(it.key, orderBy)

            result.add(key)
        }
        return result
    }
}
