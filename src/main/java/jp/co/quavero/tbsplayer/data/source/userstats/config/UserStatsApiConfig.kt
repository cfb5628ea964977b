/*
 * Holds the base address that the user stats API client is configured with.
 */
package jp.co.quavero.tbsplayer.data.source.userstats.config

class UserStatsApiConfig(val baseUrl: String)
