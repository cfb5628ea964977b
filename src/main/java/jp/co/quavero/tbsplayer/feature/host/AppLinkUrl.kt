/*
 * Recognises https links on one fixed host and turns their path segments and p query parameter
 * into an AppLink naming a page; it can also build such URIs from a path. parse returns false when
 * the scheme or host differs, and otherwise true, with a null AppLink when the path fits no known
 * page. parsePos supplies the position only for pages that carry one.
 */
package jp.co.quavero.tbsplayer.feature.host

import android.net.Uri
import jp.co.quavero.tbsplayer.model.AppLink
import jp.co.quavero.tbsplayer.model.PAGE
import timber.log.Timber
import kotlin.math.floor

object AppLinkUrl {

    private const val SCHEME = "https"
    private const val HOST = "applink.example"

    fun parse(uri: Uri): Pair<Boolean, AppLink?> {
        if (uri.scheme != SCHEME) {
            Timber.d("scheme: ${uri.scheme} != $SCHEME")
            return false to null
        }
        if (uri.host != HOST) {
            Timber.d("host: ${uri.host} != $HOST")
            return false to null
        }
        Timber.i("AppLink: $uri")

        val pagePath = uri.pathSegments
        val pos = parsePos(uri)
        // Two segments give a content page with the parsed position, and the playlist case needs
        // the second segment to match as well. One segment gives a fixed page with position 0, and
        // three or more segments give null.
        val appLink: AppLink? = when(pagePath.size) {
            2 -> {
                when {
                    pagePath[0] == PAGE.EPISODE.pageName -> AppLink(pagePath[0], pagePath[1], pos = pos, page = PAGE.EPISODE)
                    pagePath[0] == PAGE.PROGRAM.pageName -> AppLink(pagePath[0], pagePath[1], pos = pos, page = PAGE.PROGRAM)
                    pagePath[0] == PAGE.PLAYLIST_SIMUL.pageName && pagePath[1] == PAGE.PLAYLIST_SIMUL.subPageName ->
                        AppLink(pagePath[0], pagePath[1], pos = pos, page = PAGE.PLAYLIST_SIMUL)
                    pagePath[0] == PAGE.SIMUL.pageName -> AppLink(pagePath[0], pagePath[1], pos = pos, page = PAGE.SIMUL)
                    else -> null
                }
            }
            1 -> {
                when(pagePath[0]) {
                    PAGE.GUIDE.pageName -> AppLink(null, null, pos = 0L, page = PAGE.GUIDE)
                    PAGE.FAQ.pageName -> AppLink(null, null, pos = 0L, page = PAGE.FAQ)
                    PAGE.TERM.pageName -> AppLink(null, null, pos = 0L, page = PAGE.TERM)
                    PAGE.PRIVACY.pageName -> AppLink(null, null, pos = 0L, page = PAGE.PRIVACY)
                    PAGE.COOKIE.pageName -> AppLink(null, null, pos = 0L, page = PAGE.COOKIE)
                    PAGE.PRIVACY_SETTING.pageName -> AppLink(null, null, pos = 0L, page = PAGE.PRIVACY_SETTING)
                    else -> null
                }
            }
            // An empty path is still a valid link with no page, and it keeps the parsed position.
            0 -> AppLink(null, null, pos = pos, page = null)
            else -> null
        }
        return true to appLink
    }

    /**
     * pathString is used as already encoded, and any exception while building turns into null.
     */
    fun assembleAppLink(pathString: String): Uri? {
        return try {
            Uri.Builder()
                .scheme(SCHEME)
                .authority(HOST)
                .encodedPath(pathString)
                .build()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Returns -1 when p is absent, 0 when it is not a number or is negative, and otherwise its
     * floor: p=12.9 gives 12, p=-3 gives 0 and p=abc gives 0.
     */
    fun parsePos(uri: Uri): Long {
        val posText = uri.getQueryParameter("p") ?: return -1L
        val posDouble = posText.toDoubleOrNull()
        val pos = if (posDouble == null) 0L else floor(posDouble).toLong()

        return if (pos < 0) 0 else pos
    }

}
