/*
 * Holds one ad-tracking log record whose fields are already strings, plus a mutable Builder that
 * collects typed inputs and enums. A caller sets Builder properties in any order and then calls
 * build(). build() runs each value through the base class's required, requiredLong, requiredAny or
 * optional helpers and places the results into the constructor by position. export() then turns
 * the record into an ordered key/value map keyed by the short parameter names. The nested enums
 * supply the fixed strings for the tracking, device, roll and metrics fields.
 */
package jp.co.quavero.tbsplayer.data.source.vr.entity

import jp.co.quavero.tbsplayer.data.source.common.mapper.putIf

/**
 * VR広告ログ
 */
data class VrApiAdLog(
        val a: String,
        val r: String,
        val t: String,
        val appid: String,
        val dcid: String,
        val dnt: String,
        val dctype: String,
        val dcos: String,
        val dcosver: String?,
        val ref: String?,
        val url: String?,
        val site: String,
        val pc: String,
        val ad: String,
        val roll: String,
        val metrics: String,
        val luid: String,
        val u1: String?,
        val u2: String?,
        val u3: String?,
        val u4: String?,
        val u5: String?,
        val u6: String?,
        val u7: String?,
        val u8: String?,
        val u9: String?,
        val ptag: String?,
        val hci: String?,
        val hca: String?,
        val hce: String?,
        val hpc: String?,
        val hcr: String?,
        val hld: String?) : VrApiAbsLog() {

    /**
     * A LinkedHashMap is used so keys come out in the order they are inserted below; the initial
     * capacity of 64 is above the 33 keys this method can add. Non-null fields go through put and
     * nullable ones through putIf, so putIf decides what happens to an absent optional value.
     */
    override fun export(): Map<String, String> = LinkedHashMap<String, String>(64).apply {

        put("a", a) // アカウントID

        put("r", r) // タイムスタンプ

        put("t", t) // 広告タグ種別

        put("appid", appid) // アプリID
        put("dcid", dcid) // デバイスID
        put("dnt", dnt) // Do Not Track, 1: ユーザからオプトアウトあり, 0: ユーザからオプトアウトなし
        put("dctype", dctype) // デバイス種別, phone:スマートフォン, tablet:タブレット, tv:テレビ
        put("dcos", dcos) // デバイスOS (ios, android, androidtv, firetv, appletv)
        putIf("dcosver", dcosver) // OSバージョン

        putIf("ref", ref) // リファラ
        putIf("url", url) // URL

        put("site", site) // サイトID
        put("pc", pc) // 番組ID
        put("ad", ad) // 広告ID
        put("roll", roll) // 広告ロール, pre:プレロール, mid:ミッドロール, post:ポストロール
        put("metrics", metrics) // メトリクス (0, 25, 50, 75, 100)
        put("luid", luid) // UUID

        putIf("u1", u1) // 自由に使えるフィールド
        putIf("u2", u2) // 自由に使えるフィールド
        putIf("u3", u3) // 自由に使えるフィールド
        putIf("u4", u4) // 自由に使えるフィールド
        putIf("u5", u5) // 自由に使えるフィールド
        putIf("u6", u6) // 自由に使えるフィールド
        putIf("u7", u7) // 自由に使えるフィールド
        putIf("u8", u8) // 自由に使えるフィールド
        putIf("u9", u9) // 自由に使えるフィールド

        putIf("ptag", ptag)
        putIf("hci", hci)
        putIf("hca", hca)
        putIf("hce", hce)
        putIf("hpc", hpc)
        putIf("hcr", hcr)
        putIf("hld", hld)

    }

    /**
     * Every property defaults to null, so a builder can be filled step by step; nothing is checked
     * until build(). Several names differ from the record's keys: gaid feeds dcid, uuid feeds
     * luid, programId feeds pc and timestamp feeds r.
     */
    class Builder(
            var accountId: String? = null,
            var timestamp: Long? = null,
            var tagType: String? = null,
            var appId: String? = null,
            var gaid: String? = null,
            var dnt: DoNotTrack? = null,
            var deviceType: DeviceType? = null,
            var deviceOS: String? = null,
            var deviceOSVersion: String? = null,
            var ref: String? = null,
            var url: String? = null,
            var site: String? = null,
            var programId: String? = null,
            var adId: String? = null,
            var roll: Roll? = null,
            var metrics: Metrics? = null,
            var uuid: String? = null,
            var u1: String? = null,
            var u2: String? = null,
            var u3: String? = null,
            var u4: String? = null,
            var u5: String? = null,
            var u6: String? = null,
            var u7: String? = null,
            var u8: String? = null,
            var u9: String? = null,
            var ptag: String? = null,
            var hci: String? = null,
            var hca: String? = null,
            var hce: String? = null,
            var hpc: String? = null,
            var hcr: String? = null,
            var hld: String? = null) : VrApiAbsLog.Builder<VrApiAdLog>("VrApiAdLog") {

        /**
         * Arguments are positional and must keep the constructor's order; swapping two String
         * lines would still compile but would put values under the wrong keys. The first argument
         * of each call is a label string passed to the helper. The lambda given to requiredAny
         * maps an enum to its value, so Roll.MID becomes "mid". The timestamp Long goes through
         * requiredLong, and that result becomes r.
         */
        override fun build() = VrApiAdLog(
                required("accountId", accountId),
                requiredLong("random", timestamp),
                required("tagType", tagType),
                required("appId", appId),
                required("gaid", gaid),
                requiredAny("dnt", dnt) { it.value },
                requiredAny("deviceType", deviceType) { it.value },
                required("deviceOs", deviceOS),
                optional("deviceOsVersion", deviceOSVersion),
                optional("ref", ref),
                optional("ur", url),
                required("site", site),
                required("programId", programId),
                required("adId", adId),
                requiredAny("roll", roll) { it.value },
                requiredAny("metrics", metrics) { it.value },
                required("uuid", uuid),
                optional("u1", u1),
                optional("u2", u2),
                optional("u3", u3),
                optional("u4", u4),
                optional("u5", u5),
                optional("u6", u6),
                optional("u7", u7),
                optional("u8", u8),
                optional("u9", u9),
                optional("ptag", ptag),
                optional("hci", hci),
                optional("hca", hca),
                optional("hce", hce),
                optional("hpc", hpc),
                optional("hcr", hcr),
                optional("hld", hld)
        )

    }

    /** タグタイプ */
    enum class TagType(val value: String) {
        /**
         * The Builder's tagType is a plain String, so a caller holding a TagType would pass its
         * value, for example "appl" for APPL.
         */
        BROWSER("browser"), // ブラウザ
        APPL("appl") // アプリ
    }

    /** DNT (Do not track) */
    enum class DoNotTrack(val dnt: Int, val value: String = dnt.toString()) {
        /**
         * value defaults to dnt.toString(), so OPT_OUT exports as "1" and OPT_IN as "0" through
         * requiredAny in build().
         */
        OPT_IN(0), // 0: ユーザからオプトアウトなし
        OPT_OUT(1) // 1: ユーザからオプトアウトあり
    }


    /** デバイス種別 */
    enum class DeviceType(val value: String) {
        PHONE("phone"), // スマートフォン
        TABLET("tablet"), // タブレット
        TV("tv") // TV
    }

    /** デバイスOS */
    enum class DeviceOS(val value: String) {
        /**
         * The Builder's deviceOS is a plain String rather than this enum, so a caller holding a
         * constant would pass its value, for example "firetv" for FIRE_TV.
         */
        IOS("ios"), // iOS
        ANDROID("android"), // Android
        ANDROID_TV("androidtv"), // Android TV
        FIRE_TV("firetv"), // Fire TV
        APPLE_TV("appletv") // Apple TV
    }

    /** Roll */
    enum class Roll(val value: String) {
        PRE("pre"), // プリロール
        MID("mid"), // ミッドロール
        POST("post") // ポストロール
    }

    /** メトリックス */
    enum class Metrics(val metrics: Int, val value: String = metrics.toString()) {
        /**
         * These follow the same pattern as DoNotTrack: M_75 has metrics 75 and value "75", and
         * that string becomes the record's metrics field.
         */
        M_0(0), M_25(25), M_50(50), M_75(75), M_100(100)
    }

}
