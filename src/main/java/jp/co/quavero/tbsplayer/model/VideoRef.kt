/*
 * Wraps a content reference id so it can travel as a Serializable.
 */
package jp.co.quavero.tbsplayer.model

import java.io.Serializable

data class VideoRef(
        val refId: String
) : Serializable
