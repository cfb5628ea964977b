/*
 * Feeds the paged grid of viewing history, building one holder per row and binding the item at
 * each position. Reloads go through refresh, which requests the range from index 0 up to the rows
 * currently shown, and mergeList replaces the held list with each loaded result rather than adding
 * to it. Column count follows the screen size and orientation, and the grid spacing comes from
 * dimension resources.
 */
package jp.co.quavero.tbsplayer.feature.catalog.management.history

import android.content.Context
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.ItemCatalogContentManagementUserHistoryBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentFormatter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsPagingGridAdapter
import jp.co.quavero.tbsplayer.feature.parts.adapter.GridControl
import jp.co.quavero.tbsplayer.feature.parts.adapter.PagingControl
import jp.co.quavero.tbsplayer.model.UserPlaybackHistory
import jp.co.quavero.tbsplayer.util.MyScreen
import timber.log.Timber

/**
 * 視聴履歴(RecyclerView)アダプター
 */
class CatalogContentManagementUserHistoryAdapter(
    context: Context,
    lifecycle: Lifecycle,
    pagingControl: PagingControl<UserPlaybackHistory, String>,
    private val callback: CatalogCallback,
    private val formatter: ContentFormatter = ContentFormatter(context),
) : AbsPagingGridAdapter<UserPlaybackHistory, String, CatalogContentManagementUserHistoryViewHolder>(context, lifecycle, pagingControl) {

    init {
        overscrollThreshold = 72
    }

    /**
     * コンテンツリストの同期
     */
    override fun refresh() {
        // The tag prefix comes from the base adapter.
        Timber.d("$tag refresh")
        // 現状は画面状態の保存をしないので、リストの範囲のリロードを行う
        val count = if (itemCount <= 0) pagingControl.pageSize else itemCount
        // Example: with 30 rows shown, load(0, 30) fetches them all again from the start; with an
        // empty list, one page of pageSize rows is requested.
        load(0, count)
    }

    /**
     * ViewHolderの生成
     */
    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CatalogContentManagementUserHistoryViewHolder {
        val binding = ItemCatalogContentManagementUserHistoryBinding.inflate(inflater, parent, false)
        return CatalogContentManagementUserHistoryViewHolder(binding, formatter, callback)
    }

    /**
     * ViewHolderへのデータのバインド
     */
    override fun onBindViewHolder(
        holder: CatalogContentManagementUserHistoryViewHolder,
        position: Int
    ) {
        // The false argument means history rows are never drawn as selected.
        holder.bind(getItemAtPosition(position), position, false)
    }

    /**
     * 列数計算ルール
     */
    override fun getSpanCount(context: Context, myScreen: MyScreen): Int = when(myScreen.size) {
        // Phones use 2 columns; both tablet sizes use 4 columns in landscape and 3 in portrait.
        MyScreen.Size.PHONE -> 2
        MyScreen.Size.TABLET, MyScreen.Size.LARGE_TABLET -> when(myScreen.orientation) {
            MyScreen.Orientation.LANDSCAPE -> 4
            MyScreen.Orientation.PORTRAIT -> 3
        }
    }

    /**
     * グリッドの余白設定
     */
    override fun getGridConfig(context: Context): GridControl.GridConfig {
        val res = context.resources
        // The arguments follow GridConfig's parameter order: the three vertical values (top,
        // middle, bottom) come first, then the three horizontal ones (start, middle, end).
        return GridControl.GridConfig(
            res.getDimensionPixelSize(R.dimen.catalog_user_history_v_top),
            res.getDimensionPixelSize(R.dimen.catalog_user_history_v_middle),
            res.getDimensionPixelSize(R.dimen.catalog_user_history_v_bottom),
            res.getDimensionPixelSize(R.dimen.catalog_user_history_h_start),
            res.getDimensionPixelSize(R.dimen.catalog_user_history_h_middle),
            res.getDimensionPixelSize(R.dimen.catalog_user_history_h_end)
        )
    }

    /**
     * 再開時は何もしない
     */
    override fun onResume() {}

    /**
     * リスト結合のオーバライド
     */
    override fun mergeList(list: Collection<UserPlaybackHistory>) {
        // The old rows are cleared and the list is replaced by a copy of the given collection, so
        // after a refresh the grid holds exactly the loaded rows.
        clear()
        this.list = ArrayList(list)
    }
}
