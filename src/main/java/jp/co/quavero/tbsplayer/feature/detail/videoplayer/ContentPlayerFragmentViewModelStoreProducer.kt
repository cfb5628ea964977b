/*
 * Hands out the ViewModelStore of a lazily resolved owner, resolving that owner the first time a
 * store is asked for.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

@Suppress("KDoc") class ContentPlayerFragmentViewModelStoreProducer(
    private val ownerDelegate: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        return ownerDelegate.value.viewModelStore
    }
}
