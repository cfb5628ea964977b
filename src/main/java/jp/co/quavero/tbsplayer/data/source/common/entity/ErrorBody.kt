/*
 * Serializable holder for an API error payload, where the error and each of its fields may be
 * null.
 */
package jp.co.quavero.tbsplayer.data.source.common.entity

import java.io.Serializable

data class ErrorBody (
    val error: Error? = null
) : Serializable {

    data class Error (
        val code: String? = null,
        val type: String? = null,
        val message: String? = null
    ) : Serializable

}
