/*
 * Field name plus query text; a caller adds value(), {"query": text}, under key().
 */
package jp.co.quavero.tbsplayer.lib.boolquery

import com.google.gson.JsonObject

class Field(private val field: String, private val query: String) {
    fun key() = field

    fun value(): JsonObject {
        val obj = JsonObject()
        obj.addProperty("query", query)
        return obj
    }
}
