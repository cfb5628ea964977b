/*
 * Holds the default auth settings as constants, ready to fill an auth config. Paths are kept apart
 * from the base address.
 */
package jp.co.quavero.tbsplayer.data.source.tbs_auth.config

internal object TBSAuthDef {

    const val BASE_URL = "https://auth.id.broadcaster.example"

    const val ID_AUTH_PATH = "/api/connect/v1/authz"

    const val MEMBER_INFO_PATH = "/login"

    const val CLIENT_ID = "YOUR_CLIENT_ID"

    const val MAIL_MAGAZINE_BASE_URL = "https://id.broadcaster.example/mail/magazine/register"
    /**
     * Each entry is a full address with scheme, unlike the host-only entries below. It is a plain
     * val because const allows only primitives and String.
     */
    val MYPAGE_URLS = listOf("https://cu.broadcaster.example/mypage", "https://preview-web.streaming.example/mypage")

    const val MAIL_MAGAZINE_REDIRECT_URL = "https://cu.broadcaster.example/mail_magazine/callback"

    /**
     * Entries are bare host names with no scheme or path. Each subdomain appears separately, so a
     * host not spelled out here is not in the list.
     */
    val WHITELIST_DOMAINS = listOf(
        "auth.id.broadcaster.example",
        "id.broadcaster.example",
        "cu.broadcaster.example",
        "s.tver.jp",
        "tver.jp",
        "privacy.tver.jp",
        "www.google.com",
        "www.gstatic.com",
        "preview-web.streaming.example"
    )
}
