/*
 * Groups the auth API response models as nested data classes under one object, each
 * Java-serializable and with every field nullable. The login and token responses convert to
 * UserInfo, and the authorization-request response converts to TbsAuthRequest, so callers receive
 * model types rather than these response shapes.
 */
package jp.co.quavero.tbsplayer.data.source.auth.entity

import java.io.Serializable
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.Address
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.OptInState
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.Profile
import jp.co.quavero.tbsplayer.model.TbsAuthRequest
import jp.co.quavero.tbsplayer.model.UserInfo

object Response {
    data class AuthRequest(
        val response_type: String? = null,
        val redirect_uri: String? = null,
        val scope: String? = null,
        val code_challenge_method: String? = null) : Serializable {

        fun toTbsAuthRequest(): TbsAuthRequest {
            // Passes the four fields by position, so their order must match TbsAuthRequest's
            // constructor parameters.
            return TbsAuthRequest(response_type,redirect_uri,scope,code_challenge_method)
        }
    }

    data class AuthLogout(
        val status: Int?,
        val message: String?) : Serializable

    data class AuthLogin(
        val login_token: String?,
        val profile: Profile?,
        val address: Address?,
        val opt_in: OptInState?) : Serializable {
        fun toUserInfo(): UserInfo {
            return UserInfo(login_token, profile, address, opt_in)
        }
    }

    data class AuthToken(
        val login_token: String?,
        val profile: Profile?,
        val address: Address?,
        val opt_in: OptInState?,
        val updated_at:String?,
        val is_mail_magazine_setting:Boolean?) : Serializable {

        /**
         * Drops updated_at and is_mail_magazine_setting, so only the four fields shared with
         * AuthLogin reach UserInfo.
         */
        fun toUserInfo(): UserInfo {
            return UserInfo(login_token, profile, address, opt_in)
        }
    }
}
