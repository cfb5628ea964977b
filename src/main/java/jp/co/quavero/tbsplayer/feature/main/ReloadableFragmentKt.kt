/*
 * Casts a Fragment to ReloadableFragment, returning null when it does not implement it.
 */
@file:JvmName("ReloadableFragmentKt")

package jp.co.quavero.tbsplayer.feature.main

import androidx.fragment.app.Fragment

fun Fragment.asReloadableFragment(): ReloadableFragment? {
    if (this is ReloadableFragment) return this
    return null
}
