/*
 * Wraps a Kotlin function as a LiveData Observer and forwards each changed value to it unchanged.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import androidx.lifecycle.Observer
import kotlin.jvm.internal.FunctionAdapter

private class ContentPlayerObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    // Equal to any observer adapter wrapping the same function
    override fun equals(other: Any?) =
        other is Observer<*> && other is FunctionAdapter && getFunctionDelegate() == other.getFunctionDelegate()

    /**
     * The hash follows the wrapped function, matching equals, so equal adapters hash alike.
     */
    override fun hashCode() =
        getFunctionDelegate().hashCode()
}
