/*
 * Shows one catalog page as a grid of content items, with an optional playlist title and summary
 * above it, a scroll shadow, pull-to-refresh and a reloadable error layout. The grid adapter is
 * built once in onCreate and outlives the view, while the binding, adapter attachment, error
 * procedure and shadow are tied to the view and released in onDestroyView. Each emission of the
 * view model's data is filtered, submitted to the adapter and then used to rebuild the playlist
 * header. The summary starts collapsed to a faded, fixed height when it spans four or more lines,
 * and a tap toggles it open or closed.
 */
package jp.co.quavero.tbsplayer.feature.catalog.pager

import android.content.Context
import android.content.Intent
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import dagger.android.support.DaggerFragment
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogPageBinding
import jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ContentGridAdapter
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsGridAdapter
import jp.co.quavero.tbsplayer.feature.parts.procedure.ReloadableErrorProcedure
import jp.co.quavero.tbsplayer.feature.parts.pulltorefresh.SwipeToRefresh
import jp.co.quavero.tbsplayer.feature.parts.shadow.ScrollShadowWithScrollView
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentType
import jp.co.quavero.tbsplayer.model.error.TFError
import timber.log.Timber

/**
 * カタログページ用フラグメント ベースクラス
 */
abstract class CatalogPageFragment : DaggerFragment(), ScrollToTopFragment {

    /** ViewModel */
    protected abstract val viewModel: CatalogPageViewModel

    /** カタログコールバック */
    protected open val catalogCallback: CatalogCallback?
        get() = parentFragment as? CatalogCallback

    /** カタログアダプタ */
    private lateinit var adapter: AbsGridAdapter<CatalogsContentData, *>

    /** カタログコールバック */
    private var callback: CatalogCallback? = null

    /** バインディング */
    protected var _binding: FragmentCatalogPageBinding? = null
    /** 制限行数 */
    private val closeSummaryLine = 4

    /** スクロールシャドウ */
    private val scrollShadow = ScrollShadowWithScrollView(R.dimen.catalog_page_shadow_threshold)

    /** 読み込み失敗時のエラーパターン */
    protected open val errorProcedure =
        object : ReloadableErrorProcedure<CatalogPageFragment, CatalogPageViewModel>() {

            /** LiveData */
            override fun getLiveData(viewModel: CatalogPageViewModel): MutableLiveData<TFError> =
                viewModel.error

            /** エラーを抑制するか */
            override fun shouldReload(
                fragment: Fragment,
                viewModel: CatalogPageViewModel,
                error: TFError
            ): Boolean {
                // データあるときはエラー表示しない
                return viewModel.data.value == null
            }

            /** 読み込み失敗時のレイアウト */
            override fun getReloadLayout(fragment: CatalogPageFragment): LayoutReloadBinding? {
                // Returns null once onDestroyView has cleared _binding, so no layout is shown for
                // a destroyed view.
                return _binding?.layoutReload
            }

            // Passes the forced flag to reload on _viewModel when that is set; the view model's
            // throttle decides whether a load actually starts.
            override fun onReload(forced: Boolean) {
                _viewModel?.reload(forced)
            }
        }

    /**
     * The callback and adapter are made here rather than in onCreateView, so the same adapter is
     * reused each time the view is recreated.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()
        callback = catalogCallback
        adapter = createContentAdapter(context, callback)
    }

    /**
     * Must run after onCreate, because the adapter it attaches is created there.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val activity = requireActivity()
        val binding = FragmentCatalogPageBinding.inflate(inflater, container, false)
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel
        _binding = binding

        // コンテンツ
        val contentList = binding.contentList
        // Paired with adapter.detach in onDestroyView so the adapter never holds a list view that
        // has been destroyed.
        adapter.attach(contentList)

        // シャドウ
        scrollShadow.attach(activity, binding.scrollShadow, binding.scrollView)

        return binding.root
    }

    /**
     * Every view-bound helper is detached before _binding is cleared, so none of them is left
     * pointing at the old views.
     */
    override fun onDestroyView() {
        adapter.detach()
        errorProcedure.detach()
        scrollShadow.detach()
        callback = null
        _binding = null
        super.onDestroyView()
    }

    /**
     * The error procedure is attached before data is observed, so a failure in the first load
     * already has a handler.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // エラーパターン
        errorProcedure.attach(this, viewModel)

        // カタログコンテンツ取得
        viewModel.data.observe(viewLifecycleOwner) { list ->
            val listFilter = list?.filter {
                // Non-PROGRAM items are always kept, and a PROGRAM item is kept only when its
                // custom_data.display is 1. For example, a PROGRAM with null custom_data is
                // dropped. A null list stays null, so the adapter receives null.
                when {
                    it.contentType != CatalogsContentType.PROGRAM -> true
                    it.custom_data?.display == 1 -> true
                    else -> false
                }
            }
            Timber.i("onActivityCreated Filter display flag size:${list?.size} > ${listFilter?.size}")
            adapter.submitList(listFilter)
            setupPlaylistTitle()
        }

        // 引っ張って更新
        val refresh = SwipeToRefresh()
        // Never null here, because onCreateView sets _binding before onViewCreated is called.
        val binding = requireNotNull(_binding)
        // A pull calls reload with forced true through the error procedure, and progressR drives
        // the refreshing indicator.
        refresh.onActivityCreated(
            this, binding.swipeRefreshLayout,
            viewModel.progressR
        ) { errorProcedure.reload(true) }
    }

    /**
     * The error procedure gets the first chance to consume the result, and only results it does
     * not handle reach the default handling.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!errorProcedure.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * プレイリストタイトル設定
     */
    private fun setupPlaylistTitle() {

        Timber.i("setupPlaylistTitle")
        val binding = _binding ?: return

        // Runs on every data emission, so the header is hidden again whenever the list becomes
        // null or empty.
        if (viewModel.data.value == null || viewModel.data.value?.isEmpty() == true) {
            Timber.i("setupPlaylistTitle No Contents")
            binding.layoutDescriptionArea.visibility = View.GONE
            return
        }

        val playlistItem = viewModel.playlist
        if (playlistItem != null) {

            // Auto-organized playlists never show the header, even when they have a name or a
            // description.
            if (playlistItem.custom_data?.isAutoOrganization() == true) {
                Timber.i("setupPlaylistTitle isAutoOrganization ")
                binding.layoutDescriptionArea.visibility = View.GONE
                return
            }

            Timber.i("display_name=${playlistItem.display_name} description=${playlistItem.description}")
            // An empty name or description leaves its views as they were, without hiding them.
            if (playlistItem.display_name != null && playlistItem.display_name.isNotEmpty()) {
                binding.layoutDescriptionArea.visibility = View.VISIBLE
                binding.textTitle.visibility = View.VISIBLE
                binding.textTitle.text = playlistItem.display_name
            }

            if (playlistItem.description != null && playlistItem.description.isNotEmpty()) {
                binding.layoutSummaryArea.visibility = View.VISIBLE
                binding.textSummary.text = playlistItem.description
            }

        } else {
            binding.layoutDescriptionArea.visibility = View.GONE
        }

        // Posting with zero delay pushes the line check to a later main-thread message, after
        // layout has had a chance to build textSummary's text layout; before that, layout can
        // still be null.
        Handler(Looper.getMainLooper()).postDelayed({

            if (binding.layoutDescriptionArea.visibility == View.GONE) {
                return@postDelayed
            }

            val layout = binding.textSummary.layout
            if (layout == null) {
                binding.textSummaryButton.visibility = View.GONE
                return@postDelayed
            }

            val lineCount = layout.lineCount
            Timber.i("lineCount=$lineCount")

            // Four or more lines collapse the summary and show the button. For example, three
            // lines leave the button hidden and the text at full height.
            if (lineCount < closeSummaryLine) {
                binding.textSummaryButton.visibility = View.GONE
                return@postDelayed
            }
            binding.textSummaryButton.visibility = View.VISIBLE
            closeSummary()

        }, 0L)

        // The listener is set on every data emission. Each call replaces the previous one, so a
        // tap runs only one toggle.
        binding.layoutDescriptionArea.setOnClickListener {
            Timber.i("setOnClickListener")

            if (binding.textSummaryButton.visibility == View.GONE) {
                return@setOnClickListener
            }

            // WRAP_CONTENT marks the open state, because openSummary sets it and closeSummary
            // replaces it with a fixed pixel height.
            when (binding.layoutSummaryArea.layoutParams.height) {
                ViewGroup.LayoutParams.WRAP_CONTENT -> {
                    closeSummary()
                }
                else -> {
                    openSummary()
                }
            }
        }
        // The button is hidden right away; the posted check above may show it again once the line
        // count is known.
        binding.textSummaryButton.visibility = View.GONE
    }

    /**
     * 制限時の高さ取得
     */
    private fun getCloseSummaryHeight(): Int {
        // Returns 0 when the view is gone, which would collapse the area to zero height.
        val binding = _binding ?: return 0
        val paint = Paint()
        paint.textSize = binding.textSummary.textSize
        val fmts: Paint.FontMetrics = paint.fontMetrics
        // One line's height is descent minus ascent, and this is multiplied by closeSummaryLine +
        // 1, so five lines in all. For example, a line height of 20 px gives 100 px.
        return ((fmts.descent - fmts.ascent) * (closeSummaryLine + 1)).toInt()
    }

    /**
     * あらすじ開いた
     */
    private fun openSummary() {
        Timber.i("openSummary")

        val binding = _binding ?: return

        // Removing the fixed height and the fade shader together brings back the full, unfaded
        // text.
        binding.layoutSummaryArea.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        binding.textSummaryButton.text = context?.getString(R.string.detail_summary_close_text)
        binding.textSummary.paint.shader = null
        binding.layoutSummaryArea.requestLayout()
    }

    /**
     * あらすじ閉じた
     */
    private fun closeSummary() {
        Timber.i("closeSummary")

        val binding = _binding ?: return

        val height = getCloseSummaryHeight()
        binding.layoutSummaryArea.layoutParams.height = height
        binding.textSummaryButton.text = context?.getString(R.string.detail_summary_open_text)

        // The vertical gradient runs from -1, which is opaque white as an ARGB int, at the top to
        // fully transparent at the collapsed height. CLAMP keeps the text below that height
        // transparent.
        val shader: Shader = LinearGradient(0F, 0f, 0f, height.toFloat(), -1, 0x00000000, Shader.TileMode.CLAMP)
        binding.textSummary.paint.shader = shader
        binding.layoutSummaryArea.requestLayout()
    }

    /**
     * コンテンツアダプタ 生成
     */
    protected open fun createContentAdapter(
        context: Context,
        callback: CatalogCallback?
    ): AbsGridAdapter<CatalogsContentData, *> {
        // Runs once from onCreate, before any view exists; subclasses may return another grid
        // adapter.
        return ContentGridAdapter(context, callback)
    }

    override fun scrollToTop() {
        // Does nothing when there is no view.
        _binding?.scrollView?.scrollTo(0, 0)
    }
}
