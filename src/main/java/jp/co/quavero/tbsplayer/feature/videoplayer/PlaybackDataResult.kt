/*
 * Outcome of loading playback data: either the data or a throwable wrapped in an Event.
 */
package jp.co.quavero.tbsplayer.feature.videoplayer

import jp.co.quavero.tbsplayer.lib.livedata.Event

sealed class PlaybackDataResult {
    data class Success(val data: PlaybackData) : PlaybackDataResult()
    data class Error(val error: Event<Throwable>) : PlaybackDataResult()
}
