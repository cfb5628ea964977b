/*
 * Pairs a target URI with the package name read alongside it.
 */
package jp.co.quavero.tbsplayer.model

import android.net.Uri

data class VideoLink(
        val uri: Uri,
        val packageName: String
)
