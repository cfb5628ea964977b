/*
 * Two opt-in flags, each defaulting to null so that either may be left unset.
 */
package jp.co.quavero.tbsplayer.data.source.userstats.entity

import java.io.Serializable

data class PatchOptInState(
    val is_personalized_advertising_enabled: Boolean? = null,
    val is_external_sharing_enabled: Boolean? = null
): Serializable
