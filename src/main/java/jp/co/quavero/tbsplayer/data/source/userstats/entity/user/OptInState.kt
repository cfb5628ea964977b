/*
 * Holds two opt-in flags, each defaulting to false when not given.
 */
package jp.co.quavero.tbsplayer.data.source.userstats.entity.user

import java.io.Serializable

data class OptInState(
    val is_personalized_advertising_enabled: Boolean = false,
    val is_external_sharing_enabled: Boolean = false
) : Serializable
