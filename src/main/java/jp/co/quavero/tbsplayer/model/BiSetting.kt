/*
 * Holds user agent and URL settings, with the URL defaulting to Application.
 */
package jp.co.quavero.tbsplayer.model

data class BiSetting(
    val userAgent: UserAgent,
    val url: Url = Url.Application,
) {

    /**
     * Each agent maps to a three-digit code; UNKNOWN is 000.
     */
    enum class UserAgent(val id: String) {
        PC("001"),
        IOS_PHONE("002"),
        ANDROID_PHONE("003"),
        IOS_TABLET("004"),
        ANDROID_TABLET("005"),
        AMAZON_ECHO("006"),
        UNKNOWN("000"),
    }
    /**
     * A URL is either the fixed application or speaker value, or any custom string wrapped in
     * Value.
     */
    sealed class Url(val value: String) {
        class Value(value: String) : Url(value)
        object Application : Url("application")
        object Speaker : Url("speaker")
    }

}
