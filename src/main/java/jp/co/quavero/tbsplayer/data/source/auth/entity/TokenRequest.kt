/*
 * Token request body pairing a code, nonce and code verifier with a device id.
 */
package jp.co.quavero.tbsplayer.data.source.auth.entity

import java.io.Serializable

data class TokenRequest(
        val code: String?,
        val nonce: String?,
        val code_verifier: String?,
        val device_id: String?
): Serializable
