package jp.co.lanrevan.android

import jp.co.lanrevan.android.domain.model.Icon

/**
 * 動画プレイヤーのコールバック
 */
interface VideoPlayerCallback {
    /**広告がクリックされたときのコールバック */
    fun onClickAd() {}
    /**プレイヤーの準備完了時のコールバック */
    fun ready() {}
    /**プレイヤーの再生完了時のコールバック */
    fun end() {}
    /**プレイヤーの一時停止時のコールバック */
    fun pause() {}
    /**プレイヤーのエラー発生時のコールバック */
    fun onError() {}
    /**プレイヤーのスキップ時のコールバック */
    fun onSkip() {}
    /**プレイヤーの再生再開時のコールバック */
    fun resume() {}
    /**バッファリング発生時のコールバック */
    fun onBuffering() {}
    /**アイコンがクリックされたときのコールバック */
    fun onClickIcon(icon: Icon) {}
    /**音量変更時のコールバック */
    fun changedVolume(volume: Int, muted: Boolean) {}
    /**再生速度変更時のコールバック */
    fun changedSpeed(speed: Float) {}
    /**巻き戻しタップ時のコールバック */
    fun tappedRewind() {}
    /**早送りタップ時のコールバック */
    fun tappedForward() {}
    /**動画遷移時のコールバック */
    fun transitionVideo() {}
}
