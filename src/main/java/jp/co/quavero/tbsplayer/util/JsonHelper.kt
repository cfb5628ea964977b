/*
 * Builds Gson instances that map camelCase fields to lower_case_with_underscores JSON names, so
 * contentId becomes content_id. gson is one shared instance that also writes null fields, while
 * newGson(false) omits them.
 */
package jp.co.quavero.tbsplayer.util

import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder

object JsonHelper {

    @JvmStatic
    val gson: Gson by lazy { newGson() }

    @JvmStatic
    fun newGson(serializeNulls: Boolean = true): Gson {
        val builder = GsonBuilder()
            .setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        if (serializeNulls) {
            builder.serializeNulls()
        }
        return builder.create()
    }
}
