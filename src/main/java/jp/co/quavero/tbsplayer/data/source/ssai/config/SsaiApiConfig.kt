/*
 * Holds the base address that the ssai API client is configured with.
 */
package jp.co.quavero.tbsplayer.data.source.ssai.config

class SsaiApiConfig(val baseUrl: String)
