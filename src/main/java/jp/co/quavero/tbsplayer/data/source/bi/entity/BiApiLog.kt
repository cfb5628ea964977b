/*
 * Models one analytics log request and turns it into a string key-value map for sending. The
 * nested Builder collects typed values such as Longs, Floats, a Boolean and enums, and build()
 * turns them into the string fields of BiApiLog, passing each one with its key name to the helpers
 * inherited from AbsApiRequest.Builder. Callers fill the builder, call build(), then call export()
 * on the result to get the ordered parameter map.
 */
package jp.co.quavero.tbsplayer.data.source.bi.entity

import jp.co.quavero.tbsplayer.data.source.common.request.AbsApiRequest
import jp.co.quavero.tbsplayer.model.BiSetting

/**
 * Every field is a String, and only id2, expire, ua and id5 are non-nullable.
 */
data class BiApiLog(
    val id1: String?,
    val id2: String,
    val expire: String,
    val uuid: String?,
    val ua: String,
    val id3: String?,
    val id4: String?,
    val id5: String,
    val id6: String?,
    val id7: String?,
    val id8: String?,
    val id9: String?,
    val id10: String?,
    val id11: String?,
    val id12: String?,
    val id13: String?,
    val id14: String?,
    val id15: String?,
    val id16: String?,
    val id17: String?,
    val id18: String?,
    val id19: String?,
    val id20: String?,
    val id21: String?,
    val type: String?,
    val seed: String?,
    val id22: String?,
    val id23: String?,
    val id24: String?,
    val referer: String?,
) : AbsApiRequest() {

    /**
     * The value is the URL constant "application" for every instance, and export() emits it under
     * the key "url".
     */
    private val url: String = URL

    companion object {
        const val URL = "application"
    }

    /**
     * All properties default to null except url, so a caller sets only the values a given event
     * needs before calling build().
     */
    class Builder(
        var id1: String? = null,
        var id2: Long? = null,
        var expire: Long? = null,
        var uuid: String? = null,
        var userAgent: BiSetting.UserAgent? = null,
        var url: BiSetting.Url = BiSetting.Url.Application,
        var videoId: String? = null,
        var position: String? = null,
        var event: Event? = null,
        var duration: String? = null,
        var roll: String? = null,
        var programId: String? = null,
        var episodeId: String? = null,
        var latitude: Float? = null,
        var longitude: Float? = null,
        var optOut: Boolean? = null,
        var type: String? = null,
        var seed: String? = null,
    ) : AbsApiRequest.Builder<BiApiLog>("BiApiLog") {

        /**
         * Several output fields, such as id7, id9 and referer, are passed null here regardless of
         * what the builder holds.
         */
        override fun build(): BiApiLog {
            // The Boolean becomes "1" for true and "0" for false. It is computed once so that id21
            // and id22 always carry the same value.
            val optOutValue = requiredAny("optOut", optOut) { if (it) "1" else "0" }
            return BiApiLog(
                id1 = optional("id1", id1),
                id2 = requiredLong("id2", id2),
                expire = requiredLong("expire", expire),
                uuid = optional("uuid", uuid),
                ua = requiredAny("ua", userAgent) { it.id },
                id3 = optional("videoId", videoId),
                id4 = optional("position", position),
                id5 = requiredAny("event", event) { it.id },
                id6 = optional("duration", duration),
                id7 = null,
                id8 = optional("roll", roll),
                id9 = null,
                id10 = null,
                id11 = null,
                id12 = optional("programId", programId),
                id13 = optional("episodeId", episodeId),
                id14 = null,
                id15 = null,
                id16 = optionalAny("latitude", latitude) { it.toString() },
                id17 = optionalAny("longitude", longitude) { it.toString() },
                id18 = null,
                id19 = null,
                id20 = null,
                id21 = optOutValue,
                type = optional("type", type),
                seed = optional("seed", seed),
                id22 = optOutValue,
                id23 = null,
                id24 = null,
                referer = null
            )
        }
    }

    /**
     * Only id is sent, so events that share an id cannot be told apart in the exported map.
     */
    enum class Event(val id: String) {
        PB_START("001"),
        PB_LOOP("002"),
        PB_ENDED("003"),

        /**
         * These reuse the playback codes, so AD_START and PB_START both export "001", and AD_ENDED
         * and PB_ENDED both export "003".
         */
        AD_START("001"),
        AD_ENDED("003"),
    }

    /**
     * Keys are written in a fixed order, which the LinkedHashMap keeps when the map is iterated.
     */
    fun export(): Map<String, String> {
        // The initial capacity of 64 covers the 31 keys written below.
        val map = LinkedHashMap<String, String>(64)
        map.putIf("id1", id1)
        // The non-nullable values id2, expire, ua, url and id5 use a plain put, so these five keys
        // are present in every exported map.
        map.put("id2", id2)
        map.put("expire", expire)
        map.putIf("uuid", uuid)
        map.put("ua", ua)
        map.put("url", url)
        map.putIf("id3", id3)
        map.putIf("id4", id4)
        map.put("id5", id5)
        map.putIf("id6", id6)
        map.putIf("id7", id7)
        map.putIf("id8", id8)
        map.putIf("id9", id9)
        map.putIf("id10", id10)
        map.putIf("id11", id11)
        map.putIf("id12", id12)
        map.putIf("id13", id13)
        map.putIf("id14", id14)
        map.putIf("id15", id15)
        map.putIf("id16", id16)
        map.putIf("id17", id17)
        map.putIf("id18", id18)
        map.putIf("id19", id19)
        map.putIf("id20", id20)
        map.putIf("id21", id21)
        map.putIf("type", type)
        map.putIf("seed", seed)
        map.putIf("id22", id22)
        map.putIf("id23", id23)
        map.putIf("id24", id24)
        map.putIf("referer", referer)
        return map
    }
}
