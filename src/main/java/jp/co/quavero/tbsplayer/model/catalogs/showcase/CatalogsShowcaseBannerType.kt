/*
 * Maps banner type strings, such as "program", to enum entries.
 */
package jp.co.quavero.tbsplayer.model.catalogs.showcase

import java.io.Serializable

enum class CatalogsShowcaseBannerType(val value: String): Serializable {
    Program("program"),
    Playlist("playlist"),
    Url("url"),
    Episode("episode"),
    Live("live"),
    Simul("simul"),
    Display("display"),
    Default("");
    companion object {
        /**
         * Returns null both for null input and for a string matching no entry's value, and the
         * match is exact and case-sensitive.
         */
        fun of(value: String?): CatalogsShowcaseBannerType? {
            return value?.let { CatalogsShowcaseBannerType.entries.find { it.value == value } }
        }
    }
}
