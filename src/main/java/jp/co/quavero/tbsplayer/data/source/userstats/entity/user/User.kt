/*
 * Describes a user record whose profile, address and opt-in state convert into UserInfo.
 */
package jp.co.quavero.tbsplayer.data.source.userstats.entity.user

import java.io.Serializable

import jp.co.quavero.tbsplayer.model.UserInfo
import jp.co.quavero.tbsplayer.util.auth.LoginHelper

open class User(
    val user_id: String?,
    val profile: Profile?,
    val address: Address?,
    val opt_in: OptInState?,
    val updated_at: String?
) : Serializable {

    /**
     * The token is read from LoginHelper.authToken at call time, not from this record. user_id and
     * updated_at are dropped.
     */
    fun toUserInfo() = UserInfo(
        loginToken = LoginHelper.authToken,
        profile = this.profile,
        address = this.address,
        optInState = this.opt_in
    )
}
