/*
 * Provides a base RecyclerView adapter that holds an in-memory list, can mark one selected row,
 * and installs itself on a RecyclerView. submitList replaces the contents, runs the
 * updateLocalState hook, then rebinds everything. onBindViewHolder looks up the item and whether
 * its position is the selected one, then hands both to the subclass's _onBindViewHolder.
 * Subclasses call doSelection from their click handling. attach sets up the view from the factory
 * hooks, and detach undoes that setup.
 */
package jp.co.quavero.tbsplayer.feature.parts.adapter

import android.content.Context
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import jp.co.quavero.tbsplayer.lib.view.removeAllItemDecorations

abstract class AbsListAdapter<T, VH : RecyclerView.ViewHolder> @JvmOverloads constructor(
    protected val context: Context,
    protected val selectionEnabled: Boolean = false
) : RecyclerView.Adapter<VH>() {

    /**
     * Set by attach and cleared by detach; while null, detach leaves every view alone.
     */
    protected var _recyclerView: RecyclerView? = null

    var onListItemClickListener: ((item: T, position: Int) -> Unit)? = null
        set(value) {
            field = value
            // Rebinds every row so each visible holder is bound again with the new listener in
            // place.
            notifyDataSetChanged()
        }

    protected val NO_POSITION = RecyclerView.NO_POSITION

    protected val inflater = LayoutInflater.from(context)
    protected val list = ArrayList<T>()

    /**
     * Holds at most one index at a time. submitList does not reset it, so it keeps the same index
     * when the list is replaced.
     */
    protected var selectedPosition = NO_POSITION

    override fun getItemCount() = list.size

    protected open fun getItemAtPosition(position: Int): T = list[position]
    /**
     * Returns null instead of throwing for any index outside the list, including NO_POSITION (-1).
     */
    open fun getItemAtPositionOrNull(position: Int): T? = list.getOrNull(position)

    override fun onBindViewHolder(holder: VH, position: Int) {
        _onBindViewHolder(holder, getItemAtPosition(position), position, position == selectedPosition)
    }

    /**
     * Example with selection enabled: if row 2 is selected and row 5 is clicked, rows 2 and 5 are
     * rebound, and only row 5 gets isSelected true. The listener runs whether or not selection is
     * enabled.
     */
    protected fun doSelection(item: T, position: Int) {
        if (selectionEnabled) {
            if (selectedPosition != NO_POSITION) {
                notifyItemChanged(selectedPosition)
            }
            selectedPosition = position
            notifyItemChanged(position)
        }
        doOnListItemClick(item, position)
    }

    protected open fun doOnListItemClick(item: T, position: Int) {
        onListItemClickListener?.invoke(item, position)
    }

    protected abstract fun _onBindViewHolder(holder: VH, item: T, position: Int, isSelected: Boolean)

    protected open fun updateLocalState() {}
    protected open fun createItemDecoration(context: Context): RecyclerView.ItemDecoration? = null

    protected open fun createLayoutManager(context: Context): RecyclerView.LayoutManager {
        return LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    protected open fun _attach(recyclerView: RecyclerView) {}
    protected open fun _detach(recyclerView: RecyclerView) {}

    /**
     * The old decorations are removed before the new one is added, so repeated attach calls do not
     * stack spacing. _attach runs last and sees the adapter and layout manager already set.
     */
    open fun attach(recyclerView: RecyclerView) {
        _recyclerView = recyclerView

        val layoutManager = createLayoutManager(context)
        val itemDecoration = createItemDecoration(context)

        recyclerView.apply {
            adapter = this@AbsListAdapter
            this.layoutManager = layoutManager
            removeAllItemDecorations()
            itemDecoration?.apply(::addItemDecoration)
        }

        _attach(recyclerView)
    }

    /**
     * _detach runs first, while the view still has this adapter and its layout manager.
     */
    open fun detach() {
        _recyclerView?.apply {
            _detach(this)
            removeAllItemDecorations()
            layoutManager = null
            adapter = null
        }
        _recyclerView = null
    }

    /**
     * A null collection empties the list. The elements are copied into the adapter's own list, so
     * later changes to the caller's collection do not show up here. updateLocalState runs before
     * the rebind, so derived state matches the new items.
     */
    fun submitList(list: Collection<T>?) {
        this.list.clear()
        list?.apply(this.list::addAll)
        updateLocalState()
        notifyDataSetChanged()
    }
}
