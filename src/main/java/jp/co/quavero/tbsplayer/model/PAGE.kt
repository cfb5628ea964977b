/*
 * Maps each page to a name and an optional sub-name; only PLAYLIST_SIMUL sets one, which reuses
 * SIMUL's name.
 */
package jp.co.quavero.tbsplayer.model

enum class PAGE(val pageName: String, val subPageName: String? = null) {
    GUIDE("guide"),
    FAQ("faq"),
    TERM("term"),
    PRIVACY("privacy"),
    COOKIE("cookie"),
    PRIVACY_SETTING("privacy_setting"),
    PROGRAM("program"),
    EPISODE("episode"),
    PLAYLIST_SIMUL("playlist", "simul"),
    SIMUL("simul")
}
