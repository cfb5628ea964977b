/*
 * Builds the masthead pages of a ViewPager from a fixed list of catalog entries. instantiateItem
 * inflates one page per position and fills its thumbnail, texts and badge. It also sets a click
 * handler that routes to the CatalogCallback by masthead type. The page view itself is the key
 * object handed to the pager, which isViewFromObject compares and destroyItem removes.
 * ContentFormatter turns the description and on-air times into display text. isHome only decides
 * whether the episode badge may show.
 */
package jp.co.quavero.tbsplayer.feature.catalog.adapter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import jp.co.quavero.tbsplayer.databinding.ItemCatalogTopMastheadBinding
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.catalog.callback.onPlaylistRequested
import jp.co.quavero.tbsplayer.feature.catalog.callback.onWebRequested
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType
import jp.co.quavero.tbsplayer.model.catalogs.showcase.CatalogsShowcaseMastheadType

import timber.log.Timber

/**
 * おすすめ・特集 の Adapter.
 * 複数個もつので ViewPager経由となる.
 *
 */
internal class FeaturePagerAdapter(
        context: Context,
        private val catalogs: List<CatalogsContentData>,
        private val callback: CatalogCallback?,
        val isHome: Boolean
) : PagerAdapter() {
    private val inflater: LayoutInflater = LayoutInflater.from(context)
    private val formatter: ContentFormatter = ContentFormatter(context)

    /**
     * {@inheritDoc}
     */
    override fun getCount(): Int {
        return catalogs.size
    }

    /**
     * {@inheritDoc}
     */
    override fun isViewFromObject(view: View, obj: Any): Boolean {
        // The key returned by instantiateItem is the page view, so a page matches only its own
        // view.
        return view == obj
    }

    /**
     * {@inheritDoc}
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val data: CatalogsContentData
        try{
            // For an out-of-range position the error is logged and Unit is returned instead of a
            // view. isViewFromObject never matches Unit, and destroyItem skips it.
            data = catalogs[position]
        }catch (e:Exception){
            Timber.e(e)
            return Unit
        }

        Timber.d("Masthead :: position=$position, disabled=${data.isLinkDisabled()}")

        // create
        val binding = ItemCatalogTopMastheadBinding.inflate(inflater, container, true)


        binding.wrapped.viewClickable.setOnClickListener{
            // Taps on disabled links are ignored entirely; their ripple is reset further down.
            if(data.isLinkDisabled()){
                return@setOnClickListener
            }

            val mastheadValue = data.custom_data?.masthead_value
            val mastheadType = CatalogsShowcaseMastheadType.of(data.custom_data?.masthead_type)

            Timber.d("Masthead Click :: mastheadType=$mastheadType, mastheadValue=$mastheadValue")

            //---------------------
            // 番組一覧からのコンテンツタップの場合
            if(data.contentType.id == CatalogsContentType.PROGRAM.id){
                callback?.takeIf { data.shouldDisplayNoContents }
                        ?.onProgramRequested(data.contentId, data,  true)

            }else{
                // その他のコンテンツタップの場合
                callback?.takeIf { data.shouldDisplayNoContents }
                        ?.onDetailRequested(data.contentId, data, true)
            }

            // The six named types use mastheadValue as the target and do nothing when it is null.
            // For example, Url with a null value opens nothing. Any other result of of() opens the
            // entry's own contentId.
            when(mastheadType) {
                CatalogsShowcaseMastheadType.Playlist -> { mastheadValue?.let { callback?.onPlaylistRequested(it, data) } }
                CatalogsShowcaseMastheadType.Url -> { mastheadValue?.let { callback?.onWebRequested(it, data) } }
                CatalogsShowcaseMastheadType.Program -> { mastheadValue?.let {
                    callback?.onProgramRequested(it, data)
                } }

                CatalogsShowcaseMastheadType.Episode -> { mastheadValue?.let { callback?.onDetailRequested(it, data) } }
                CatalogsShowcaseMastheadType.Live -> {

                    mastheadValue?.let {
                    callback?.onDetailRequested(it, data)
                }
                }
                CatalogsShowcaseMastheadType.Simul -> {  mastheadValue?.let {
                    callback?.onDetailRequested(it, data)
                } }
                else -> callback?.onDetailRequested(data.contentId, data)
            }
        }


        val binder = binding.wrapped

        // Thumbnail
        ThumbnailBinder.bind(binder.thumbnailImage, data.thumbnailUrl, ThumbnailBinder.Size.MASTHEAD)

        // Ripple Effect
        if(data.isLinkDisabled()) {
            // The ripple and touch handling are reset for disabled links and bound for all others.
            TouchActionBinder.reset(null, binder.viewRipple, binder.viewClickable)
        }else{
            TouchActionBinder.bind(null, binder.viewRipple, binder.viewClickable)
        }

        // 番組名 / description / 放送予定日
        val programName = data.programName
        val description = data.firstDescription
        val onAirText = formatter.formatOnAir(data.onAirStart, data.onAirEnd)

        // The three texts show only when programName is non-blank. Otherwise they are INVISIBLE
        // rather than GONE, so the page keeps their space.
        if (programName?.isNotBlank() == true) {
            binder.titleText.apply {
                visibility = View.VISIBLE
                text = programName
            }
            binder.summaryText.apply {
                visibility = View.VISIBLE
                text = formatter.formatSummary(description)
            }
            binder.onAirText.apply {
                visibility = View.VISIBLE
                text = onAirText
            }
        }else{
            binder.titleText.visibility = View.INVISIBLE
            binder.summaryText.visibility = View.INVISIBLE
            binder.onAirText.visibility = View.INVISIBLE
        }

        // The badge needs both a non-empty head and isHome. textBudgeOriginal is nullable in the
        // binding, hence the safe calls.
        if(!TextUtils.isEmpty(data.custom_data?.episodeBadge?.head) && isHome){
            binder.textBudgeOriginal?.apply { visibility = View.VISIBLE }
            binder.textBudgeOriginal?.apply { text = data.custom_data?.episodeBadge?.head }
        }else{
            binder.textBudgeOriginal?.apply { visibility = View.GONE }
        }


        // 表示
        val itemView = binding.root

        // The root returned here is the key object that isViewFromObject and destroyItem later
        // receive.
        return itemView
    }

    /**
     * {@inheritDoc}
     */
    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        (obj as? View)?.let {
            // Keys that are not views, such as the Unit from a bad position, are ignored.
            container.removeView(it)
        }
    }
}
