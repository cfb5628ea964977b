/*
 * Builds {"match_phrase": {...}}, mapping each field's name to its query object.
 */
package jp.co.quavero.tbsplayer.lib.boolquery

import com.google.gson.JsonObject

class MatchPhraseTerm(private val fields: List<Field>) : Term {
    constructor(field: Field) : this(listOf(field))

    override fun toJson(): JsonObject {
        val matchPhrase = JsonObject()
        // A repeated field name replaces the earlier entry.
        fields.forEach { matchPhrase.add(it.key(), it.value()) }
        val result = JsonObject()
        result.add("match_phrase", matchPhrase)
        return result
    }
}
