/*
 * Base RecyclerView adapter for a looping list. Item count and position mapping come from an
 * ExtLoopCtrl, so many adapter positions can show the same data item. Subclasses bind data in
 * _onBindViewHolder and may return a clickable view to get click reporting. Setting currentItem
 * goes through updateCurrentItem, which refreshes the affected rows and then notifies
 * onCurrentItemMoveListener.
 */
package jp.co.quavero.tbsplayer.widgets.extloop

import android.content.Context
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.RecyclerView

/**
 * 無限リスト・クリックリスナー付きベースアダプタ
 * @param context コンテキスト
 * @param loopCtrl 無限リスト対応用コントローラ
 * @param list リストデータ
 */
abstract class ExtLoopListAdapter<T, VH : RecyclerView.ViewHolder>
constructor(
        protected val context: Context,
        protected val loopCtrl: ExtLoopCtrl,
        list: List<T>
        ) : RecyclerView.Adapter<VH>()
{
    companion object {
        const val NO_POSITION = -1
    }

    /**
     * カレントアイテム変更通知用リスナ
     * @see currentItem
     */
    interface OnCurrentItemMoveListener {
        /**
         * @param oldPosition 変更前のカレントポジション
         * @param newPosition 変更後のカレントポジション
         */
        fun onCurrentItemMove(oldPosition: Int, newPosition: Int)
    }
    var onCurrentItemMoveListener: OnCurrentItemMoveListener? = null

    /**
     * リストアイテムクリック用リスナ
     */
    interface OnListItemClickListener<T> {
        /**
         * @param view ビューホルダが提供するクリック可能なビュー
         * @param position 無限リスト対応処理前のScrollerの座標
         * @param item リストデータ
         */
        fun onListItemClick(view: View, position: Int, item: T)
    }
    var onListItemClickListener: OnListItemClickListener<T>? = null

    protected val list = list
    protected val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * 無限リスト対応のカレントアイテム
     * @see updateCurrentItem
     */
    var currentItem: Int = NO_POSITION
        set(value) { field = updateCurrentItem(field, value) }

    /**
     * This is the controller's virtual count, which can exceed list.size; InfiniteExtLoopCtrl
     * reports Int.MAX_VALUE.
     */
    override fun getItemCount() = loopCtrl.getCount()

    override fun onBindViewHolder(holder: VH, position: Int) {
        // The adapter position is virtual and must be mapped before indexing list. With
        // InfiniteExtLoopCtrl over 5 items, position 12 maps to index 2.
        val realPos = loopCtrl.toRealPosition(position)
        val item = list[realPos]

        _onBindViewHolder(holder, item, position, realPos)

        // The listener is set again on each bind and reports the virtual position, not realPos,
        // together with the item.
        clickableView(holder)?.setOnClickListener { v ->
            doOnListItemClick(v, position, item)
        }
    }

    /**
     * 派生クラスにてリストデータにバインドさせる
     * @param realPosition 無限リスト無効時のpositionと同等となる座標
     */
    protected abstract fun _onBindViewHolder(holder: VH, item: T, virtPosition: Int, realPosition: Int)

    /**
     * 指定ビューホルダがクリック可能なビューを持っている場合、リスナを設定する。
     * ここに登録されたビューを onClickしたときに onListItemClickListener にて通知する。
     * 無限リストに対応するためにリスナを設定する場合、このメソッドを override すること。
     * デフォルトの実装ではnullとなる
     * @see onListItemClickListener
     */
    protected open fun clickableView(holder: VH): View? = null

    /**
     * The currentItem setter calls this and stores its return value. Going from 3 to 7 refreshes
     * rows 3 and 7. Setting 3 again refreshes row 3 once but still notifies the listener.
     * NO_POSITION (-1) on either side skips that row's refresh.
     */
    protected open fun updateCurrentItem(oldValue: Int, newValue: Int): Int {
        if (oldValue >= 0) notifyItemChanged(oldValue)
        if (newValue >= 0 && newValue != oldValue) notifyItemChanged(newValue)

        doOnCurrentItemMove(oldValue, newValue)
        return newValue
    }

    protected open fun doOnListItemClick(view: View, position: Int, item: T) {
        onListItemClickListener?.onListItemClick(view, position, item)
    }
    protected open fun doOnCurrentItemMove(oldPosition: Int, newPosition: Int) {
        onCurrentItemMoveListener?.onCurrentItemMove(oldPosition, newPosition)
    }
}
