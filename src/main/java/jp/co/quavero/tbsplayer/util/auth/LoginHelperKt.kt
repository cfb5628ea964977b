/*
 * Login checks: the non-strict form only tests token presence, while the strict form also clears
 * expired sessions.
 */
@file:JvmName("LoginHelperKt")

package jp.co.quavero.tbsplayer.util.auth

fun isLoggedIn(isStrict: Boolean = false) = if (isStrict) LoginHelper.isLoggedIn else LoginHelper.authToken != null

fun loginState() = LoginState(isLoggedIn = isLoggedIn(), isExpiredToken = LoginHelper.isExpiredToken)
