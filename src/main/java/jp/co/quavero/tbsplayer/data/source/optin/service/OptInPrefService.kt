/*
 * Keeps one OptInState in preferences as JSON text. Through OptInStateMapper, load, store and
 * clear all act on the same optInState preference.
 */
package jp.co.quavero.tbsplayer.data.source.optin.service

import com.squareup.moshi.Moshi

import jp.co.quavero.tbsplayer.data.source.optin.mapper.OptInStateMapper
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper
import jp.co.quavero.tbsplayer.model.OptInState

/**
 * Preferencesへのアクセス
 */
class OptInPrefService(
    private val preferences: PreferencesHelper,
    private val mapper: OptInStateMapper
) {
    constructor(
        preferences: PreferencesHelper,
        moshi: Moshi
    ) : this(
        preferences,
        OptInStateMapper(moshi)
    )

    /**
     * Returns null both when nothing is stored and when the stored JSON cannot be parsed.
     */
    fun load(): OptInState? = preferences.optInState?.let {
        mapper.fromJsonToModel(it)
    }

    fun store(model: OptInState) {
        preferences.optInState = mapper.fromModelToJson(model)
    }

    fun clear() {
        preferences.optInState = null
    }
}
