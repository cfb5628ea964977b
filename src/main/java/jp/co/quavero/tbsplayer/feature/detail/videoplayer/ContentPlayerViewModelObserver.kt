/*
 * Adapts a lambda to a LiveData Observer. Equality and hash code follow the wrapped function, so
 * two wrappers around the same lambda count as one observer, for example when removing it.
 */
package jp.co.quavero.tbsplayer.feature.detail.videoplayer

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

internal class ContentPlayerViewModelObserver(private val function: (Any?) -> Unit) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        function.invoke(value)
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun equals(other: Any?): Boolean {
        // Only observers that also expose a function delegate can be equal; they are compared by
        // that delegate.
        if (other !is Observer<*> || other !is FunctionAdapter) {
            return false
        }
        return functionDelegate == other.functionDelegate
    }

    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }
}
