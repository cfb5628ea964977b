/*
 * Picks the CreationExtras used to build a ViewModel. An explicit producer wins when one is given.
 * Otherwise the lazily held owner supplies its default extras, or empty extras when it has no
 * default factory.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

@Suppress("KDoc") class ContentPlayerFragmentViewModelExtrasProducer(
    private val extrasProducer: (() -> CreationExtras)?,
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner Lazy is read only when no producer was passed. The store owner is therefore
        // not resolved at all in that case.
        return extrasProducer?.invoke() ?: when (val owner = ownerDelegate.value) {
            is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
            else -> CreationExtras.Empty
        }
    }
}
