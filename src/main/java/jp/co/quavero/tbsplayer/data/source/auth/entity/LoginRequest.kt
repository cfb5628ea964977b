/*
 * Login request body carrying only a nullable device identifier, Java-serializable.
 */
package jp.co.quavero.tbsplayer.data.source.auth.entity

import java.io.Serializable

data class LoginRequest(val device_id: String?): Serializable
