/*
 * Implementations receive each main content progress value as a VideoProgressUpdate through the
 * single declared method.
 */
package jp.co.lanrevan.android.protocol.handler

import jp.co.lanrevan.android.presentation.VideoProgressUpdate

/**
 * 本編再生進捗のコールバック。
 */
interface ContentProgressUpdateListener {
    fun onContentProgressUpdate(progress: VideoProgressUpdate)
}
