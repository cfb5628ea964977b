/*
 * Drives the programme-schedule bottom sheet shown for linear content on the detail screen, using
 * the detail fragment's state (_binding, viewModel, sharedViewModel, _adapter, content) through
 * Kotlin delegation. attach() sizes the sheet from the content title position, wires the expand
 * button, scroll listener and adapter, and starts a one-second Timer. Each tick checks, in
 * priority order, for an EPG refresh deadline, a changed current date, a changed stream state or a
 * changed on-air programme, and posts a list rebuild to the main thread. submitLinearSchedule()
 * turns the LinearConfig schedule into section, content and spacer rows for LinearScheduleAdapter.
 * A scroll listener keeps the sticky date header matched to the first visible row, and detach()
 * tears down the timer, sheet, listeners and adapter.
 */
package jp.co.quavero.tbsplayer.feature.detail.util

import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.io.Serializable
import java.util.Timer
import java.util.TimerTask
import jp.co.quavero.tbsplayer.R
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.config.LinearConfig
import jp.co.quavero.tbsplayer.data.source.catalogs.entity.content.LinearItem
import jp.co.quavero.tbsplayer.databinding.ItemLinearScheduleContentBinding
import jp.co.quavero.tbsplayer.databinding.ItemLinearScheduleSectionBinding
import jp.co.quavero.tbsplayer.databinding.ItemLinearScheduleSpacerBinding
import jp.co.quavero.tbsplayer.extension.format
import jp.co.quavero.tbsplayer.extension.getLocation
import jp.co.quavero.tbsplayer.extension.getStatusBarHeight
import jp.co.quavero.tbsplayer.extension.isToday
import jp.co.quavero.tbsplayer.extension.parseDate
import jp.co.quavero.tbsplayer.feature.catalog.adapter.ThumbnailBinder
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragment
import jp.co.quavero.tbsplayer.feature.detail.ContentDetailFragmentDelegate
import jp.co.quavero.tbsplayer.feature.detail.callback.LinearScheduleCallback
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsBindingListAdapter
import jp.co.quavero.tbsplayer.feature.parts.adapter.AbsViewHolder
import jp.co.quavero.tbsplayer.feature.parts.view.BottomSheetBlock
import jp.co.quavero.tbsplayer.feature.parts.view.setTextOrGone
import jp.co.quavero.tbsplayer.feature.parts.view.setTextOrInvisible
import jp.co.quavero.tbsplayer.model.catalogs.content.CatalogsContentData
import timber.log.Timber

/**
 * Unqualified members such as _binding, viewModel, _adapter, content and isFullscreenMode()
 * resolve to contentDetailFragment through the "by" delegation.
 */
class LinearScheduleHelper(
    private val contentDetailFragment: ContentDetailFragment,
    private val callback: LinearScheduleCallback,
) : ContentDetailFragmentDelegate by contentDetailFragment {

    /**
     * The EPG Timer runs on its own thread, so every view or adapter update it triggers is posted
     * through this main-looper handler.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Both collapse and expansion rerun the bottom-space and back-press updates, so the detail
     * list and back handling follow the sheet state.
     */
    private val linearScheduleBottomSheetBlock = object : BottomSheetBlock() {
        // Runs the collapse handling before super.detach(), so the reserved bottom space and back
        // callback are updated before the sheet is released.
        override fun detach() {
            onLinearScheduleBottomSheetCollapsed()
            _lastCollapsed = true
            super.detach()
        }

        override fun onCollapsed() = onLinearScheduleBottomSheetCollapsed()

        override fun onExpanding() = onLinearScheduleBottomSheetExpanding()

        // Makes the sheet span the full width in landscape.
        override fun getLandscapeWidth(context: Context): Int = ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * Lazy so one listener instance is shared; removeOnScrollListener only removes the exact
     * object that was added.
     */
    private val linearScheduleScrollListener by lazy {
        object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                updateLinearScheduleStickyDateText()
            }
        }
    }

    /**
     * Null when the delegate is not a Fragment or is not attached, which makes every resource
     * lookup below return null.
     */
    private val context
        get() = (contentDetailFragment as? Fragment)?.context

    private val activity
        get() = context as? Activity

    private val contentDataMapper
        get() = viewModel.catalogsRepository.contentDataMapper

    private val playerCurrentPositionAsUTC
        get() = sharedViewModel.playbackController?.currentPositionAsUTC

    private val linearConfig
        get() = viewModel.linearData.value?.linearConfig

    private val lineaProgramStreamState
        get() = linearConfig?.getLinearProgramStreamState()

    private val cachedOnAirProgram
        get() = linearConfig?.cachedOnAirProgram

    /**
     * Prefers the cached programme while its EPG still reports on-air, otherwise asks the config
     * via getOnAirProgram().
     */
    private val onAirProgramOrNext
        get() = cachedOnAirProgram?.takeIf { it.epg?.isOnAir() == true } ?: linearConfig?.getOnAirProgram()

    private val currentTimeMillis
        get() = System.currentTimeMillis()

    var adapter: LinearScheduleAdapter? = null

    /**
     * The setter stores null in fullscreen. The height calculation then falls back to the
     * thumbnail anchor, and the timer recalculates the position once fullscreen ends.
     */
    var contentDetailTitleBottomPos: Int? = null
        set(pos) {
            val newValue = when {
                pos == null -> null
                isFullscreenMode() -> null
                else -> pos
            }
            field = newValue
        }

    /**
     * Lazily filled pixel sizes and strings. They are cached only once a context exists, so a null
     * result is retried on the next call.
     */
    private var bottomSheetCollapsedSpaceHeight: Int? = null

    private var expandButtonDefaultMargin: Int? = null

    private var linearScheduleBottomSheetHeightOffset: Int? = null

    /**
     * Wall-clock time after which the timer forces an EPG refresh; any negative value disables the
     * check (see isEpgRefreshElapsed).
     */
    var epgNextRefreshTimeMillis: Long = -1

    var epgTimer: Timer? = null

    private var sectionTodayText: String? = null

    private var latestLinearChannelStreamState: LinearConfig.LinearProgramStreamState? = null

    private var latestLinearItem: LinearItem? = null

    private var lastStickyHeaderDateValue: String? = null

    private var itemVerticalMargin: Int? = null

    private fun getExpandButtonDefaultMargin(): Int? {
        return expandButtonDefaultMargin ?: (context?.resources?.getDimensionPixelSize(R.dimen.linear_schedule_expand_button_margin))?.also {
            expandButtonDefaultMargin = it
        }
    }

    private fun getLinearScheduleBottomSheetHeightOffset(): Int? {
        return linearScheduleBottomSheetHeightOffset ?: (context?.resources?.getDimensionPixelSize(R.dimen.linear_schedule_bottom_sheet_height_offset))?.also {
            linearScheduleBottomSheetHeightOffset = it
        }
    }

    /**
     * Collapsed space equals the expand button size plus its default margin, for example 48 + 16 =
     * 64 px. A missing margin counts as 0.
     */
    private fun getBottomSheetCollapsedSpaceHeight(): Int? {
        return bottomSheetCollapsedSpaceHeight ?: (context?.resources?.let { res ->
            res.getDimensionPixelSize(R.dimen.linear_schedule_expand_button_size)
                .plus(getExpandButtonDefaultMargin() ?: 0)
        })?.also {
            bottomSheetCollapsedSpaceHeight = it
        }
    }

    fun getLinearScheduleBottomSheetBlock() = linearScheduleBottomSheetBlock

    fun isCollapsed() = linearScheduleBottomSheetBlock.isCollapsed

    /**
     * The collapsed and expanding callbacks do the same work; updateExpandButtonSpaceHeight reads
     * isCollapsed to choose the result.
     */
    private fun onLinearScheduleBottomSheetCollapsed() {
        updateExpandButtonSpaceHeight()
        updateBackPressedCallback()
    }

    private fun onLinearScheduleBottomSheetExpanding() {
        updateExpandButtonSpaceHeight()
        updateBackPressedCallback()
    }

    /**
     * Does nothing without a binding or context. The sheet height is requested before the sheet
     * block is attached, and an existing adapter is reused across attach calls.
     */
    fun attach() {
        val binding = _binding ?: return
        val context = this.context ?: return

        binding.linearScheduleExpandButton.apply {
            clipToOutline = true
            setOnClickListener {
                linearScheduleBottomSheetBlock.expand(true)
                updateBackPressedCallback()
            }
        }

        updateLinearBottomSheetHeight()

        linearScheduleBottomSheetBlock.attach(
            binding.linearScheduleBottomSheetLayout,
            null,
            null
        )

        // Seeds the sticky header with the "today" label before any scroll event has happened.
        updateLinearScheduleStickyDateText(getSectionTodayText())

        val adapter = adapter ?: LinearScheduleAdapter(context)
        this.adapter = adapter
        adapter.attach(binding.linearScheduleList)

        // setRecyclerViewListeners removes the listener first, so calling attach repeatedly does
        // not register the scroll listener twice.
        setRecyclerViewListeners()

        // リスト再描画要求を付けてlinearDataを再通知する
        viewModel.linearData.value = viewModel.linearData.value?.also { data ->
            data.apply { isListRefreshRequest = true }
        }

        // Sets the first refresh deadline and snapshots the stream state before the timer starts,
        // so the first tick does not see a spurious change.
        updateEpgNextRefreshMillis()

        updateLinearProgramStreamState()

        startEpgTimer()
    }

    /**
     * Linear番組表BottomSheet表示領域の高さを更新する。
     * コンテンツタイトル下端位置（未取得時はサムネイル下端位置）を基準とする。
     */
    fun updateLinearBottomSheetHeight() {
        // Posted to the root view so heights are read after layout. The sheet height is root
        // height minus status bar minus top position, e.g. 2000 - 80 - (700 - 40) = 1260 px.
        val binding = _binding ?: return
        with(binding) {
            root.post {
                val lastStatusBarHeight = activity.getStatusBarHeight() ?: 0
                val lastRootContentViewHeight = root.height - lastStatusBarHeight
                // The title position is moved up by the offset. If the result is not positive (for
                // example when the position is still null, giving 0 - offset), the y of
                // anchorThumbnailBottom is used instead.
                val contentTitleBottomPos = (contentDetailTitleBottomPos ?: 0).let {
                    // 番組表をoffset分だけ上方に伸ばす
                    it - (getLinearScheduleBottomSheetHeightOffset() ?: 0)
                }.takeIf { 0 < it } ?: anchorThumbnailBottom.getLocation().y
                val resizeHeight = lastRootContentViewHeight.minus(contentTitleBottomPos)
                linearScheduleBottomSheetLayout.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = resizeHeight
                }
            }
        }
    }

    /**
     * Finds the detail list's top episode row and the y of its title anchor, then adds the row's
     * negated top offset. For example, anchor 900 with top 200 gives 700. Any missing view or
     * adapter returns early and keeps the previous value.
     */
    internal fun calculateContentDetailTitleBottomPos() { with(_binding ?: return) {
        val firstEpisodeItemPos = _adapter?.getTopEpisodeItemPosition() ?: return
        val listAdapter = detailRecyclerView.layoutManager as? LinearLayoutManager ?: return
        val topEpisodeItemView = listAdapter.findViewByPosition(firstEpisodeItemPos) ?: return
        val titleAnchorYPos =
            topEpisodeItemView.findViewById<View?>(R.id.anchor_title_view)?.getLocation()?.y
                ?: return
        Timber.d("topEpisodeItemView.top=${topEpisodeItemView.top}, titleAnchorYPos=$titleAnchorYPos")
        val newValue = titleAnchorYPos + topEpisodeItemView.top * -1
        // Stores the value and resizes the sheet only when it differs. The assignment goes through
        // the setter, which may still store null in fullscreen.
        if (contentDetailTitleBottomPos == null || contentDetailTitleBottomPos != newValue) {
            contentDetailTitleBottomPos = newValue
            updateLinearBottomSheetHeight()
        }
    } }

    fun detach() {
        // -1 disables the refresh deadline before the timer stops, so a tick that is already
        // running cannot start a reload.
        epgNextRefreshTimeMillis = -1
        stopEpgTimer()
        linearScheduleBottomSheetBlock.detach()
        clearLinearScheduleListStickyHeader()
        adapter?.detach()
    }

    /**
     * The timer only runs while the screen is resumed; onResume starts a fresh one.
     */
    fun onPause() {
        stopEpgTimer()
    }

    fun onResume() {
        startEpgTimer()
    }

    /**
     * Any previous timer is cancelled first, so at most one timer is held in epgTimer.
     * Timer(false) uses a non-daemon thread. The task runs immediately and then at fixed delays of
     * EPG_TIMER_INTERVAL.
     */
    private fun startEpgTimer() {
        stopEpgTimer()
        if (!viewModel.isLinearContent || _binding == null) {
            return
        }
        Timber.d("linear :: startEpgTimer()")
        updateCurrentPositionAsUTC()
        epgTimer = Timer(false).also { timer ->
            timer.schedule(object : TimerTask() {

                // Runs on the timer thread. It publishes the player position to LinearConfig
                // first, so the checks below use the current playback time.
                override fun run() {
                    Timber.d("linear :: epgTimer : content_id=${cachedOnAirProgram?.epg?.content_id}, currentPositionAsUTC=${playerCurrentPositionAsUTC}")
                    updateCurrentPositionAsUTC()
                    // The timer stops itself once the content is no longer linear or the binding
                    // is gone.
                    if (!viewModel.isLinearContent || _binding == null) {
                        stopEpgTimer()
                        return
                    }

                    when {

                        // EPG更新チェック
                        isEpgRefreshElapsed() -> {
                            // Only the first matching branch runs per tick, so lower checks wait
                            // at least one more second whenever a higher one fires.
                            val epgId = content?.linear_info?.epg_id
                            Timber.d("linear :: epgRefreshElapsed :: epgId=$epgId")
                            // The deadline is pushed five minutes ahead before loading, so a
                            // failed or slow load is not retried on every tick.
                            updateEpgNextRefreshMillis()
                            if (epgId != null) {
                                // When a schedule exists the config is reloaded by epg id.
                                // Otherwise the current config is only resubmitted to redraw the
                                // list.
                                when (!(viewModel.linearData.value?.linearConfig?.schedule).isNullOrEmpty()) {
                                    true -> viewModel.loadLinearConfig(epgId)
                                    false -> handler.post { submitLinearSchedule(linearConfig) }
                                }
                            }
                        }

                        // 現在日変更チェック
                        LinearConfig.isCurrentDateSourceChanged -> {
                            // The global flag is cleared before handling, so the date change
                            // triggers exactly one rebuild, and only when the config has a
                            // schedule.
                            LinearConfig.isCurrentDateSourceChanged = false
                            viewModel.linearData.value?.linearConfig?.takeIf { it.hasSchedule }
                                    ?.also { config ->
                                        handler.post { submitLinearSchedule(config) }
                                    }
                        }

                        // 各番組情報のステータス変更チェック
                        isLinearProgramStreamStateChanged() -> {
                            // Re-snapshotting the state stops the same change from being reported
                            // again on the next tick.
                            Timber.d("linear :: linearChannelStreamStateChanged")
                            updateEpgNextRefreshMillis()
                            updateLinearProgramStreamState()
                            handler.post { submitLinearSchedule(linearConfig) }
                        }

                        // EPG番組情報変更チェック（onAirProgramが対象）
                        isOnAirProgramChanged() -> {
                            Timber.d("linear :: onAirProgramChanged")
                            updateEpgNextRefreshMillis()
                            updateLinearProgramStreamState()
                            handler.post { submitLinearSchedule(linearConfig) }
                        }

                        // コンテンツタイトル下端位置の未取得チェック
                        contentDetailTitleBottomPos == null && !isFullscreenMode() -> {
                            // Calculated on the main thread because it reads views. It repeats
                            // each tick until a position is found or fullscreen starts.
                            handler.post { calculateContentDetailTitleBottomPos() }
                        }

                    }
                }
            }, 0, EPG_TIMER_INTERVAL)
        }
    }

    /**
     * Called from both the main and timer threads; with no timer it only logs and clears the
     * field.
     */
    private fun stopEpgTimer() {
        Timber.d("linear :: stopEpgTimer()")
        epgTimer?.apply {
            cancel()
            purge()
        }
        epgTimer = null
    }

    private fun updateCurrentPositionAsUTC() {
        // Writes to LinearConfig's shared static field, which other LinearConfig logic reads to
        // judge the current time.
        LinearConfig.playerCurrentPositionAsUTC = playerCurrentPositionAsUTC
    }

    private fun updateEpgNextRefreshMillis() {
        // For example, now = 1,000,000 ms gives a deadline of 1,300,000 ms (five minutes later).
        epgNextRefreshTimeMillis = currentTimeMillis + EPG_JSON_REFRESH_INTERVAL
    }

    /**
     * True only when the deadline is set (not negative) and has already passed.
     */
    private fun isEpgRefreshElapsed() = 0 <= epgNextRefreshTimeMillis && epgNextRefreshTimeMillis < currentTimeMillis

    private fun isLinearProgramStreamStateChanged(): Boolean = latestLinearChannelStreamState != lineaProgramStreamState

    private fun updateLinearProgramStreamState() {
        latestLinearChannelStreamState = lineaProgramStreamState
        latestLinearItem = onAirProgramOrNext
    }

    /**
     * Returns false whenever either side lacks an EPG, so a missing snapshot never counts as a
     * change. Otherwise the programmes differ by start time, content_id or event_id.
     */
    private fun isOnAirProgramChanged(): Boolean {
        val latest = latestLinearItem?.epg ?: return false
        val new = onAirProgramOrNext?.epg ?: return false
        return new.startAtMillis != latest.startAtMillis ||
                new.content_id != latest.content_id ||
                new.event_id != latest.event_id
    }

    /**
     * Must run on the main thread; timer callers post it. It resets the sticky header state and
     * re-adds the scroll listener before rebuilding rows.
     */
    fun submitLinearSchedule(linearConfig: LinearConfig?) {
        clearLinearScheduleListStickyHeader()
        setRecyclerViewListeners()

        // 番組表生成時点の現在日時
        val currentDateJst = LinearConfig.currentDate.time

        // Days without a date string or parsed date are skipped. Each remaining day keeps only
        // items that are on-air or scheduled at the time taken when the build began.
        val scheduleItems = linearConfig?.schedule?.mapNotNull { data ->
            val dateValue = data.date ?: return@mapNotNull null
            val parsedDate = data.parsedDate ?: return@mapNotNull null

            val today = parsedDate.isToday(LinearConfig.currentDate)
            // 放送中または放送予定の番組のみを対象とする
            val items = data.items?.filter {
                it.epg?.isOnAirOrScheduled(currentDateJst) == true
            }?.map { item ->
                val contentData = item.gallery?.let { content ->
                    contentDataMapper.invoke(content)
                }
                // gallery content is mapped to CatalogsContentData; rows without a gallery keep
                // null contentData and show no title or thumbnail.
                LinearScheduleContentItem(
                    dateValue = dateValue,
                    linearItem = item,
                    contentData = contentData
                )
            }?.takeIf { it.isNotEmpty() } ?: if (today) {
                // 当日分の番組がない場合もセクションを表示するため、空の行を作成しておく
                listOf(LinearScheduleSpacerItem(
                    dateValue = dateValue,
                    message = null
                ))
            } else {
                // Non-today days with no remaining items are dropped entirely, including their
                // section header.
                return@mapNotNull null
            }

            // Each kept day becomes its section row followed by its rows. For example, ended
            // yesterday, empty today and two shows tomorrow give today section, spacer, tomorrow
            // section and two content rows.
            listOf<LinearScheduleItem>(
                LinearScheduleSectionItem(dateValue = dateValue),
            ) + items
        }?.flatten().orEmpty()

        // Today is detected by string equality, which relies on dateValue and formattedTodayText
        // using the same text form.
        val items = if (scheduleItems.isNotEmpty()) {
            val todayText = LinearConfig.formattedTodayText
            val todayExists = scheduleItems.any {
                it.dateValue == todayText
            }
            when (!todayExists) {
                true -> {
                    // When today is absent, a today section and an empty spacer are put at the
                    // top, so the list always starts with today.
                    scheduleItems.toMutableList().apply {
                        addAll(
                            0, listOf(
                                LinearScheduleSectionItem(
                                    dateValue = todayText
                                ), LinearScheduleSpacerItem(
                                    dateValue = todayText,
                                    message = null
                                )
                            )
                        )
                    }
                }
                else -> {
                    scheduleItems
                }
            }
        } else {
            // With no usable schedule at all, the list shows today's section and a spacer carrying
            // the "preparing" message.
            val todayText = LinearConfig.formattedTodayText
            listOf(
                LinearScheduleSectionItem(
                    dateValue = todayText
                ), LinearScheduleSpacerItem(
                    dateValue = todayText,
                    message = context?.getString(R.string.linear_program_preparing)
                )
            )
        }

        adapter?.submitList(items)
    }

    fun setLinearScheduleViewsVisibility(visible: Boolean) {
        // The sheet is shown only when requested, not in fullscreen and not disabled; the next
        // method also requires linear content.
        val visibilityResult = visible && !isFullscreenMode() && viewModel.isLinearScheduleDisabled.not()
        setLinearScheduleBottomSheetVisibility(visibility = visibilityResult)
    }

    private fun setLinearScheduleBottomSheetVisibility(visibility: Boolean) { with(_binding ?: return) {
        // Qualified so viewModel resolves to the helper's delegated view model, never to a member
        // of the binding receiver.
        val visibility = visibility && this@LinearScheduleHelper.viewModel.isLinearContent
        linearScheduleExpandButton.isVisible = visibility
        linearScheduleBottomSheetLayout.isVisible = visibility
        setExpandButtonSpaceVisibility(visibility = visibility)
    } }

    /**
     * While the sheet is collapsed for linear content, the detail list keeps a bottom space equal
     * to button size plus margin. Expanded, non-linear or missing-context cases give height 0 and
     * hide the space.
     */
    fun updateExpandButtonSpaceHeight() {
        val visibility = viewModel.isLinearContent
        val expandButtonSpaceHeight = when {
            // 番組表BottomSheet展開状態によってContentDetailの下部Spaceのサイズを伸縮
            visibility && linearScheduleBottomSheetBlock.isCollapsed -> getBottomSheetCollapsedSpaceHeight()
            else -> null
        }.let { it ?: 0 }
        val visibleByHeight = visibility && expandButtonSpaceHeight > 0
        _adapter?.updateBottomSpaceByTag(
            tag = "tag_linear_schedule",
            height = expandButtonSpaceHeight,
            isVisible = visibleByHeight
        )
    }

    /**
     * Toggles only visibility and leaves the last set height unchanged.
     */
    private fun setExpandButtonSpaceVisibility(visibility: Boolean) {
        _adapter?.updateBottomSpaceByTag(
            tag = "tag_linear_schedule",
            isVisible = visibility
        )
    }

    private fun clearLinearScheduleListStickyHeader() {
        removeRecyclerViewListeners()
        lastStickyHeaderDateValue = null
    }

    /**
     * If bottomMargin is at least the default margin, the result is bottomMargin plus the default;
     * otherwise it is just the default. With a default of 16: 40 gives 56 and 10 gives 16.
     */
    fun updateExpandButtonBottomMargin(bottomMargin: Int = 0) {
        val binding = _binding ?: return
        val margin = getExpandButtonDefaultMargin().let { it ?: 0 }.let {
            if (it <= bottomMargin) bottomMargin else 0
        }.let {
            it.plus(getExpandButtonDefaultMargin() ?: 0)
        }
        binding.linearScheduleExpandButton.updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.bottomMargin = margin
        }
    }

    private fun getSectionTodayText(): String? {
        return sectionTodayText ?: (context?.getString(R.string.linear_program_schedule_today))?.also {
            sectionTodayText = it
        }
    }

    /**
     * Applied as the bottom offset of every schedule row by the adapter's item decoration.
     */
    internal fun getItemVerticalMargin(): Int? {
        return itemVerticalMargin ?: (context?.resources?.getDimensionPixelSize(R.dimen.linear_schedule_item_vertical_margin))?.also {
            itemVerticalMargin = it
        }
    }

    private fun setRecyclerViewListeners() {
        removeRecyclerViewListeners()
        val linearScheduleList = _binding?.linearScheduleList ?: return
        linearScheduleList.addOnScrollListener(linearScheduleScrollListener)
    }

    private fun removeRecyclerViewListeners() {
        val linearScheduleList = _binding?.linearScheduleList ?: return
        linearScheduleList.removeOnScrollListener(linearScheduleScrollListener)
    }

    internal fun updateLinearScheduleStickyDateText() {
        val binding = _binding ?: return
        // Returns when nothing is visible (position -1) or there is no LinearLayoutManager.
        // Otherwise the header shows the formatted date of the first visible row, which section,
        // spacer and content rows all carry.
        val layoutManager = binding.linearScheduleList.layoutManager as? LinearLayoutManager
        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: -1
        if (firstVisiblePosition < 0) {
            return
        }
        adapter?.getItemAtPositionOrNull(firstVisiblePosition)?.also {
            updateLinearScheduleStickyDateText(it.formattedDateValue())
        }
    }

    /**
     * The value is stored before posting and the posted block reads the field when it runs, so
     * when several calls come in a row the latest value is shown. The header is hidden but keeps
     * its space when the value is null or empty.
     */
    internal fun updateLinearScheduleStickyDateText(dateValue: String?) {
        val binding = _binding ?: return
        lastStickyHeaderDateValue = dateValue
        binding.root.post {
            with(binding.linearScheduleListStickyHeaderLayout) {
                root.isInvisible = lastStickyHeaderDateValue.isNullOrEmpty()
                textScheduleDate.setTextOrInvisible(lastStickyHeaderDateValue)
            }
        }
    }

    /**
     * Inner class so its view holders can read helper state such as cachedOnAirProgram, callback
     * and the today label.
     */
    inner class LinearScheduleAdapter(
        context: Context,
        private val onLinkClick: (() -> Unit)? = null
    ) : AbsBindingListAdapter<LinearScheduleItem, ViewDataBinding, AbsViewHolder<LinearScheduleItem, ViewDataBinding>>(context) {

        /**
         * Positions holding neither a section nor a spacer, including out-of-range positions, map
         * to the content type.
         */
        override fun getItemViewType(position: Int): Int {
            return when (list.getOrNull(position)) {
                is LinearScheduleSectionItem -> LinearScheduleViewType.VIEW_TYPE_SECTION.id
                is LinearScheduleSpacerItem -> LinearScheduleViewType.VIEW_TYPE_SPACER.id
                else -> LinearScheduleViewType.VIEW_TYPE_CONTENT.id
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): AbsViewHolder<LinearScheduleItem, ViewDataBinding> {
            // of() returns null for an unknown id, which falls through to the content holder.
            return when (LinearScheduleViewType.of(viewType)) {
                LinearScheduleViewType.VIEW_TYPE_SECTION -> LinearScheduleSectionViewHolder(
                    _binding = ItemLinearScheduleSectionBinding.inflate(inflater, parent, false)
                )
                LinearScheduleViewType.VIEW_TYPE_SPACER -> LinearScheduleSpacerViewHolder(
                    _binding = ItemLinearScheduleSpacerBinding.inflate(inflater, parent, false)
                )
                else -> LinearScheduleContentViewHolder(
                    _binding = ItemLinearScheduleContentBinding.inflate(inflater, parent, false)
                )
            }
        }

        override fun createItemDecoration(context: Context): RecyclerView.ItemDecoration {
            return object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    super.getItemOffsets(outRect, view, parent, state)
                    outRect.bottom = getItemVerticalMargin() ?: 0
                }
            }
        }

        /**
         * A row is highlighted when its EPG matches the cached on-air programme in content_id,
         * event_id and start time together. A click reports the contentId only when contentData
         * exists.
         */
        inner class LinearScheduleContentViewHolder(
            var _binding: ItemLinearScheduleContentBinding
        ) : AbsLinearScheduleViewHolder<LinearScheduleItem, ViewDataBinding>(_binding) {
            override fun onBind(item: LinearScheduleItem, position: Int, isSelected: Boolean) {
                val item = item as? LinearScheduleContentItem ?: return

                val contentData = item.contentData
                val linearItem = item.linearItem
                val epgItem = linearItem?.epg

                ThumbnailBinder.bindWhenEmptyUnbind(
                    _binding.thumbnailImage,
                    contentData?.thumbnailUrl,
                    ThumbnailBinder.Size.NORMAL
                )

                val epg = cachedOnAirProgram?.epg
                val selected = epg != null &&
                        epg.content_id == epgItem?.content_id &&
                        epg.event_id == epgItem?.event_id &&
                        epg.startAtMillis == epgItem?.startAtMillis

                _binding.viewSelected.isVisible = selected
                _binding.onAirText.setTextOrInvisible(item.formattedOnAirTextValue())
                _binding.titleText.setTextOrInvisible(contentData?.programName)
                _binding.summaryText.setTextOrInvisible(contentData?.episodeName)

                _binding.linearScheduleContent.setOnClickListener {
                    contentData?.also {
                        callback.onLinearScheduleContentClicked(it.contentId)
                    }
                }
            }
        }

        /**
         * Shows "today" or the month and day for the section's date via formattedDateValue.
         */
        inner class LinearScheduleSectionViewHolder(
            var _binding: ItemLinearScheduleSectionBinding
        ) : AbsLinearScheduleViewHolder<LinearScheduleItem, ViewDataBinding>(_binding) {
            override fun onBind(item: LinearScheduleItem, position: Int, isSelected: Boolean) {
                val item = item as? LinearScheduleSectionItem ?: return
                _binding.textScheduleDate.setTextOrInvisible(item.formattedDateValue())
            }
        }

        /**
         * The message is null for plain placeholder rows and holds the "preparing" text when no
         * schedule exists.
         */
        inner class LinearScheduleSpacerViewHolder(
            var _binding: ItemLinearScheduleSpacerBinding
        ) : AbsLinearScheduleViewHolder<LinearScheduleItem, ViewDataBinding>(_binding) {
            override fun onBind(item: LinearScheduleItem, position: Int, isSelected: Boolean) {
                val item = item as? LinearScheduleSpacerItem ?: return
                _binding.textMessage.setTextOrGone(item.message)
            }
        }

    }

    /**
     * Routes the base bind() call to onBind(), which defaults to doing nothing.
     */
    abstract inner class AbsLinearScheduleViewHolder<T, VB : ViewDataBinding>(
        binding: VB
    ) : AbsViewHolder<LinearScheduleItem, ViewDataBinding>(binding) {
        override fun bind(item: LinearScheduleItem, position: Int, isSelected: Boolean) =
            onBind(item, position, isSelected)

        open fun onBind(item: LinearScheduleItem, position: Int, isSelected: Boolean) = Unit
    }

    /**
     * These ids are what getItemViewType returns and onCreateViewHolder maps back.
     */
    enum class LinearScheduleViewType(val id: Int) {
        VIEW_TYPE_SECTION(0),
        VIEW_TYPE_CONTENT(1),
        VIEW_TYPE_SPACER(2)
        ;

        companion object {
            /**
             * Linear search over the entries; returns null when no entry has the id.
             */
            fun of(id: Int): LinearScheduleViewType? = entries.firstOrNull {
                it.id == id
            }
        }
    }

    /**
     * formattedDateValue parses dateValue as yyyy/MM/dd. Today gives the cached today label, and
     * any other day gives month and day without leading zeros in M月d日 form. It returns null when
     * the value is missing or cannot be parsed.
     */
    abstract inner class LinearScheduleItem(
        val dateValue: String? = null
    ) : Serializable {
        fun formattedDateValue(): String? = dateValue?.parseDate("yyyy/MM/dd")?.let {
            if (it.isToday(LinearConfig.currentDate)) getSectionTodayText() else it.format("M月d日")
        }
    }

    inner class LinearScheduleSectionItem(
        dateValue: String? = null
    ) : LinearScheduleItem(dateValue = dateValue)

    inner class LinearScheduleContentItem(
        dateValue: String? = null,
        val linearItem: LinearItem? = null,
        val contentData: CatalogsContentData? = null,
    ) : LinearScheduleItem(dateValue = dateValue) {
        /**
         * Null when the item has no linear item or no EPG.
         */
        fun formattedOnAirTextValue(): String? {
            return linearItem?.epg?.formattedOnAirTimeText()
        }
    }

    inner class LinearScheduleSpacerItem(
        dateValue: String? = null,
        val message: String? = null,
    ) : LinearScheduleItem(dateValue = dateValue)

    /**
     * Refresh interval is 300000 ms (five minutes); the timer ticks every 1000 ms.
     */
    companion object {
        const val EPG_JSON_REFRESH_INTERVAL = 300000L
        const val EPG_TIMER_INTERVAL = 1000L
    }

}
