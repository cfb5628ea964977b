/*
 * Top-level accessors for build-flag features and for the companion object's state-change
 * timestamp and splash flag.
 */
@file:JvmName("TbsFreeApplicationKt")

package jp.co.quavero.tbsplayer.feature.app

import jp.co.quavero.tbsplayer.BuildConfig
import jp.co.quavero.tbsplayer.util.auth.isLoggedIn

val isNotLoggedInResumeFeatured
    get() = BuildConfig.NOT_LOGGED_IN_RESUME_FEATURED

val isPlaybackResumeEnabled: Boolean
    get() {
        // True when the user is logged in or the build enables resume for logged-out users.
        return isLoggedIn() || isNotLoggedInResumeFeatured
    }

/**
 * Callers keep the returned stamp to pass to isStateChanged later.
 */
fun updateStateChangedMillis(): Long {
    val currentTimeMillis = System.currentTimeMillis()
    TbsFreeApplication.lastStateChangedMillis = currentTimeMillis
    return currentTimeMillis
}

fun getLastStateChangedMillis(): Long {
    return TbsFreeApplication.lastStateChangedMillis
}

fun isStateChanged(millis: Long): Boolean {
    // For example, if a caller stored 1000 and a later update set 1500, isStateChanged(1000)
    // returns true; with no update since, it returns false.
    return (TbsFreeApplication.lastStateChangedMillis != millis)
}

fun isSimplifySplash(): Boolean {
    return TbsFreeApplication.simplifySplash
}

fun setSimplifySplash(simplify: Boolean) {
    TbsFreeApplication.simplifySplash = simplify
}
