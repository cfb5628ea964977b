/*
 * Whether the system bars are hidden or shown.
 */
package jp.co.quavero.tbsplayer.feature.videoplayer

enum class SystemUIState {
    HIDDEN,
    SHOW
}
