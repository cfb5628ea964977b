/*
 * Moshi model for the site config JSON: the other_urls and relation_site arrays, each holding type
 * and url pairs; every field is nullable, so absent keys read as null.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.config

import com.squareup.moshi.Json

class SiteApiConfig(
    @Json(name = "other_urls")
    val other_urls: List<Url>?,
    @Json(name = "relation_site")
    val relation_site: List<Site>?
) {
    data class Url(
        @Json(name = "type")
        val type: String?,
        @Json(name = "url")
        val url: String?
    )

    data class Site(
        @Json(name = "type")
        val type: String?,
        @Json(name = "url")
        val url: String?
    )
}
