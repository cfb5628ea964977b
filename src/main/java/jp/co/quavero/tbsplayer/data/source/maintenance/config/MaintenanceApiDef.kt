/*
 * Fixed maintenance API URLs, where the maintenance URL extends the base URL.
 */
package jp.co.quavero.tbsplayer.data.source.maintenance.config

object MaintenanceApiDef {

    // API設定（通常）
    const val BASE_URL = "https://api.player.example"

    // メインテナンスURL
    const val MAINTENANCE_URL = "$BASE_URL/static/android.json"
}
