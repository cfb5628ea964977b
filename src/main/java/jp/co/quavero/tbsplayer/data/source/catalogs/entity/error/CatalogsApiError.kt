/*
 * Carries an API error body; Moshi reads the JSON key "error" into a nullable string.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.error

import com.squareup.moshi.Json

class CatalogsApiError(@Json(name= "error") val error: String?)
