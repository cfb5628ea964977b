/*
 * Shows EcLink items in a horizontal slide list. onCreateViewHolder inflates one row binding, and
 * _onBindViewHolder hands each item to the inner ViewHolder. Tapping a row sends the whole EcLink
 * to the adapter's callback. ViewHolder is an inner class because it reads that callback.
 * getSlideConfig supplies the spacing values, and setItemDecoration attaches slideSpaceDecoration
 * to a RecyclerView.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.EcLink
import jp.co.quavero.tbsplayer.databinding.ItemEcLinkSlideBinding
import jp.co.quavero.tbsplayer.feature.catalog.callback.EcLinkCallback
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsSlideAdapter
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsViewHolder
import jp.co.quavero.tbsplayer.feature.parts.view.setTextOrGone

/**
 * EcLinkSlideAdapter. *
 */
class EcLinkSlideAdapter(
        context: Context,
        val callback: EcLinkCallback?
) : AbsSlideAdapter<EcLink, EcLinkSlideAdapter.ViewHolder>(context, true) {

    override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
    ): ViewHolder {
        // The attach flag is false because RecyclerView adds the row view itself once the holder
        // is returned.
        return ViewHolder(
            binding = ItemEcLinkSlideBinding.inflate(inflater, parent, false)
        )
    }

    override fun _onBindViewHolder(
            holder: ViewHolder,
            item: EcLink,
            position: Int,
            isSelected: Boolean
    ) = holder.bind(item, position, isSelected)

    /**
     * Only the gap between items comes from resources; the start and end values are zero.
     */
    override fun getSlideConfig(context: Context) = SlideConfig(
            h_start = 0,
            h_middle = context.resources.getDimensionPixelSize(R.dimen.catalog_slide_h_middle),
            h_end = 0
    )

    /**
     * addItemDecoration adds the decoration again on every call, so call this once per
     * RecyclerView.
     */
    fun setItemDecoration(recyclerView: RecyclerView) { recyclerView.addItemDecoration(slideSpaceDecoration)}

    inner class ViewHolder(
            binding: ItemEcLinkSlideBinding
    ) : AbsViewHolder<EcLink, ItemEcLinkSlideBinding>(binding) {

        private val thumbnailSize = ThumbnailBinder.Size.NORMAL

        private fun getThumbnailView(item: EcLink): ImageView = binding.thumbnailImage
        private fun getClickableView() : View = binding.viewClickable
        private fun getThumbnailUrl(item: EcLink): String? = item.image
        private fun getRippleView() : View = binding.viewRipple
        /**
         * Rows here load through bindWhenEmptyUnbind with NORMAL size, not ThumbnailBinder.bind as
         * the other binders do.
         */
        private fun loadThumbnail(imageView: ImageView, url: String?) =
                ThumbnailBinder.bindWhenEmptyUnbind(imageView, url, thumbnailSize)
        private fun requestDetail(item: EcLink) {
            callback?.onEcDetailRequested(item)
        }

        override fun bind(
                item: EcLink,
                position: Int,
                isSelected: Boolean
        ) {
            // The same clickable view gets both the touch effect and the click listener set below.
            val clickableView = getClickableView()
            loadThumbnail(getThumbnailView(item), getThumbnailUrl(item))
            TouchActionBinder.bind(
                    actionView = null,
                    rippleView = getRippleView(),
                    clickableView = getClickableView()
            )

            // The listener is replaced on every bind, so a recycled holder opens the item it shows
            // now, not the one it first showed.
            clickableView.setOnClickListener { requestDetail(item) }

            bindData(item, position)
        }


        /**
         * バインディング設定.
         *
         * @param item データクラス
         */
        @SuppressLint("SetTextI18n")
        private fun bindData(item: EcLink, position: Int) {
            binding.title.setTextOrGone(item.name)
            // The yen sign is passed to getPriceText as the currency prefix.
            binding.price.setTextOrGone(item.getPriceText("¥"))
            binding.ecLink.setTextOrGone(item.ec_name)
            // Visibility is set in both branches, so a recycled row that showed a sold-out item
            // does not keep the label.
            binding.labelSoldout.visibility = if(item.soldout) View.VISIBLE else View.GONE
        }
    }
}
