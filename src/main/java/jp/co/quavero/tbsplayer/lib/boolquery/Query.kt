/*
 * Wraps the clauses in {"bool": {...}}, with each clause's array under its occurrence name.
 * minimum_should_match and boost are added only when non-null.
 */
package jp.co.quavero.tbsplayer.lib.boolquery

import com.google.gson.JsonElement
import com.google.gson.JsonObject

class Query(val clauses: List<Clause>, val minimum_should_match: Int? = null, val boost: Int? = null): BoolElement {
    override fun key() = "query"

    override fun value(): JsonElement {
        val bool = JsonObject()
        // Two clauses with the same occurrence share one key, so the later one replaces the
        // earlier.
        clauses.forEach { bool.add(it.key(), it.value()) }

        minimum_should_match?.let { bool.addProperty("minimum_should_match", it) }
        boost?.let { bool.addProperty("boost", it) }

        val obj = JsonObject()
        obj.add("bool", bool)
        return obj
    }

}
