/*
 * Serializable snapshot of the login and token-expiry flags, as built by loginState().
 */
package jp.co.quavero.tbsplayer.util.auth

import java.io.Serializable

data class LoginState(val isLoggedIn: Boolean, val isExpiredToken: Boolean) : Serializable
