/*
 * Holds lists of typed URLs and related sites and looks entries up by their type string.
 */
package jp.co.quavero.tbsplayer.model

/**
 * Androidアプリで使用するサイトURL情報
 */
class SiteConfig(
    val otherUrls: List<Url>,
    val relatedSites: List<Site>
) {
    /**
     * Returns the first match, so a later entry with a repeated type is never found.
     */
    fun getUrl(type: String): Url? {
        return otherUrls.firstOrNull { it.type == type }
    }

    /**
     * Returns null when no entry has the given type; getSiteLink works the same way.
     */
    fun getUrlLink(type: String): String? {
        return getUrl(type)?.url
    }

    fun getSite(type: String): Site? {
        return relatedSites.firstOrNull { it.type == type }
    }

    fun getSiteLink(type: String): String? {
        return getSite(type)?.url
    }

    val privacyPolicyLink: String?
        get() = getUrlLink(OTHER_URL_TYPE_PRIVACY_POLICY)

    data class Url(val type: String, val url: String)
    data class Site(val type: String, val url: String)

    companion object {
        const val OTHER_URL_TYPE_PRIVACY_POLICY = "privacy"
    }
}
