/*
 * Keeps the default user stats API base address as a constant.
 */
package jp.co.quavero.tbsplayer.data.source.userstats.config

internal object UserStatsApiDef {

    const val BASE_URL = "https://api.streaming.example"

}
