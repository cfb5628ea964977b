package jp.co.lanrevan.android.domain.model.simid.media

import jp.co.lanrevan.android.domain.model.simid.ArgsInterface

/**
 * Arguments for SIMIDMediaType.DURATION_CHANGE.
 * @property duration Media duration.
 */
data class DurationChangeArgs(val duration: Float) : ArgsInterface
