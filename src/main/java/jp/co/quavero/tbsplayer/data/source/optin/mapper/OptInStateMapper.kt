/*
 * Converts OptInState to and from JSON text with a Moshi adapter built once per mapper.
 */
package jp.co.quavero.tbsplayer.data.source.optin.mapper

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import jp.co.quavero.tbsplayer.model.OptInState

import timber.log.Timber

class OptInStateMapper(
    moshi: Moshi
) {
    private val tag: String = "OptInStateMapper"

    private val adapter: JsonAdapter<OptInState> = moshi.adapter(OptInState::class.java)

    fun fromModelToJson(model: OptInState): String = adapter.toJson(model)

    /**
     * Null input returns null. A parse failure is logged together with the raw text and also
     * returns null, so callers cannot tell absent data from corrupt data.
     */
    fun fromJsonToModel(json: String?): OptInState? = json?.let {
        try {
            adapter.fromJson(it)
        } catch (error: Throwable) {
            Timber.w("$tag: parse failed: $it")
            null
        }
    }
}
