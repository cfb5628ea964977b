/*
 * Persists the taxy cid and hash data as JSON strings in preferences, using the same mappers as
 * the API layer to convert in both directions; the clear methods set the stored string to null,
 * after which the load methods return null.
 */
package jp.co.quavero.tbsplayer.data.source.bi.service

import com.squareup.moshi.Moshi

import java.io.IOException
import java.text.ParseException

import jp.co.quavero.tbsplayer.data.source.bi.mapper.BiApiCidMapper
import jp.co.quavero.tbsplayer.data.source.bi.mapper.BiApiHashdataMapper
import jp.co.quavero.tbsplayer.data.source.bi.model.BiApiCid
import jp.co.quavero.tbsplayer.data.source.bi.model.BiApiHashdata
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper

/**
 * bi preferences manager
 */
class BiPrefService(
        private val preferences: PreferencesHelper,
        private val cidMapper: BiApiCidMapper,
        private val hashdataMapper: BiApiHashdataMapper
) {
    constructor(preferences: PreferencesHelper, moshi: Moshi)
            : this(preferences, BiApiCidMapper(moshi), BiApiHashdataMapper(moshi))

    /**
     * cid data encoded by json string
     */
    fun loadCid(): BiApiCid? {
        // Null when nothing is stored; otherwise the stored JSON is parsed again on every call.
        return preferences.taxyCid?.let(cidMapper::fromJsonToApi)
    }
    fun storeCid(api: BiApiCid) {
        preferences.taxyCid = cidMapper.fromApiToJson(api)
    }
    fun clearCid() {
        preferences.taxyCid = null
    }

    /**
     * hash data json string
     */
    @Throws(IOException::class, ParseException::class)
    fun loadHashdata(): BiApiHashdata? {
        // Like loadCid, this returns null when nothing is stored; the Throws annotation declares
        // IOException and ParseException so that Java callers see them as checked.
        return preferences.taxyHashdata?.let(hashdataMapper::fromJsonToApi)
    }
    fun storeHashdata(api: BiApiHashdata) {
        preferences.taxyHashdata = hashdataMapper.fromApiToJson(api)
    }
    fun clearHashdata() {
        preferences.taxyHashdata = null
    }

}
