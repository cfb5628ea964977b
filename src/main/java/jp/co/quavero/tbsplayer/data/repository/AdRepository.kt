package jp.co.quavero.tbsplayer.data.repository

import io.reactivex.Single
import jp.co.quavero.tbsplayer.model.PlaybackSource

/**
 * 広告(VMAP)のURLを取得するクラス
 */
class AdRepository {
    /**
     * The playback source's first "vmap" ad URL; an empty string when it has none.
     */
    fun getVmapUrl(playbackSource: PlaybackSource): Single<String> =
        Single.fromCallable { playbackSource.getVmapSrc() ?: "" }
}
