/*
 * Implementations receive each ad progress value as a VideoProgressUpdate through the single
 * declared method.
 */
package jp.co.lanrevan.android.protocol.handler

import jp.co.lanrevan.android.presentation.VideoProgressUpdate

/**
 * 広告再生進捗のコールバック。
 */
interface AdProgressUpdateListener {
    fun onAdProgressUpdate(progress: VideoProgressUpdate)
}
