/*
 * Pairs a catalog content item with the user's playback resume data.
 */
package jp.co.quavero.tbsplayer.model

import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData

data class UserPlaybackHistory(
    val content: CatalogsContentData, val userPlaybackResume: UserPlaybackResume
)
