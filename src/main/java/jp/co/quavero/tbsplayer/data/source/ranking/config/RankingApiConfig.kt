package jp.co.quavero.tbsplayer.data.source.ranking.config

/**
 * ランキングAPIの設定; rankingUrl is the absolute URL of the ranking JSON.
 */
class RankingApiConfig(val baseUrl: String, val rankingUrl: String)
