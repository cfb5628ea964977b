/*
 * Shows catalog items as tappable banner images in a RecyclerView and turns each tap into a
 * callback request chosen by the item's banner type. onCreateViewHolder inflates the banner
 * layout, and _onBindViewHolder hands each item to ViewHolder.bind, which loads the thumbnail and
 * installs the click handler. The handler reads banner_type and banner_value from custom_data when
 * the tap happens, not when the item is bound. bannerSpaceDecoration is separate from the adapter,
 * and the hosting list must add it to get the vertical spacing.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.ItemCatalogBannerBinding
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.catalog.callback.onPlaylistRequested
import jp.co.quavero.tbsplayer.feature.catalog.callback.onWebRequested
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsListAdapter
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsViewHolder
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.showcase.CatalogsShowcaseBannerType
import timber.log.Timber

/**
 * カタログ 通常タイプ スライド プレイリストバナー
 */
open class CatalogShowcaseBannerAdapter(
    context: Context,
    val callback: CatalogCallback?,
    val isHome: Boolean
) : AbsListAdapter<CatalogsContentData, CatalogShowcaseBannerAdapter.ViewHolder>(context) {

    //  アイテム間マージン サイズ計算を遅延化
    private val verticalOffset: Int by lazy {
        // Resolved on the first getItemOffsets call and then cached for the adapter's lifetime, so
        // the dimension resource is read only once.
        context.resources.getDimensionPixelSize(R.dimen.catalog_show_case_banner_item_vertical_offset)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {

        // Inflated with attachToParent false because RecyclerView attaches the item view itself.
        val binding = ItemCatalogBannerBinding.inflate(inflater, parent, false)

        return ViewHolder(binding)
    }

    override fun _onBindViewHolder(
        holder: ViewHolder,
        item: CatalogsContentData,
        position: Int,
        isSelected: Boolean
    ) {
        holder.bind(item, position, isSelected)
    }

    inner class ViewHolder(binding: ItemCatalogBannerBinding)
        : AbsViewHolder<CatalogsContentData, ItemCatalogBannerBinding>(binding) {

        override fun bind(item: CatalogsContentData, position: Int, isSelected: Boolean) {

            val clickableView = getClickableView()
            val thumbnailView = getThumbnailView(item)
            val thumbnailUrl = getThumbnailUrl(item)

            // When the item has no thumbnail URL, no load is requested and the image view is left
            // as it is.
            thumbnailUrl?.let { loadThumbnail(thumbnailView, it) }

            TouchActionBinder.bind(null, getRippleView(), getClickableView())
            clickableView.setOnClickListener {
                val bannerValue = item.custom_data?.banner_value
                val bannerType = CatalogsShowcaseBannerType.of(item.custom_data?.banner_type)
                // Display-type banners are only shown, so tapping them does nothing.
                if (bannerType == CatalogsShowcaseBannerType.Display) return@setOnClickListener
                // バナー値が無い場合はコンテンツIDで遷移する
                if (bannerValue.isNullOrEmpty() && bannerType != CatalogsShowcaseBannerType.Default) {
                    // Example: a Program banner with an empty banner_value opens the program by
                    // contentId, and a Live banner with a null value opens detail by contentId;
                    // both pass true. Default is excluded from this fallback, so it always falls
                    // through to the when below.
                    if (bannerType == CatalogsShowcaseBannerType.Program) {
                        callback?.onProgramRequested(item.contentId, item, true)
                    } else {
                        callback?.onDetailRequested(item.contentId, item, true)
                    }
                    return@setOnClickListener
                }
                // The click returns after the content ID fallback, so the when below does not run then.
                // Each of its branches calls back only when bannerValue is non-null.
                Timber.d("Banner Click :: bannerType=$bannerType, bannerValue=$bannerValue")
                // Default, and any type not listed, reaches the else branch, which is the only
                // branch here that passes true as the third argument.
                when (bannerType) {
                    CatalogsShowcaseBannerType.Playlist -> {
                        bannerValue?.let { callback?.onPlaylistRequested(it, item) }
                    }
                    CatalogsShowcaseBannerType.Url -> {
                        bannerValue?.let { callback?.onWebRequested(it, item) }
                    }
                    CatalogsShowcaseBannerType.Program -> {
                        bannerValue?.let { callback?.onProgramRequested(it, item) }
                    }
                    CatalogsShowcaseBannerType.Live,
                    CatalogsShowcaseBannerType.Simul,
                    CatalogsShowcaseBannerType.Episode -> {
                        bannerValue?.let { callback?.onDetailRequested(it, item) }
                    }
                    else -> {
                        bannerValue?.let { callback?.onDetailRequested(it, item, true) }
                    }
                }
            }
        }

        private fun loadThumbnail(imageView: ImageView, url: String) {

            Timber.d("Banner loadThumbnail :: url=$url")
            ThumbnailBinder.bind(
                imageView,
                url = url
            )
        }

        /**
         * Returns bannerImage whatever item is passed in.
         */
        private fun getThumbnailView(item: CatalogsContentData): ImageView =
            binding.bannerImage

        private fun getClickableView(): View =
            binding.viewClickable

        private fun getRippleView(): View =
            binding.viewRipple

        private fun getThumbnailUrl(item: CatalogsContentData): String? =
            item.thumbnailUrl
    }

    /**
     * Public so the owner can add it to the RecyclerView. Every item gets verticalOffset above and
     * below, so neighbours are separated by twice the offset; for example, 8px gives 16px between
     * banners and 8px at the list's top and bottom edges.
     */
    val bannerSpaceDecoration: RecyclerView.ItemDecoration = object : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(
            outRect: Rect,
            view: View,
            parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // 上下に余白を付ける
            outRect.top = verticalOffset
            outRect.bottom = verticalOffset
            // 左右の余白は付けない
            outRect.left = 0
            outRect.right = 0
        }
    }
}
