package jp.co.lanrevan.android.domain.model.simid.player

import jp.co.lanrevan.android.domain.model.simid.ArgsInterface

/**
 * SIMID Messaging を参照
 */
data class InitArgs(
        val environmentData: EnvironmentData,
        val creativeData: CreativeData
) : ArgsInterface
