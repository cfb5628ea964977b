/*
 * Pairs an optional opt-in state with an optional update-time string.
 */
package jp.co.quavero.tbsplayer.data.source.userstats.entity.user

import java.io.Serializable

data class OptInStateRes(
    val opt_in: OptInState?,
    val updated_at: String?
) : Serializable
