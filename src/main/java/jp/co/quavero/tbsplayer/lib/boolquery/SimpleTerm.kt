/*
 * Base for single-pair terms, where toJson gives {term: {key: value}}; for example, term "term",
 * key "status" and value "live" yield {"term":{"status":"live"}}.
 */
package jp.co.quavero.tbsplayer.lib.boolquery

import com.google.gson.JsonObject

abstract class SimpleTerm(val term: String, val key: String, val value: String) : Term {
    override fun toJson(): JsonObject {
        val keyValue = JsonObject()
        keyValue.addProperty(key, value)

        val obj = JsonObject()
        obj.add(term, keyValue)
        return obj
    }
}
