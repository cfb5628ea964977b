/*
 * Reads the fragment's arguments Bundle at each call and throws IllegalStateException if the
 * fragment has no arguments.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import android.os.Bundle
import androidx.fragment.app.Fragment

private class NavArgsBundleProvider constructor(
    private val fragment: Fragment
) : () -> Bundle {
    override fun invoke() = fragment.arguments ?: throw IllegalStateException("Fragment " +
            fragment + " has null arguments")
}
