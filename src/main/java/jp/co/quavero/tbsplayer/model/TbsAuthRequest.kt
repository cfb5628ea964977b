/*
 * Carries the parameters of an authorization request. Fixed fields are set at construction;
 * generateCode fills in the random values later.
 */
package jp.co.quavero.tbsplayer.model

import java.io.Serializable
import jp.co.quavero.tbsplayer.util.auth.TbsAuthUtil

data class TbsAuthRequest(
    val response_type: String?,
    val redirect_uri: String?,
    val scope: String?,
    val code_challenge_method: String?,
    var nonce: String? = null,
    var state: String? = null,
    var code_challenge: String? = null,
    var code_verifier: String? = null,
    var prompt: String? = null,
) : Serializable {
    /**
     * Overwrites the four random fields on this same instance and returns it. The challenge is
     * computed from the verifier stored in the same call, keeping the pair consistent.
     */
    fun generateCode(): TbsAuthRequest {
        val genCodeVerifier = TbsAuthUtil.generateCodeVerifier()
        nonce = TbsAuthUtil.randomUUID32()
        state = TbsAuthUtil.randomUUID32()
        code_verifier = genCodeVerifier
        code_challenge = TbsAuthUtil.generateCodeChallenge(genCodeVerifier)
        return this
    }
}
