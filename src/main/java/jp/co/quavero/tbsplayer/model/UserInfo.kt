/*
 * Bundles a login token with profile, address and opt-in state, all nullable and mutable,
 * serializable as one object.
 */
package jp.co.quavero.tbsplayer.model

import java.io.Serializable
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.Address
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.OptInState
import jp.co.quavero.tbsplayer.data.source.userstats.entity.user.Profile

data class UserInfo(
    var loginToken: String? = null,
    var profile: Profile? = null,
    var address: Address? = null,
    var optInState: OptInState? = null
) : Serializable {
    /**
     * A missing opt-in state counts as not opted in.
     */
    val optIn: Boolean get() = optInState?.is_external_sharing_enabled ?: false
}
