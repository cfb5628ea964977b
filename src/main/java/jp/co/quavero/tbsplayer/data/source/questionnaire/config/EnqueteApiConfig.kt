/*
 * Carries only the base URL for the enquete API.
 */
package jp.co.quavero.tbsplayer.data.source.questionnaire.config

class EnqueteApiConfig(val baseUrl: String)
