/*
 * Walks from a Fragment up through its parent fragments and returns the nearest ancestor of the
 * wanted kind. If none matches, it checks the hosting activity, and returns null when that fails
 * too.
 */
@file:JvmName("CustomToolbarHostKt")

package jp.co.quavero.tbsplayer.feature.toolbar

import androidx.fragment.app.Fragment
import jp.co.quavero.tbsplayer.feature.main.MainFragment

fun Fragment.findCustomToolbar(): CustomToolbar2? {
    var ancestor: Fragment? = this
    while (ancestor != null) {
        if (ancestor is CustomToolbarHost) {
            return ancestor.customToolbar
        }
        ancestor = ancestor.parentFragment
    }

    // The activity is checked only after every ancestor fragment, so a host fragment takes
    // precedence over a host activity.
    return if (activity is CustomToolbarHost) {
        (activity as CustomToolbarHost).customToolbar
    } else {
        null
    }
}

fun Fragment.findMainFragment(): MainFragment? {
    var ancestor: Fragment? = this
    while (ancestor != null) {
        if (ancestor is MainFragment) {
            return ancestor
        }
        ancestor = ancestor.parentFragment
    }
    return activity as? MainFragment
}
