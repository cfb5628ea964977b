package jp.co.lanrevan.android.domain.model

import android.view.View
import android.view.ViewGroup

/**
 * The container an ad is displayed in, with its companion slots and the views over the video.
 */
interface BaseDisplayContainer {
    var adContainer: ViewGroup?
    var companionSlots: Collection<Any>?

    fun claim()
    fun destroy()
    fun registerVideoControlsOverlay(view: View?)
    fun unregisterAllFriendlyObstructions()
    fun unregisterAllVideoControlsOverlays()
}
