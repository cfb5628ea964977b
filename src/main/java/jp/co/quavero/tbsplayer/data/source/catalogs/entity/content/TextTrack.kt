/*
 * Serializable text-track data whose srclang and uiflag are typed Any?, so they hold any object or
 * null.
 */
package jp.co.quavero.tbsplayer.data.source.catalogs.entity.content

import java.io.Serializable

data class TextTrack(
    val srclang: Any?,
    val uiflag: Any?
) : Serializable
