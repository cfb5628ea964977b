/*
 * Holds a user's gender and birthdate as optional strings.
 */
package jp.co.quavero.tbsplayer.data.source.userstats.entity.user

import java.io.Serializable

data class Profile(
    val gender: String?,
    val birthdate: String?
) : Serializable
