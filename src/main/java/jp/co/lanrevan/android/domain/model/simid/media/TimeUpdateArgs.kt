package jp.co.lanrevan.android.domain.model.simid.media

import jp.co.lanrevan.android.domain.model.simid.ArgsInterface

/**
 * Arguments for SIMIDMediaType.TIME_UPDATE.
 * @property currentTime Current media time.
 */
data class TimeUpdateArgs(val currentTime: Float) : ArgsInterface
