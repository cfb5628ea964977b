package jp.co.quavero.tbsplayer.data.source.vr.config

/**
 * VR計測の設定: pb (再生ビーコン), lv (ライブ視聴ビーコン), ad (広告ビーコン)
 */
class VrApiConfig(
    val pb: Pb,
    val lv: Lv,
    val ad: Ad
) {
    class Pb(val url: String, val appName: String, val accountId: String)

    class Lv(val url: String, val appName: String)

    class Ad(val baseUrl: String, val appId: String, val site: String)
}
