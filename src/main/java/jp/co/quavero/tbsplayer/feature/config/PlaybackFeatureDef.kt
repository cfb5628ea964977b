/*
 * Defines fixed playback load timeouts of 4000 ms each for VAST and media.
 */
package jp.co.quavero.tbsplayer.feature.config

object PlaybackFeatureDef {
  const val VAST_LOAD_TIMEOUT_MILLIS = 4000

  const val MEDIA_LOAD_TIMEOUT_MILLI = 4000
}
