package jp.co.quavero.tbsplayer.model.catalogs.showcase

import java.io.Serializable

enum class CatalogsShowcaseMastheadType(val value: String): Serializable {
    Program("program"),
    Playlist("playlist"),
    Url("url"),
    Episode("episode"),
    Live("live"),
    Simul("simul"),
    Display("display"),
    Default("");
    companion object {
        // Unknown values fall back to the default type; a null value stays null.
        fun of(value: String?): CatalogsShowcaseMastheadType? {
            return value?.let { CatalogsShowcaseMastheadType.entries.find { it.value == value } ?: default }
        }
        /**
         * Callers can use this to get the same fallback that of() applies to unknown values.
         */
        val default: CatalogsShowcaseMastheadType
            get() = Default
    }
}
