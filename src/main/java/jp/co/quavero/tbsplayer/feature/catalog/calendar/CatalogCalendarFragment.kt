/*
 * Shows a calendar catalog as a looping tab pager with one tab per day-of-week entry from the view
 * model, and each tab hosts a CatalogDayFragment for that entry's id. Day entries reach the pager
 * through submitList, either from the dayOfWeeks LiveData observed in onCreate or read directly in
 * onCreateView when they are already loaded. When nothing is loaded yet, loadConfig is called
 * instead. The starting tab is chosen by stepping back from the current Tokyo date. The
 * CatalogCallback methods navigate to detail or program screens, and tapping the toolbar title
 * scrolls the visible page to its top.
 */
package jp.co.quavero.tbsplayer.feature.catalog.calendar

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.newrelic.agent.android.NewRelic
import java.util.Calendar
import java.util.TimeZone
import javax.inject.Inject
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.DayOfWeek
import jp.co.quavero.tbsplayer.databinding.ItemCatalogCalenderPagerTabTitleOffBinding
import jp.co.quavero.tbsplayer.databinding.ItemCatalogCalenderPagerTabTitleOnBinding
import jp.co.quavero.tbsplayer.databinding.TabCatalogPagerBinding
import jp.co.quavero.tbsplayer.feature.catalog.callback.CatalogCallback
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPage
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPagerFragment
import jp.co.quavero.tbsplayer.feature.catalog.pager.CatalogPagerViewModel
import jp.co.quavero.tbsplayer.feature.catalog.pager.ScrollToTopFragment
import jp.co.quavero.tbsplayer.feature.common.EventScreenType
import jp.co.quavero.tbsplayer.feature.main.BottomNavigationFragment
import jp.co.quavero.tbsplayer.feature.toolbar.CustomToolbar2
import jp.co.quavero.tbsplayer.feature.toolbar.findCustomToolbar
import jp.co.quavero.tbsplayer.lib.navigation.navigateSafe
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.util.ABTestHelper
import jp.co.quavero.tbsplayer.widgets.extloop.ExtLoopCtrl
import jp.co.quavero.tbsplayer.widgets.extloop.ExtLoopListAdapter
import timber.log.Timber

class CatalogCalendarFragment : CatalogPagerFragment(), CatalogCallback,
    BottomNavigationFragment {

    override val viewModel: CatalogPagerViewModel
        get() = _viewModel

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    private val _viewModel by viewModels<CatalogCalendarViewModel> { viewModelFactory }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The observer detaches itself once a non-empty list arrives, so later emissions do not
        // resubmit pages. A null or empty emission keeps it attached and submits an empty page
        // list.
        _viewModel.dayOfWeeks.observe(this){dayOfWeeks->
            if(!dayOfWeeks.isNullOrEmpty()) {
                _viewModel.dayOfWeeks.removeObservers(this)
            }
            submitList(dayOfWeeks.toCatalogCalenderPages())
        }
    }

    override fun onDestroy() {
        // Removes any observer still attached when no non-empty list ever arrived.
        _viewModel.dayOfWeeks.removeObservers(this)
        super.onDestroy()
    }

    override fun createPageList(context: Context): List<CatalogPage> {
        return emptyList()
    }

    override fun getInitialPosition(pageList: List<CatalogPage>): Int {
        if (pageList.isNotEmpty()) {
            val cal = Calendar.getInstance(TIMEZONE)
            // Checks the dates one to six days before now, in that order. It returns the first
            // page whose id equals Calendar.DAY_OF_WEEK, where 1 is Sunday and 7 is Saturday. For
            // example, on a Wednesday it looks for id 3 (Tuesday) first, then id 2, and so on. It
            // returns -1 for an empty list or when no date matches.
            for (i in 0..5) {
                cal.add(Calendar.DATE, -1)
                val dayOfWeek = cal[Calendar.DAY_OF_WEEK]
                // Every page is cast to CatalogCalenderPage, so any other page type would throw
                // ClassCastException here.
                val position = pageList.indexOfFirst { page -> (page as CatalogCalenderPage).id == dayOfWeek }
                if (position >= 0) return position
            }
        }

        return -1
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        Timber.i("onCreateView")
        val view = super.onCreateView(inflater, container, savedInstanceState)
        NewRelic.startInteraction("Display ${this::class.java.simpleName}")
        // The onCreate observer removes itself after the first non-empty list. A recreated view
        // therefore has to submit the cached value itself, and only an empty cache triggers
        // loadConfig, whose result then reaches the observer.
        if(!_viewModel.dayOfWeeks.value.isNullOrEmpty()){
            submitList(_viewModel.dayOfWeeks.value.toCatalogCalenderPages())
        }else{
            _viewModel.loadConfig()
        }
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //toolbar
        findCustomToolbar()?.addTitleClickListener(titleClickListener)
    }

    /**
     * ダイナミックなタブの実装
     */

    override fun createFragment(page: CatalogPage): Fragment = CatalogDayFragment.newInstance((page as CatalogCalenderPage).id)

    override fun onDetailRequested(contentId: String, param: Any?, isNoContents: Boolean?) {
	    // The param is logged to ABTestHelper before navigating. The direction receives the
	    // content id, true, the calendar screen key and -1.
	    ABTestHelper.instance.logEvent(param)
        findNavController().navigateSafe(
		CatalogCalendarFragmentDirections.actionCatalogCalenderToDetail(
			contentId,
			true,
			EventScreenType.Calendar.key,
			-1
		)
        )
    }

    override fun onProgramRequested(contentId: String, param: Any?, isNoContents: Boolean?)
    {
	    // Same sequence as onDetailRequested, but it targets the program screen.
	    ABTestHelper.instance.logEvent(param)
        findNavController().navigateSafe(
		CatalogCalendarFragmentDirections.actionCatalogCalenderToProgram(
			contentId,
			true,
			EventScreenType.Calendar.key,
			-1
		)
        )
    }

    /**
     * Toolbar
     */
    override fun onNavigateSelf() {
        // Only child pages that implement ScrollToTopFragment scroll; any other current fragment
        // is ignored.
        val fragment = getCurrentFragment() as? ScrollToTopFragment
        fragment?.scrollToTop()
    }

    private val titleClickListener = object : CustomToolbar2.TitleClickListener {
        override fun onClicked() {
            onNavigateSelf()
        }
    }

    /**
     * Adapter
     */
    override fun createTabPager(context: Context, loopCtrl: ExtLoopCtrl, list: List<CatalogPage>): ExtLoopListAdapter<CatalogPage, *> = MyTabAdapter(context, loopCtrl, list)

    private class MyTabAdapter(context: Context, loopCtrl: ExtLoopCtrl, pageList: List<CatalogPage>) : ExtLoopListAdapter<CatalogPage, MyTabAdapter.ViewHolder>(context, loopCtrl, pageList) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder = ViewHolder(TabCatalogPagerBinding.inflate(inflater, parent, false))

        // A tab counts as selected when its virtual position equals the adapter's currentItem, not
        // its real list position.
        override fun _onBindViewHolder(holder: ViewHolder, item: CatalogPage, virtPosition: Int, realPosition: Int) = holder.bind(item, virtPosition, virtPosition == currentItem)

        override fun clickableView(holder: ViewHolder): View? = holder.itemView.findViewById(R.id.title_text)

        private inner
        class ViewHolder(private val binding: TabCatalogPagerBinding) : RecyclerView.ViewHolder(binding.root) {

            private fun bindTitle(textView: TextView, item: CatalogPage, position: Int) {
                textView.text = (item as CatalogCalenderPage).title
                textView.setOnClickListener { doOnListItemClick(textView, position, item) }
            }

            fun bind(item: CatalogPage, position: Int, selected: Boolean) {
                // When the frame already holds a title whose selection state matches, only the
                // text and click listener are rebound. Any change of state removes the old view
                // and inflates the on or off layout.
                if (binding.titleFrame.childCount > 0 && binding.titleFrame.isSelected == selected) {
                    val titleView = binding.titleFrame.getChildAt(0)
                    bindTitle(titleView as TextView, item, position)
                    return
                }

                binding.titleFrame.removeAllViews()
                // The frame's isSelected flag records which layout is inflated, and the reuse
                // check above compares against it.
                binding.titleFrame.isSelected = selected
                if (selected) {
                    val titleView = ItemCatalogCalenderPagerTabTitleOnBinding.inflate(inflater, binding.titleFrame, true).titleText
                    bindTitle(titleView, item, position)
                } else {
                    val titleView = ItemCatalogCalenderPagerTabTitleOffBinding.inflate(inflater, binding.titleFrame, true).titleText
                    bindTitle(titleView, item, position)
                }
            }
        }
    }

    private fun List<DayOfWeek>?.toCatalogCalenderPages():List<CatalogCalenderPage>{
        // A null list becomes an empty page list, and a missing label becomes an empty title.
        return this?.map { dayOfWeek -> CatalogCalenderPage(dayOfWeek.id, dayOfWeek.label?:"") }?: emptyList()
    }

    companion object {
        /**
         * Pins the weekday calculation in getInitialPosition to Tokyo time, whatever the device's
         * time zone is.
         */
        private val TIMEZONE = TimeZone.getTimeZone("Asia/Tokyo")
    }
}
