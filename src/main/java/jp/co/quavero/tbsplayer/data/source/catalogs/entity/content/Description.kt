/*
 * Serializable wrapper around a single nullable text value.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class Description(
    val value: String?
) : Serializable
