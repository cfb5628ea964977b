/*
 * Holds the VAST and media load timeouts for playback, both in milliseconds.
 */
package jp.co.quavero.tbsplayer.feature.config

class PlaybackFeatureConfig(
  val vastLoadTimeoutMillis: Int,
  val mediaLoadTimeoutMillis: Int
) {
}
