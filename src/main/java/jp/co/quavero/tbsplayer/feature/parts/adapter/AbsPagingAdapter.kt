/*
 * Provides a base adapter for lists loaded in pages through a PagingControl. refresh reloads from
 * position 0, and fill appends after the last item when paging is enabled. Both are skipped while
 * pagingControl.progress is true, so only one load is in flight at a time. Results arrive on the
 * UI scheduler, are merged into a key-indexed map, optionally sorted, and published as list.
 * Resuming the lifecycle triggers refresh, and overscrolling past the end or bottom during a drag
 * triggers fill. detach removes the listener and observer and cancels pending loads.
 */
package jp.co.quavero.tbsplayer.feature.parts.adapter

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import java.util.Collections

import jp.co.quavero.tbsplayer.widgets.Overscroll

import timber.log.Timber

abstract class AbsPagingAdapter<T, K, VH : RecyclerView.ViewHolder>(
    protected val context: Context,
    protected val lifecycle: Lifecycle,
    protected val pagingControl: PagingControl<T, K>,
    protected val selectionEnabled: Boolean = false
) : RecyclerView.Adapter<VH>() {

    private var _recyclerView: RecyclerView? = null
    /**
     * True only while the user drags. onOverscroll consumes it, so one drag gesture causes at most
     * one fill.
     */
    private var dragging = false

    protected open val tag = "[Paging]"
    protected val DEFAULT_OVERSCROLL_THRESHOLD = 24
    /**
     * The grid subclass reads this value once in _attach, so it must be set before attach.
     */
    var overscrollThreshold = DEFAULT_OVERSCROLL_THRESHOLD

    protected val NO_POSITION = RecyclerView.NO_POSITION
    protected val inflater = LayoutInflater.from(context)

    protected val disposables = CompositeDisposable()
    protected val handler = Handler(Looper.getMainLooper())

    /**
     * Items are keyed by pagingControl.key. Putting an existing key again replaces the value but
     * keeps its original place in the order.
     */
    protected val map = LinkedHashMap<K, T>(1024)
    /**
     * A snapshot rebuilt by mergeList; adapter positions index into this list.
     */
    protected var list = emptyList<T>()

    /**
     * Nothing is notified here, so the view shows the old rows until the next notify.
     */
    fun clear() {
        map.clear()
        list = emptyList()
    }
    
    protected fun getItemAtPosition(position: Int): T = list[position]

    override fun getItemCount() = list.size

    protected open val lifecycleObserver = object : LifecycleObserver {
        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        fun onResume() {
            this@AbsPagingAdapter.onResume()
        }
    }

    protected open val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            dragging = newState == RecyclerView.SCROLL_STATE_DRAGGING
        }
    }

    open fun refresh() {
        // Progress works as a busy flag. null or false allows a load, and true means one is
        // already running.
        if (pagingControl.progress.value != true) {
            pagingControl.progress.value = true
            Timber.d("$tag refresh")
            // Reloads as many items as are shown now, so refresh does not shrink the list.
            // Example: 45 items shown gives load(0, 45); an empty list gives load(0, pageSize).
            val count = itemCount.takeIf { it > 0 } ?: pagingControl.pageSize
            load(0, count)
        }
    }

    open fun fill() {
        if (pagingControl.isPagingEnabled) {
            if (pagingControl.progress.value != true) {
                pagingControl.progress.value = true
                Timber.d("$tag fill")
                // Example: with 40 items and pageSize 20, this calls load(40, 20).
                val position = itemCount
                val count = getFillCount(position, pagingControl.pageSize)
                load(position, count)
            }
        }
    }

    protected open fun getFillCount(position: Int, pageSize: Int): Int = pageSize

    /**
     * Both outcomes clear progress. On success, onEmpty gets whether the merged list has no items.
     * The subscription is kept in disposables so detach can cancel it.
     */
    protected open fun load(position: Int, count: Int) {
        Timber.d("$tag load $position $count")
        pagingControl
            .onLoad(position, count)
            .observeOn(pagingControl.schedulerProvider.ui)
            .subscribeBy(
                onError = {
                    pagingControl.progress.value = false
                    Timber.e(it)
                    pagingControl.onError(it)
                },
                onSuccess = {
                    mergeList(it)
                    updateLocalState()
                    notifyDataSetChanged()
                    pagingControl.progress.value = false
                    pagingControl.onEmpty(list.isEmpty())
                }
            )
            .addTo(disposables)
    }

    protected open fun updateLocalState() {}

    /**
     * With paging disabled, each result replaces everything; with it enabled, results accumulate.
     * Items whose key is null are dropped. Without a comparator, the map's insertion order is
     * kept.
     */
    protected open fun mergeList(list: Collection<T>) {
        if (!pagingControl.isPagingEnabled) {
            map.clear()
        }
        list.forEach {
            pagingControl.key(it)?.also { key ->
                map.put(key, it)
            }
        }
        val merged = map
            .values
            .toMutableList()
        pagingControl.comparator?.also {
            Collections.sort(merged, it)
        }
        this.list = merged
    }

    protected open fun onResume() = refresh()

    protected open fun _attach(recyclerView: RecyclerView) {}

    protected open fun _detach(recyclerView: RecyclerView) {}

    /**
     * The check means overscroll only counts while the finger is still dragging. Once the scroll
     * state leaves dragging, for example while settling, the overscroll is ignored.
     */
    protected open fun onOverscroll(direction: Overscroll.Direction, overscroll: Int) {
        Timber.d("$tag overscroll $direction $overscroll $dragging")
        if (dragging) {
            dragging = false
            handleOverscroll(direction, overscroll)
        }
    }

    /**
     * END and BOTTOM load the next page; other directions do nothing.
     */
    protected open fun handleOverscroll(direction: Overscroll.Direction, overscroll: Int) {
        when (direction) {
            Overscroll.Direction.END, Overscroll.Direction.BOTTOM -> fill()
            else -> {}
        }
    }

    open fun attach(recyclerView: RecyclerView) {
        _recyclerView = recyclerView
        recyclerView.adapter = this
        recyclerView.addOnScrollListener(scrollListener)
        _attach(recyclerView)
        lifecycle.addObserver(lifecycleObserver)
    }

    /**
     * Clearing disposables cancels a running load, whose callbacks would otherwise have reset
     * progress. Progress is reset here instead, so later refresh or fill calls are not blocked.
     */
    open fun detach() {
        _recyclerView?.apply {
            _detach(this)
            removeOnScrollListener(scrollListener)
            adapter = null
        }
        lifecycle.removeObserver(lifecycleObserver)
        if (disposables.size() > 0) {
            disposables.clear()
            pagingControl.progress.value = false
        }
    }
}
