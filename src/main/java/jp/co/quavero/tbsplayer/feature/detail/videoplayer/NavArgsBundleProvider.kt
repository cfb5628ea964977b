package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import android.os.Bundle
import androidx.fragment.app.Fragment

private class NavArgsBundleProvider constructor(
    private val thisNavArgs: Fragment
) : () -> Bundle {
    /**
     * Throws IllegalStateException when the fragment was given no arguments bundle.
     */
    override fun invoke() = thisNavArgs.arguments ?: throw IllegalStateException("Fragment " +
            thisNavArgs + " has null arguments")
}
