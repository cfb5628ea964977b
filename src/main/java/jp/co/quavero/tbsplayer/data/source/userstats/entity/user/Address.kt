/*
 * Holds a user's postal, prefecture and city codes, each possibly absent.
 */
package jp.co.quavero.tbsplayer.data.source.userstats.entity.user

import java.io.Serializable

data class Address(
    val postal_code: String?,
    val prefecture_code: String?,
    val city_code: String?
) : Serializable
