/*
 * Calls the given producer and casts its result to ViewModelStoreOwner, throwing for null or other
 * types.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import androidx.lifecycle.ViewModelStoreOwner

@Suppress("UNCHECKED_CAST")
private class VmOwnerProducer1 constructor(
    private val ownerProducer: () -> Any?
) : () -> ViewModelStoreOwner {
    override fun invoke() = ownerProducer() as ViewModelStoreOwner
}
