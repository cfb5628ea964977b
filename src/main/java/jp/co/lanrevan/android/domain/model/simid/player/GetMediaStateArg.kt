package jp.co.lanrevan.android.domain.model.simid.player

import jp.co.lanrevan.android.domain.model.simid.Value

/**
 * SIMID Return Values を参照
 */
data class GetMediaStateArg(
        val currentSrc: String?,
        val currentTime: Float?,
        val duration: Float?,
        val ended: Boolean?,
        val muted: Boolean?,
        val paused: Boolean?,
        val volume: Float?,
        val fullscreen: Boolean?
) : Value()
