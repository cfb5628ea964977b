package jp.co.quavero.tbsplayer.feature.detail.callback

/**
 * Receives the clicked schedule entry's content id.
 */
interface LinearScheduleCallback {
    fun onLinearScheduleContentClicked(contentId: String)
}
