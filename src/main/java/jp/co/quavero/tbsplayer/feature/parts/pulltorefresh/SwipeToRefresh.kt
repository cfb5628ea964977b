/*
 * Connects a SwipeRefreshLayout to a fragment's view lifecycle. A pull gesture calls the stored
 * reload callback, and each Boolean from the progress LiveData turns the spinner on or off.
 * onActivityCreated must run once the fragment's view exists, because it reads viewLifecycleOwner.
 * It registers this object as an observer of that lifecycle, so the view's ON_DESTROY clears the
 * listener and the stored references. Subclasses can change the colours through setup, or replace
 * the listener and the observer.
 */
package jp.co.quavero.tbsplayer.feature.parts.pulltorefresh

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.OnLifecycleEvent
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.co.quavero.tbsplayer.R
import timber.log.Timber

/**
 * Pull to refresh
 */
open class SwipeToRefresh :
    LifecycleObserver {

    /**
     * ViewLifecycleOwner
     */
    protected var _lifecycleOwner: LifecycleOwner? = null

    /**
     * SwipeRefreshLayout
     */
    protected var _view: SwipeRefreshLayout? = null

    /**
     * Progress
     */
    protected var _progress: LiveData<Boolean>? = null

    /**
     * 再読み込み
     */
    protected var _onReload: (() -> Unit)? = null

    /**
     * アタッチ
     */
    fun onActivityCreated(
        fragment: Fragment,
        view: SwipeRefreshLayout,
        progress: LiveData<Boolean>,
        onReload: () -> Unit
    ) {
        val lo = fragment.viewLifecycleOwner
        _lifecycleOwner = lo
        _view = view
        _progress = progress
        _onReload = onReload
        // Registering here lets the ON_DESTROY annotation below call onDestroyView without the
        // fragment calling it.
        lo.lifecycle.addObserver(this)
        view.setOnRefreshListener(refreshListener)
        // Because the view lifecycle owner is passed, LiveData removes this observer by itself
        // when the view is destroyed.
        progress.observe(lo, progressObserver)

        setup(view)
    }

    /**
     * 設定反映
     */
    protected open fun setup(view: SwipeRefreshLayout) {
        view.setProgressBackgroundColorSchemeResource(R.color.white)
        view.setColorSchemeResources(R.color.blue)
    }

    /**
     * デタッチ
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroyView() {
        Timber.d("#onDestroyView(): $this")
        _lifecycleOwner?.lifecycle?.removeObserver(this)
        _lifecycleOwner = null
        _view?.setOnRefreshListener(null)
        _view = null
        _progress = null
    }

    /**
     * 引き伸ばし時リスナー
     */
    protected open val refreshListener: SwipeRefreshLayout.OnRefreshListener =
        SwipeRefreshLayout.OnRefreshListener {
            // Returns without doing anything if no reload callback has been stored.
            val onReload = _onReload ?: return@OnRefreshListener
            onReload.invoke()
        }

    protected open val progressObserver: Observer<Boolean> =
        Observer { isInProgress: Boolean? ->
            val view = _view ?: return@Observer
            // A null value from the LiveData counts as false, so the spinner stops.
            view.isRefreshing = isInProgress == true
        }
}
