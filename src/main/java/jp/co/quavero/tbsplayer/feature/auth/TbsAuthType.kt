/*
 * Lists the auth flow types with their request values; only registration carries a prompt.
 */
package jp.co.quavero.tbsplayer.feature.auth

enum class TbsAuthType(
    val value: String,
    val prompt: String? = null
) {
    Login("login"),
    MemberRegistration("member_registration", "create"),
    MemberInfoEdit("member_info_edit")
    ;

    val isLogin: Boolean
        get() = this == Login

    companion object {
        /**
         * Returns null for null, empty or unknown strings.
         */
        fun valueOf(value: String?) =
            if (value.isNullOrEmpty()) null
            else values().firstOrNull { it.value == value }
    }
}
