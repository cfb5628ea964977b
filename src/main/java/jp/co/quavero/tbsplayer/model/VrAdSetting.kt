/*
 * Groups five string values of an ad setting and has no logic of its own.
 */
package jp.co.quavero.tbsplayer.model

data class VrAdSetting(
        val a: String,
        val t: String,
        val appid: String,
        val dcos: String,
        val site: String
)
