/*
 * Playback callbacks that BeaconViewModel sends to each beacon sender. Start, progress and end
 * carry duration, position and speed; seek, pause and resume carry only the controller and video;
 * onTerminated carries nothing.
 */
package jp.co.quavero.tbsplayer.feature.beacon

import jp.co.quavero.tbsplayer.model.VideoRef
import jp.melrovio.streaksplayer.player.STRPlayBackController

interface PbBeaconController {
    fun onStart(playbackController: STRPlayBackController, video: VideoRef, duration: Long, position: Long, speed: Float)
    fun onProgress(playbackController: STRPlayBackController, video: VideoRef, duration: Long, position: Long, speed: Float)
    fun onEnded(playbackController: STRPlayBackController, video: VideoRef, duration: Long, position: Long, speed: Float)
    fun onSeek(playbackController: STRPlayBackController, video: VideoRef)
    fun onPause(playbackController: STRPlayBackController, video: VideoRef)
    fun onResume(playbackController: STRPlayBackController, video: VideoRef)
    fun onTerminated()
}
