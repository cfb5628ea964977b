/*
 * A named JSON fragment: a parent adds value() under key().
 */
package jp.co.quavero.tbsplayer.lib.boolquery

import com.google.gson.JsonElement

interface BoolElement {
    fun key(): String
    fun value(): JsonElement
}
