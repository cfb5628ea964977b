/*
 * A query term that renders itself as one JSON object.
 */
package jp.co.quavero.tbsplayer.lib.boolquery

import com.google.gson.JsonObject

interface Term {
    fun toJson() : JsonObject
}
