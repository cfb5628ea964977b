/*
 * Returns the same fragment it was constructed with on every call.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import androidx.fragment.app.Fragment

private class VmFragment1 constructor(
    private val fragment: Fragment
) : () -> Fragment {
    override fun invoke() = fragment
}
