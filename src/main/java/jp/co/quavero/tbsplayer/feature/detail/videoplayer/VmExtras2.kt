/*
 * Resolves CreationExtras in a fixed order: the caller's producer, then the default extras of an
 * owner that has a default factory, then CreationExtras.Empty.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class VmExtras2 constructor(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // A supplied producer's result is never null, so the owner delegate is touched only
        // without one.
        return extrasProducer?.invoke() ?: (ownerDelegate.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras ?:
        CreationExtras.Empty
    }
}
