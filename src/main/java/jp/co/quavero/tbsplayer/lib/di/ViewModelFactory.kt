/*
 * Builds view models for ViewModelProvider from an injected map of class-to-provider entries, and
 * each request gets its instance from the matching provider.
 */
package jp.co.quavero.tbsplayer.lib.di

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject
import javax.inject.Provider

class ViewModelFactory @Inject constructor(
    private val creators: @JvmSuppressWildcards MutableMap<Class<out ViewModel>, Provider<ViewModel>>
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST", "ReturnCount", "RethrowCaughtException")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        val creator = (
            creators[modelClass]
                ?: creators.entries.firstOrNull {
                    // Fallback: the first mapped class that is a subtype of the request, in map
                    // iteration order; if none is found, an exception is thrown.
                    modelClass.isAssignableFrom(it.key)
                }?.value
                ?: throw IllegalArgumentException("unknown model class $modelClass")
            )

        try {
            return (creator.get() as T)
        } catch (e: Exception) {
            throw RuntimeException(e)
        }
    }
}
