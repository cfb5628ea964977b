/*
 * Builds the catalog top screen as a vertical list with one row per playlist, where each row
 * carries its own child adapter chosen by playlist type. submitData must run before any rows
 * appear: it rebuilds catalogTopItemList, filters the playlists and their items, and creates the
 * child adapters. The playlist type id doubles as the view type, so getItemViewType and
 * onCreateViewHolder must agree on the same ids. setupSlider is a static helper that gives a row's
 * inner RecyclerView a horizontal SlideLayoutManager.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.IntegerRes
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType
import jp.co.quavero.tbsplayer.model.catalogs.playlist.CatalogsPlaylist
import jp.co.quavero.tbsplayer.model.catalogs.showcase.CatalogsShowcaseData
import jp.co.quavero.tbsplayer.util.MyScreen
import jp.co.quavero.tbsplayer.widgets.SlideLayoutManager
import timber.log.Timber

// カタログトップのプレイリストをタイプ別に表示するAdapter
class CatalogTopAdapter(
    // RecyclerView Adapterに与えられているcontext
    private val context: Context,
    private val lifecycleOwner: LifecycleOwner,
    public val callback: CatalogCallback?,

    private val mastheadViewHeight: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    // カタログItem
    private val catalogTopItemList = arrayListOf<CatalogTopItem>()

    // スクリーンのサイズを評価
    private val myScreen = MyScreen.decide(context)
    // このAdapter内で利用するInflater
    private val inflater = LayoutInflater.from(context)

    // (データ設定) ----------------------------------------------------------------------------------------------

    // カタログが空でないプレイリストごとにAdapterを生成して保持する
    fun submitData(isHome: Boolean, showcaseData: CatalogsShowcaseData) {

        // Clearing first makes each call replace the rows rather than append to them; when
        // playlists is null, the list stays empty.
        catalogTopItemList.clear()

        // Playlists whose catalogs is null or empty are dropped, because null == true is false.
        // Example: three playlists with 2, 0 and null items yield one row.
        showcaseData.playlists?.filter { it.catalogs?.isNotEmpty() == true }?.let { playlists ->
            playlists.forEach { playlist ->
                val item = CatalogTopItem(
                    playlist,
                    createAdapter(isHome, playlist)
                )

                catalogTopItemList.add(item)
            }
        }

        // The whole list is replaced, so a full refresh is signalled instead of per-item changes.
        notifyDataSetChanged()
    }

    /**
     * Returns Any because the branches produce unrelated adapter classes; the value is stored
     * untyped in CatalogTopItem.adapter.
     */
    private fun createAdapter(isHome: Boolean, playlist: CatalogsPlaylist): Any {
        // 表示フラグが1でない番組を除外したリスト
        val arr = playlist.catalogs?.filter {
            // Program items stay only when custom_data.display is 1, and a null custom_data drops
            // them too. Example: five items that include two programs flagged 1 and 0 leave four.
            // This runs after the playlist-level emptiness check, so a playlist made only of
            // hidden programs still gets a row with an empty adapter.
            if(it.contentType == CatalogsContentType.PROGRAM) {
                // 番組タイプの場合だけは flagが1ならtrue
                it.custom_data?.display == 1
            } else {
                // それ以外はtrue
                true
            }
        }
        Timber.i("createAdapter Filter display flag ${playlist.display_name} size:${playlist.catalogs?.size} > ${arr?.size}")

        // プレイリストのタイプ別にAdapterを生成
        return when(playlist.playlistType) {
            // The masthead adapter takes its list through the constructor and the others through
            // submitList; in every branch, a null filtered list becomes an empty one.
            CatalogsPlaylist.PlaylistType.MASTHEAD -> {
                // PagerAdapter: ドット付きスライド型
                FeaturePagerAdapter(context, arr ?: arrayListOf(), callback, isHome)
            }
            CatalogsPlaylist.PlaylistType.RANKING -> {
                // ランキング：スライド型
                ContentRankingSlideAdapter(context, callback, isHome).apply { submitList(arr ?: arrayListOf()) }
            }
            CatalogsPlaylist.PlaylistType.LIVE -> {
                // liveアイテムスライダーのadapter
                ContentLiveSlideAdapter(context, callback, isHome).apply { submitList(arr ?: arrayListOf()) }
            }
            CatalogsPlaylist.PlaylistType.BANNER -> {
                // バナーのadapter
                CatalogShowcaseBannerAdapter(context, callback, isHome).apply { submitList(arr ?: arrayListOf()) }
            }
            else -> {
                // スライド型ならContentAdapter
                ContentSlideAdapter(context, callback, isHome).apply { submitList(arr ?: arrayListOf()) }
            }
        }
    }

    // プレイリストのタイプIDをViewTypeとして返す
    override fun getItemViewType(position: Int) : Int {

        // Playlists of the same type share one view type, so their holders are recycled among
        // them.
        return catalogTopItemList[position].playlist.playlistType.id
    }

    // (要素数) ----------------------------------------------------------------------------------------------

    override fun getItemCount(): Int = catalogTopItemList.size

    // (作成) ----------------------------------------------------------------------------------------------

    // viewTypeに対応するViewHolderを生成して返す
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) : RecyclerView.ViewHolder {

        // 該当タイプ以外は通常のViewHolderを適用
        return if(viewType == CatalogsPlaylist.PlaylistType.MASTHEAD.id) {

            // The masthead holder gets mastheadViewHeight instead of myScreen, while the banner
            // holder below gets neither.
            SlideMastheadViewHolder.create(
                context,
                inflater,
                lifecycleOwner,
                parent,
                callback,
                mastheadViewHeight
            )
        } else if(viewType == CatalogsPlaylist.PlaylistType.RANKING.id) {
            SlideTbsFreeRankingViewHolder.create(
                context,
                inflater,
                lifecycleOwner,
                parent,
                myScreen,
                callback
                )
        } else if(viewType == CatalogsPlaylist.PlaylistType.LIVE.id) {
            SlideLiveViewHolder.create(
                context,
                inflater,
                lifecycleOwner,
                parent,
                myScreen,
                callback
                )
        } else if(viewType == CatalogsPlaylist.PlaylistType.BANNER.id) {
            BannerViewHolder.create(
                context,
                inflater,
                lifecycleOwner,
                parent,
                callback
            )
        } else {
            // Any view type other than the four above lands here, matching the else branch of
            // createAdapter that builds a ContentSlideAdapter.
            SlideNormalViewHolder.create(
                context,
                inflater,
                lifecycleOwner,
                parent,
                myScreen,
                callback
                )
        }
    }

    // (結合) ----------------------------------------------------------------------------------------------

    // ViewHolderに該当位置のカタログItemを結合する
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        // TIPS: holderのベースはすべてSlideCatalogTopViewHolder
        val viewHolder = (holder as SlideCatalogTopViewHolder<*>)
        // The cast above throws ClassCastException for any holder that does not extend
        // SlideCatalogTopViewHolder.
        val item = catalogTopItemList[position]
        viewHolder.bind(item)
    }

    // (コンパニオン) ----------------------------------------------------------------------------------------------

    companion object {

        // RecyclerViewにスライド用のLayoutManagerをセットアップする
        fun setupSlider(context: Context, recyclerView: RecyclerView, myScreen: MyScreen, @IntegerRes ratioResId: Int) {

            // The integer read from ratioResId is passed to SlideLayoutManager, so ratioResId must
            // name an integer resource or getInteger throws Resources.NotFoundException.
            recyclerView.layoutManager =
                 SlideLayoutManager(
                        context,
                        RecyclerView.HORIZONTAL,
                        false,
                        context.resources.getInteger(ratioResId)
                    )
        }
    }
}
