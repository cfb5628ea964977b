/*
 * Abstract base fragment that shows a list of catalog pages as a tab strip over a ViewPager, both
 * driven by an ExtLoop helper. Subclasses supply the page list, the initial position and the
 * fragment for each page. onCreate builds pageList and initialPosition, onCreateView attaches
 * extLoop to the views, and submitList pushes the pages into it, so submitList needs onCreate to
 * have run first. extLoop calls back into createTabPager and MyFragmentStateAdapter, which
 * delegate to subclass hooks. Errors from the view model are shown through errorProcedure, whose
 * reload goes back through the view model's throttled reload.
 */
package jp.co.quavero.tbsplayer.feature.catalog.pager

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.repository.AppsFlyerRepository
import jp.co.quavero.tbsplayer.databinding.FragmentCatalogPagerBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogPagerTabTitleOffBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogPagerTabTitleOnBinding
import jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding
import jp.co.quavero.tbsplayer.databinding.TabCatalogPagerBinding
import jp.co.quavero.tbsplayer.feature.config.CatalogFeatureConfig
import jp.co.quavero.tbsplayer.feature.parts.procedure.ReloadableErrorProcedure
import jp.co.quavero.tbsplayer.feature.parts.view.reduceDragSensitivity
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.util.MyScreen
import jp.co.quavero.tbsplayer.util.MyScreen.Size
import jp.co.quavero.tbsplayer.widgets.extloop.ExtLoop
import jp.co.quavero.tbsplayer.widgets.extloop.ExtLoopCtrl
import jp.co.quavero.tbsplayer.widgets.extloop.ExtLoopFragmentStateAdapter
import jp.co.quavero.tbsplayer.widgets.extloop.ExtLoopListAdapter

/**
 * 利用単位毎の一覧画面の土台となるViewPager仕様のFragment
 */
abstract class CatalogPagerFragment : DaggerFragment() {

    /**
     * Read by extLoop when it is first accessed, for the offscreen page limit, so extLoop must not
     * be touched before injection.
     */
    @Inject
    lateinit var config: CatalogFeatureConfig

    /**
     * Used only to report a tab selection that moves to a different tab.
     */
    @Inject
    lateinit var afRepository: AppsFlyerRepository

    /**
     * 一覧リストを記録しておく
     */
    private lateinit var pageList: ArrayList<CatalogPage>

    /**
     * 一覧リストの表示初期の選択位置. サブクラス側で決定する
     */
    private var initialPosition = -1

    /**
     * Lazy so that config is already injected when the helper is built; the first use is the
     * attach call in onCreateView.
     */
    protected val extLoop by lazy {
        object : ExtLoop<CatalogPage>(
            true,
            true,
            true,
            config.pagerOffscreenPageLimit
        ) {
            override fun createTabAdapter(
                context: Context,
                loopCtrl: ExtLoopCtrl,
                list: List<CatalogPage>,
            ): ExtLoopListAdapter<CatalogPage, *> {
                return createTabPager(context, loopCtrl, list)
            }

            override fun createFragmentStateAdapter(
                fragment: Fragment,
                loopCtrl: ExtLoopCtrl,
                list: List<CatalogPage>,
            ): ExtLoopFragmentStateAdapter<CatalogPage> {
                return MyFragmentStateAdapter(fragment, loopCtrl, list)
            }

            /**
             * Positions here are ExtLoop positions; the analytics event converts toPosition with
             * getRealPosition before looking up the tab item.
             */
            override fun onTabMove(fromPosition: Int, toPosition: Int) {
                if (toPosition == fromPosition) {
                    // 同じページを選択した場合は、先頭にスクロール
                    val fragment = _pagerAdapter?.getFragment(fromPosition)
                    (fragment as? ScrollToTopFragment)?.scrollToTop()
                } else {
                    afRepository.eventPagerTabSelected(getTabItem(getRealPosition(toPosition)))
                }
            }
        }
    }

    /**
     * 監視対象のViewModel
     */
    protected abstract val viewModel: CatalogPagerViewModel

    /**
     * Default tab adapter: each tab's titleFrame holds exactly one title view, inflated from
     * either the selected or the unselected layout.
     */
    private class MyTabAdapter(
        context: Context,
        loopCtrl: ExtLoopCtrl,
        pageList: List<CatalogPage>,
    ) : ExtLoopListAdapter<CatalogPage, MyTabAdapter.ViewHolder>(context, loopCtrl, pageList) {

        inner class ViewHolder(
            private val binding: TabCatalogPagerBinding,
        ) : RecyclerView.ViewHolder(binding.root) {

            private fun bindTitle(titleText: TextView, item: CatalogPage, position: Int) {
                titleText.text = item.title
                titleText.setOnClickListener {
                    doOnListItemClick(titleText, position, item)
                }
            }

            /**
             * titleFrame.isSelected records which layout is currently inflated, so a recycled
             * holder only re-inflates when its selection state changes. Example: a holder last
             * bound unselected and now bound selected has isSelected false against true, so the
             * frame is cleared and the On layout is inflated.
             */
            fun bind(item: CatalogPage, position: Int, isSelected: Boolean) {
                fun _setLayout() {

                    binding.titleFrame.isSelected = isSelected

                    if (isSelected) {
                        val b = ItemCatalogPagerTabTitleOnBinding.inflate(
                            inflater,
                            binding.titleFrame,
                            true
                        )
                        bindTitle(b.titleText, item, position)
                    } else {
                        val b = ItemCatalogPagerTabTitleOffBinding.inflate(
                            inflater,
                            binding.titleFrame,
                            true
                        )
                        bindTitle(b.titleText, item, position)
                    }
                }

                if (binding.titleFrame.childCount < 1 ||
                    binding.titleFrame.isSelected != isSelected
                ) {
                    binding.titleFrame.removeAllViews()
                    _setLayout()
                } else {
                    // The reuse path casts the frame's first child to TextView, so both title
                    // layouts need a TextView as their root.
                    val v = binding.titleFrame.getChildAt(0)
                    bindTitle(v as TextView, item, position)
                }
            }
        }

        /////////////////////////////////////////////////////////////////////////////////////
        // ExtLoopListAdapter

        override fun _onBindViewHolder(
            holder: ViewHolder,
            item: CatalogPage,
            virtPosition: Int,
            realPosition: Int
        ) {
            // Selection is judged by comparing the virtual position with currentItem, and the
            // virtual position is also what click handling receives.
            holder.bind(item, virtPosition, virtPosition == currentItem)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = TabCatalogPagerBinding.inflate(inflater, parent, false)
            return ViewHolder(binding)
        }

        override fun clickableView(holder: ViewHolder): View? {
            return holder.itemView.findViewById(R.id.title_text)
        }
    }

    /**
     * Subclasses can override this to supply their own tab adapter; the default is MyTabAdapter.
     */
    protected open fun createTabPager(
        context: Context,
        loopCtrl: ExtLoopCtrl,
        list: List<CatalogPage>,
    ): ExtLoopListAdapter<CatalogPage, *> {
        return MyTabAdapter(context, loopCtrl, list)
    }

    /////////////////////////////////////////////////////////////////////////////////////

    private inner class MyFragmentStateAdapter(
        fragment: Fragment,
        loopCtrl: ExtLoopCtrl,
        list: List<CatalogPage>,
    ) : ExtLoopFragmentStateAdapter<CatalogPage>(fragment, loopCtrl, list) {

        /**
         * Both positions are ignored, so each page's fragment depends only on its CatalogPage.
         */
        override fun _createFragment(item: CatalogPage, virtPosition: Int, realPosition: Int): Fragment {
            return createFragment(item)
        }
    }

    /////////////////////////////////////////////////////////////////////////////////////

    /**
     * 再読み込み可能なエラー表示の処理
     */
    private val errorProcedure = object : ReloadableErrorProcedure<CatalogPagerFragment, CatalogPagerViewModel>() {
        // The procedure watches the view model's error LiveData.
        override fun getLiveData(viewModel: CatalogPagerViewModel): MutableLiveData<TFError> = viewModel.error
        // Every error is treated as reloadable.
        override fun shouldReload(fragment: Fragment, viewModel: CatalogPagerViewModel, error: TFError) = true
        override fun onReload(forced: Boolean) {
            // Goes through the view model's throttled reload; the safe call means nothing happens
            // while no view model is held.
            _viewModel?.reload(forced)
        }
        // Returns null once onDestroyView has cleared _binding.
        override fun getReloadLayout(fragment: CatalogPagerFragment): LayoutReloadBinding? = _binding?.layoutReload
    }

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    private var _binding: FragmentCatalogPagerBinding? = null

    /**
     * このページリスト構成の決め方を定義させる.
     */
    protected abstract fun createPageList(context: Context): List<CatalogPage>

    /**
     * ページリストのデータソースのうち初期の表示位置を決定させる
     *
     * @param pageList ページリスト
     */
    protected abstract fun getInitialPosition(pageList: List<CatalogPage>): Int

    /**
     * Called once for each page fragment that MyFragmentStateAdapter creates.
     */
    protected abstract fun createFragment(page: CatalogPage): Fragment

    /**
     * FragmentLifecycle
     */

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The pages are copied into a list owned by this fragment, so the submitList overload that
        // takes a list can clear and refill it.
        pageList = ArrayList<CatalogPage>().apply {
            addAll(createPageList(requireContext()))
        }
        // 初期表示を決定.
        initialPosition = getInitialPosition(pageList)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FragmentCatalogPagerBinding.inflate(inflater, container, false)

        // Lets data-bound expressions in the layout follow the view's lifecycle rather than the
        // fragment's.
        binding.lifecycleOwner = viewLifecycleOwner
        _binding = binding

        // 独自のタブインジケータ描画は不要
        binding.tabLayout.apply {
            indicatorHeight = 0
            indicatorColor = 0
        }

        // ドラッグ感度を下げる
        binding.catalogViewPager.reduceDragSensitivity(3)

        // Runs after the tab layout and pager are configured, so extLoop receives them already set
        // up.
        extLoop.attach(this, binding.tabLayout, binding.catalogViewPager)

        return binding.root
    }

    /**
     * ViewPagerにコンテンツリストを食わせる.
     */
    fun submitList() {
        // Reuses the list and position computed in onCreate.
        extLoop.submitList(pageList, initialPosition)
    }

    /**
     * ViewPagerにコンテンツリストを食わせる.
     */
    fun submitList(list: List<CatalogPage>) {
        // The same ArrayList instance that extLoop was given before is cleared and refilled, and
        // the initial position is recomputed from the new contents.
        pageList.clear()
        pageList.addAll(list)
        // 初期表示位置を決定.
        initialPosition = getInitialPosition(list)
        extLoop.submitList(pageList, initialPosition)
    }

    override fun onDestroyView() {
        // ViewPagerからアダプタを外す
        _binding?.catalogViewPager?.adapter = null

        // Detaching happens while _binding is still set; _binding is nulled only afterwards.
        errorProcedure.detach()
        extLoop.detach()

        // From here on, getReloadLayout returns null.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Attaching here pairs with the detach in onDestroyView, so there is one attachment for
        // each view instance.
        super.onViewCreated(view, savedInstanceState)

        // エラープロシージャーを紐付ける
        errorProcedure.attach(this, viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // The error procedure gets the first chance at the result; super runs only when it reports
        // the result as not handled.
        if (!errorProcedure.onActivityResult(this, requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * ViewPagerの現在の選択位置を変更させる
     *
     * @param position スクロール位置
     */
    protected fun setPosition(position: Int) {
        // Takes a real position, meaning an index into the page list, not a virtual pager
        // position.
        extLoop.setRealPosition(position)
    }

    /**
     * ViewPager内の現在の選択位置を取得する
     *
     * @return 選択位置
     */
    protected fun getPosition(): Int {
        // Returns a real position, the index of the current page in the page list.
        return extLoop.getRealPosition()
    }

    /**
     * ViewPager内の現在の表示Fragmentを取得する
     */
    protected fun getCurrentFragment(): Fragment? {
        return extLoop.getCurrentFragment()
    }

    /**
     * 画面に応じたActivityのwindowの設定.
     *
     * - PHONE: 縦固定
     * - TABLET/LARGE_TABLET: センサーに従って回転
     *
     * サブクラスでオーバーライド可能
     */
    protected open fun setupWindow(activity: Activity, myScreen: MyScreen) {
        // The when expression covers PHONE, TABLET and LARGE_TABLET; any other size leaves the
        // orientation unchanged.
        when (myScreen.size) {
            Size.PHONE -> {
                // スマートフォンでは縦固定
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
            Size.TABLET, Size.LARGE_TABLET -> {
                // タブレットではセンサーに従う
                activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }
    }

    /**
     * Lets subclasses reach the shared reloadable error handling.
     */
    protected fun getErrorProcedure() = errorProcedure
}
