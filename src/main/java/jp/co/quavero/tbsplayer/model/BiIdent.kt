/*
 * Pairs an identity record with optional hash data whose type is URL-decoded once, when the object
 * is built.
 */
package jp.co.quavero.tbsplayer.model

import java.net.URLDecoder

data class BiIdent(
    val data: Cid,
    val ext: Hashdata,
) {

    data class Cid(
        val id1: String,
        val id2: Long,
        val token: Long,
        val chlg: String,
    )

    data class Hashdata(
        val id1: String?,
        val uuid: String?,
        val type: String?,
        val seed: String?,
    ) {
        val decodedType: String? =
            type?.let {
                // Any decoding failure, such as a malformed percent escape, falls back to the raw
                // type string.
                try {
                    URLDecoder.decode(type)
                } catch (e: Exception) {
                    type
                }
            }
    }

}
