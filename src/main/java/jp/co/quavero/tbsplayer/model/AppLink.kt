/*
 * Carries an app link target: content type, id, optional position and page.
 */
package jp.co.quavero.tbsplayer.model

class AppLink(
    val contentType: String?,
    val contentId: String?,
    val pos: Long?,
    val page: PAGE?,
)
