package jp.co.lanrevan.android.domain.model.simid.media

import jp.co.lanrevan.android.domain.model.simid.ArgsInterface

/**
 * Arguments for SIMIDMediaType.VOLUME_CHANGE.
 * @property volume Current volume level.
 * @property muted Whether audio is muted.
 */
data class VolumeChangeArgs(val volume: Float, val muted: Boolean) : ArgsInterface
