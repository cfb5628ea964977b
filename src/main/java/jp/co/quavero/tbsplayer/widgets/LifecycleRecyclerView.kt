/*
 * Reacts only once it has been registered with a lifecycle through addObserver; then ON_DESTROY
 * clears the adapter, so the view stops holding it.
 */
package jp.co.quavero.tbsplayer.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * ON_DESTROYでadapterを解放する
 */
class LifecycleRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr), LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        adapter = null
    }
}
