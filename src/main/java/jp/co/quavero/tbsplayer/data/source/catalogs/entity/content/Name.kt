/*
 * Serializable wrapper around a single nullable string value.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class Name(val value: String?) : Serializable
