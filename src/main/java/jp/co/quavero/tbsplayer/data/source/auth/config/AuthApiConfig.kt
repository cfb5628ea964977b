/*
 * Wraps a single base URL string as auth API configuration.
 */
package jp.co.quavero.tbsplayer.data.source.auth.config

class AuthApiConfig(val baseUrl:String)
