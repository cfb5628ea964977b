/*
 * Lists display modes: default, fullscreen landscape and fullscreen portrait.
 */
package jp.co.quavero.tbsplayer.model

enum class FullscreenType {
    DEFAULT, FULLSCREEN_LAND, FULLSCREEN_PORT
}
