/*
 * Shows a list of information news items with a back toolbar, pull-to-refresh, a scroll shadow and
 * a reload layout for errors. The list adapter is created once in onCreate and attached to the new
 * RecyclerView in onCreateView. onViewCreated then attaches the error procedure, feeds the view
 * model's data into the adapter and wires swipe refresh to a forced reload. onDestroyView detaches
 * the toolbar, adapter, shadow and error helpers and clears the binding. The adapter shows each
 * item's epoch millis as a Tokyo-zone date and its message as HTML, and a row with a non-blank
 * link opens that link externally.
 */
package jp.co.quavero.tbsplayer.feature.information

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import com.newrelic.agent.android.NewRelic
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.databinding.FragmentInformationBinding
import jp.co.quavero.tbsplayer.databinding.ItemInformationNewsBinding
import jp.co.quavero.tbsplayer.databinding.LayoutReloadBinding
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsBindingListAdapter
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsViewHolder
import jp.co.quavero.tbsplayer.feature.parts.procedure.ReloadableErrorProcedure
import jp.co.quavero.tbsplayer.feature.parts.pulltorefresh.SwipeToRefresh
import jp.co.quavero.tbsplayer.feature.parts.shadow.ScrollShadowWithRecyclerView
import jp.co.quavero.tbsplayer.feature.toolbar.CustomToolbar2
import jp.co.quavero.tbsplayer.lib.scheduler.SchedulerProvider
import jp.co.quavero.tbsplayer.model.InformationNews
import jp.co.quavero.tbsplayer.model.error.TFError
import jp.co.quavero.tbsplayer.util.ExternalWebSite
import org.threeten.bp.Instant
import org.threeten.bp.ZoneId
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatterBuilder
import org.threeten.bp.temporal.ChronoField
import timber.log.Timber

class InformationFragment : DaggerFragment() {

    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    @Inject lateinit var schedulerProvider: SchedulerProvider

    /**
     * Built lazily by the injected factory on first access and scoped to this fragment, so it
     * outlives view recreation.
     */
    private val viewModel: InformationViewModel by viewModels { viewModelFactory }
    /**
     * Set in onCreate and kept across views; it is attached to each new RecyclerView and detached
     * when that view is destroyed.
     */
    private lateinit var adapter: NewsListAdapter
    private val customToolbar = CustomToolbar2()
    private val scrollShadow =
        ScrollShadowWithRecyclerView(R.dimen.information_scroll_shadow_threshold, 4)

    /**
     * Non-null only between onCreateView and onDestroyView; the error procedure and swipe refresh
     * read it.
     */
    private var _binding: FragmentInformationBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val context = requireContext()

        // Created once per fragment instance, so submitted data is not rebuilt when only the view
        // is recreated.
        adapter = NewsListAdapter(
            context = context,
            onLinkClick = this::onLinkClicked
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        Timber.i("onCreateView")
        NewRelic.startInteraction("Display ${this.javaClass.simpleName}")

        val binding = FragmentInformationBinding.inflate(inflater, container, false)

        binding.run {
            // Ties data-binding observers to the view lifecycle, so they stop when the view is
            // destroyed.
            lifecycleOwner = this@InformationFragment.viewLifecycleOwner
            viewModel = this@InformationFragment.viewModel
        }

        _binding = binding

        requireContext().let { context ->
            binding.toolbarLayout.toolbar.let { toolbar ->
                toolbar.setNavigationIcon(R.drawable.ic_back)
                toolbar.setNavigationOnClickListener { activity?.onBackPressed() }
            }

            adapter.attach(binding.newsList)
            scrollShadow.attach(context, binding.scrollShadow, binding.newsList)
        }

        return binding.root
    }

    override fun onDestroyView() {
        customToolbar.detach()
        adapter.detach()
        scrollShadow.detach()
        // Detached before _binding is cleared, because getReloadLayout reads _binding.
        errorProcedure.detach()

        _binding = null

        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Attached here rather than in onCreate because its reload layout comes from the view
        // binding.
        errorProcedure.attach(this, viewModel)

        // Each emitted list replaces the adapter's content, and observation ends with the view
        // lifecycle.
        viewModel.data.observe(viewLifecycleOwner, Observer<List<InformationNews>> { newsList ->
            adapter.submitList(newsList)
        })

        // The binding was set by onCreateView before this runs, and the pull gesture always asks
        // for a forced reload.
        SwipeToRefresh().onActivityCreated(
            fragment = this,
            view = requireNotNull(_binding).swipeRefreshLayout,
            progress = viewModel.progressR
        ) {
            errorProcedure.reload(true)
        }
    }

    private val errorProcedure = object : ReloadableErrorProcedure<InformationFragment, InformationViewModel>() {
        override fun getLiveData(viewModel: InformationViewModel) = viewModel.error

        // Only reload when nothing has been loaded yet
        override fun shouldReload(
            fragment: Fragment,
            viewModel: InformationViewModel,
            error: TFError
        ): Boolean = viewModel.data.value == null

        override fun onReload(forced: Boolean) {
            // Passes the forced flag on to the view model's reload; nothing happens while
            // _viewModel is null.
            _viewModel?.reload(forced)
        }

        // Returns null once the view is destroyed.
        override fun getReloadLayout(fragment: InformationFragment): LayoutReloadBinding? {
            return _binding?.layoutReload
        }
    }

    internal fun onLinkClicked(link: String) {
        // With no attached context, the click is ignored.
        val context = context ?: return
        ExternalWebSite.openWebsiteUri(activityContext = context, uri = Uri.parse(link))
    }

    private class NewsListAdapter(
        context: Context,
        private val onLinkClick: (link: String) -> Unit
    ) : AbsBindingListAdapter<InformationNews, ItemInformationNewsBinding, NewsListAdapter.ViewHolder>(context) {
        /**
         * The date pattern is read from a string resource once per adapter.
         */
        private val dateFormat = context.getString(R.string.information_date_format)
        private val dateFormatter = DateTimeFormatterBuilder()
            .appendPattern(dateFormat)
            .parseDefaulting(ChronoField.HOUR_OF_DAY, 0)
            .parseDefaulting(ChronoField.MINUTE_OF_HOUR, 0)
            .parseDefaulting(ChronoField.SECOND_OF_MINUTE, 0)
            .parseDefaulting(ChronoField.NANO_OF_SECOND, 0)
            .parseDefaulting(ChronoField.OFFSET_SECONDS, 0)
            .toFormatter()

        /**
         * Converts epoch milliseconds to the fixed zone before formatting, so 0 becomes 1970-01-01
         * 09:00 in Tokyo (UTC+9), rendered in the resource's pattern.
         */
        private fun formatDate(long: Long): String =
            ZonedDateTime.ofInstant(Instant.ofEpochMilli(long), ZONE_ID)
                .format(dateFormatter)

        /**
         * Compact mode separates block elements with single line breaks and returns styled text
         * for the TextView.
         */
        private fun formatMessage(message: String) =
            HtmlCompat.fromHtml(
                message,
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )

        inner class ViewHolder(
            binding: ItemInformationNewsBinding
        ) : AbsViewHolder<InformationNews, ItemInformationNewsBinding>(binding)  {
            override fun bind(item: InformationNews, position: Int, isSelected: Boolean) {
                binding.dateText.setText(formatDate(item.publishStart))
                binding.messageText.setText(formatMessage(item.message))
                // Shows fresh items through the row's selected state.
                binding.root.isSelected = item.fresh

                val link = item.link
                // INVISIBLE keeps the icon's space so row layout stays aligned, and clearing the
                // listener stops a recycled row from opening a previous item's link.
                if (!link.isNullOrBlank()) {
                    binding.linkIcon.visibility = View.VISIBLE
                    // The local captures the non-null link, so the click opens the value checked
                    // here.
                    binding.root.setOnClickListener { onLinkClick(link) }
                } else {
                    binding.linkIcon.visibility = View.INVISIBLE
                    binding.root.setOnClickListener(null)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val binding = ItemInformationNewsBinding.inflate(inflater, parent, false)
            return ViewHolder(binding)
        }

        override fun createItemDecoration(context: Context): RecyclerView.ItemDecoration {
            return DividerItemDecoration(context, DividerItemDecoration.VERTICAL).apply {
                // The !! throws if the divider drawable cannot be loaded.
                setDrawable(ContextCompat.getDrawable(context, R.drawable.divider_horizontal_l14_r14)!!)
            }
        }

        companion object {
            /**
             * A fixed zone, so dates read the same whatever the device's time zone.
             */
            private val ZONE_ID = ZoneId.of("Asia/Tokyo")
        }
    }
}
