package jp.co.quavero.tbsplayer.feature.detail.videoplayer

/**
 * コントロールUIの表示状態。
 */
enum class ControlUIState {
    /**
     * 非表示。
     */
    HIDDEN,

    /**
     * 表示。
     */
    SHOW,
}
