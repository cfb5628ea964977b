/*
 * Keeps the catalogs config in memory and in preferences as Moshi JSON, and reads it back from
 * preferences when the memory copy is empty.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.service

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.Moshi

import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.CatalogsConfig
import jp.co.quavero.tbsplayer.lib.preferences.PreferencesHelper

import timber.log.Timber

class CatalogsPrefService(
    private val preferences: PreferencesHelper,
    moshi: Moshi
) {

    private var _catalogsConfig: CatalogsConfig? = null

    var catalogsConfig: CatalogsConfig?
        get() {
            // A value read from preferences is parsed but not cached, so each read parses it again
            // until set is called. Unparsable JSON is logged and erased, and the read returns
            // null.
            return _catalogsConfig ?: preferences.catalogsConfig?.let { json ->
                try {
                    catalogsConfigAdapter.fromJson(json)
                } catch (e: Exception) {
                    Timber.w("invalid data: $json")
                    preferences.catalogsConfig = null
                    null
                }
            }
        }
        set(value) {
            val json = value?.let { catalogsConfigAdapter.toJson(it) }
            _catalogsConfig = value
            preferences.catalogsConfig = json
        }

    private val catalogsConfigAdapter: JsonAdapter<CatalogsConfig> =
        moshi.adapter(CatalogsConfig::class.java)
}
