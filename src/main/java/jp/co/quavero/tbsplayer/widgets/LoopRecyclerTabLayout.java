/*
 * A horizontal RecyclerView tab strip that stays in step with a ViewPager, with an optional
 * adapter that repeats a finite list as if it had no end. Each tab has a real position (the page
 * index) and a virtual position (the RecyclerView adapter position); Position pairs the two, and
 * the adapter converts between them, using the last Position to pick the nearest virtual copy.
 * Page scroll callbacks feed scrollToTab, which centres the current tab, stretches and shifts the
 * indicator part way toward the next tab, and records the Position for the next conversion. onDraw
 * paints the indicator bar and retries the scroll when the target tab had not been laid out.
 * setUpWithViewPager or setUpWithAdapter must run before any scroll or selection call, because
 * those calls go through the adapter.
 */
package jp.co.quavero.tbsplayer.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.nshmura.recyclertablayout.R;

import java.util.List;

/**
 * One scrollToTab call leaves state for the next: mLastPosition and mOldPositionOffset. Moving the
 * strip directly through the LayoutManager leaves these values stale.
 */
public class LoopRecyclerTabLayout extends RecyclerView {
    /**
    * 位置情報。
    */
    protected static class Position {
        /**
        * 実位置。
        */
        public final int real;
        /**
        * 疑似位置。
        */
        public final int virt;

        /**
         * Immutable pair. scrollToTab keeps the latest one in mLastPosition, so later
         * real-to-virtual conversions stay near the tab shown now.
         */
        Position(int real, int virt) {
            this.real = real;
            this.virt = virt;
        }
    }

    /**
    * 疑似位置へ変換するためのアダプター基底クラス。
    */
    public static abstract class Adapter<VH extends ViewHolder> extends RecyclerView.Adapter<VH> {
        protected ViewPager mViewPager;
        /**
         * Virtual position of the tab shown as selected. It starts at 0, so the first
         * setCurrentIndicatorPosition call also refreshes position 0.
         */
        protected int mIndicatorPosition;

        public Adapter(ViewPager viewPager) {
            mViewPager = viewPager;
        }

        public ViewPager getViewPager() {
            return mViewPager;
        }

        /**
         * Notifies both the old and the new position, so the old tab rebinds as unselected and the
         * new one as selected. A negative old value names no item and is skipped.
         */
        public void setCurrentIndicatorPosition(int position) {
            if (mIndicatorPosition >= 0) {
                notifyItemChanged(mIndicatorPosition);
            }
            mIndicatorPosition = position;
            notifyItemChanged(mIndicatorPosition);
        }

        public int getCurrentIndicatorPosition() {
            return mIndicatorPosition;
        }

        /**
        * 実位置を疑似位置へ変換する。
        * @param realPosition 実位置
        * @param lastPosition １回前の位置情報
        */
        public abstract int toVirtPosition(int realPosition, Position lastPosition);

        /**
        * 疑似位置を実位置へ変換する。
        * @param virtPosition 疑似位置
        */
        public abstract int toRealPosition(int virtPosition);

        /**
        * 絶対位置を相対位置へ変換する。
        * @param position 絶対位置
        */
        protected int absoluteToRelative(int position, int listSize) {
            // Identity here. LoopAdapter passes its real count, so a subclass can remap between
            // list order and page order.
            return position;
        }

        /**
        * 相対位置を絶対位置へ変換する。
        * @param position 相対位置
        */
        protected int relativeToAbsolute(int position, int listSize) {
            return position;
        }

        /**
        * 位置を相対位置へ変換する。
        */
        public int toRelativePosition(int position) {
            // setCurrentItem uses this to turn a caller's index into a real position. It is
            // identity unless a subclass overrides it.
            return position;
        }
    }

    /**
    * Adapterの標準実装「DefaultAdapter」。
    * タブのタイトルにはPagerAdapter#getPageTitle(position)を使用する。
    */
    public static class DefaultAdapter extends LoopRecyclerTabLayout.Adapter<DefaultAdapter.ViewHolder> {
        /**
         * Titles longer than two lines are cut with an ellipsis at the end.
         */
        protected static final int MAX_TAB_TEXT_LINES = 2;
        protected int mTabTextAppearance;
        protected boolean mTabSelectedTextColorSet;
        protected int mTabSelectedTextColor;
        protected int mTabPaddingStart;
        protected int mTabPaddingTop;
        protected int mTabPaddingEnd;
        protected int mTabPaddingBottom;
        private int mTabMaxWidth;
        private int mTabMinWidth;
        private int mTabBackgroundResId;
        /**
         * When above zero, the tab width is fixed to the parent width divided by this value, and
         * the min and max widths are ignored.
         */
        private int mTabOnScreenLimit;

        public DefaultAdapter(ViewPager viewPager) {
            super(viewPager);
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            public TextView title;

            public ViewHolder(View itemView) {
                super(itemView);
                title = (TextView) itemView;
                itemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition returns NO_POSITION while the holder is being removed
                        // or the adapter has pending updates; the click is dropped in that case.
                        int position = getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            // Only the pager is moved here. The strip follows through the page
                            // change listener's onPageScrolled callbacks.
                            getViewPager().setCurrentItem(position, true);
                        }
                    }
                });
            }
        }

        @Override
        public int toRealPosition(int virtPosition) {
            // No looping: each page has exactly one tab, so virtual and real positions are equal
            // and lastPosition is not used.
            return virtPosition;
        }

        @Override
        public int toVirtPosition(int realPosition, Position lastPosition) {
            return realPosition;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TabTextView view = new TabTextView(parent.getContext());

            // The state list uses the view's current text color as the unselected color and
            // mTabSelectedTextColor when selected. onBindViewHolder sets the selected state for
            // the indicator's position.
            if (mTabSelectedTextColorSet) {
                view.setTextColor(view.createColorStateList(
                    view.getCurrentTextColor(), mTabSelectedTextColor));
            }

            ViewCompat.setPaddingRelative(
                    view, mTabPaddingStart, mTabPaddingTop, mTabPaddingEnd, mTabPaddingBottom);
            view.setTextAppearance(parent.getContext(), mTabTextAppearance);
            view.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);
            view.setMaxLines(MAX_TAB_TEXT_LINES);
            view.setEllipsize(TextUtils.TruncateAt.END);

            if (mTabOnScreenLimit > 0) {
                // The parent width is read when the holder is created. For example, 1080 px with a
                // limit of 4 gives 270 px per tab. A holder created before the parent is measured
                // gets 0 for both min and max width.
                int width = parent.getMeasuredWidth() / mTabOnScreenLimit;
                view.setMaxWidth(width);
                view.setMinWidth(width);
            } else {
                if (mTabMaxWidth > 0) {
                    view.setMaxWidth(mTabMaxWidth);
                }
                // The min width is applied even when it is zero. The max width is applied only
                // when set, so an unset max keeps TextView's own limit.
                view.setMinWidth(mTabMinWidth);
            }

            // Applying the appearance can replace the text color. The selected-color state list is
            // therefore built again afterwards, from the color the appearance leaves.
            view.setTextAppearance(view.getContext(), mTabTextAppearance);
            if (mTabSelectedTextColorSet) {
                view.setTextColor(view.createColorStateList(
                    view.getCurrentTextColor(), mTabSelectedTextColor));
            }
            // 0 means no background attribute was given, so the view keeps its default background.
            if (mTabBackgroundResId != 0) {
                view.setBackgroundDrawable(
                        AppCompatResources.getDrawable(view.getContext(), mTabBackgroundResId));
            }

            // Tabs wrap their text and fill the strip's height; subclasses can override this.
            view.setLayoutParams(createLayoutParamsForTabs());

            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Titles are read from the PagerAdapter at bind time, so the notifyDataSetChanged
            // calls made on selection also pick up title changes.
            CharSequence title = getViewPager().getAdapter().getPageTitle(position);
            holder.title.setText(title);
            // The selected state drives the color state list. For this adapter the indicator
            // position equals the page index.
            holder.title.setSelected(getCurrentIndicatorPosition() == position);
        }

        @Override
        public int getItemCount() {
            // One tab per page of the pager's adapter, with the count read live on each call.
            return getViewPager().getAdapter().getCount();
        }

        /**
         * These setters only store values. They affect holders created afterwards, so they belong
         * before the adapter is attached, as setUpWithViewPager does.
         */
        public void setTabPadding(int tabPaddingStart, int tabPaddingTop,
                                  int tabPaddingEnd, int tabPaddingBottom) {
            mTabPaddingStart = tabPaddingStart;
            mTabPaddingTop = tabPaddingTop;
            mTabPaddingEnd = tabPaddingEnd;
            mTabPaddingBottom = tabPaddingBottom;
        }

        public void setTabTextAppearance(int tabTextAppearance) {
            mTabTextAppearance = tabTextAppearance;
        }

        public void setTabSelectedTextColor(boolean tabSelectedTextColorSet,
                                            int tabSelectedTextColor) {
            mTabSelectedTextColorSet = tabSelectedTextColorSet;
            mTabSelectedTextColor = tabSelectedTextColor;
        }

        public void setTabMaxWidth(int tabMaxWidth) {
            mTabMaxWidth = tabMaxWidth;
        }

        public void setTabMinWidth(int tabMinWidth) {
            mTabMinWidth = tabMinWidth;
        }

        public void setTabBackgroundResId(int tabBackgroundResId) {
            mTabBackgroundResId = tabBackgroundResId;
        }

        public void setTabOnScreenLimit(int tabOnScreenLimit) {
            mTabOnScreenLimit = tabOnScreenLimit;
        }

        protected LayoutParams createLayoutParamsForTabs() {
            return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        }
    }

    /**
    * ループ用アダプター基底クラス。
    * 内部リストを疑似的に無限に増やし、循環するように変換する。
    */
    public static abstract class LoopAdapter<T, VH extends ViewHolder>
            extends LoopRecyclerTabLayout.Adapter<VH> {
        protected final Context mContext;
        protected final LayoutInflater mInflater;
        protected final List<T> mList;
        /**
         * The size of the backing list is read once, in the constructor. Later additions or
         * removals are not reflected in positions or the item count.
         */
        protected final int mRealCount;
        protected final int mVirtBasePosition;
        /**
         * Reported item count. RecyclerView sees about two billion positions, so the strip can
         * scroll a very long way in either direction before it reaches an end.
         */
        protected final int mVirtCount;
        protected final int mMoveThreshold;

        public LoopAdapter(Context context, ViewPager viewPager, List<T> list) {
            super(viewPager);
            mContext = context;
            mInflater = LayoutInflater.from(context);
            mList = list;
            mRealCount = list.size();
            mVirtCount = Integer.MAX_VALUE;
            // Starts in the middle of the range, rounded down to a multiple of the real count so
            // that base + i maps back to real position i. For example, with 5 items MAX_VALUE / 2
            // is 1073741823, its remainder by 5 is 3, and the base is 1073741820. An empty list
            // throws ArithmeticException here.
            mVirtBasePosition = Integer.MAX_VALUE / 2 - Integer.MAX_VALUE / 2 % mRealCount;
            // Half the list size, rounded down. A move larger than this is treated as wrapping
            // around, e.g. 2 for 5 or 4 items.
            mMoveThreshold = mRealCount / 2;
        }

        protected final Context getContext() {
            return mContext;
        }

        protected final LayoutInflater getInflater() {
            return mInflater;
        }

        protected final List<T> getList() {
            return mList;
        }

        protected final int getRealCount() {
            return mRealCount;
        }

        @Override
        public int toRealPosition(int virtPosition) {
            // For non-negative input this is the inverse of toVirtPosition. It relies on
            // mVirtBasePosition being a multiple of mRealCount.
            return virtPosition % mRealCount;
        }

        /**
        * 移動量が周回数を超えていた場合の補正を行う。
        */
        @Override
        public int toVirtPosition(int realPosition, Position lastPosition) {
            // With no earlier position, the middle block is used.
            if (lastPosition == null) {
                return mVirtBasePosition + realPosition;
            }

            // Picks the virtual copy closest to the last one, treating a jump of more than half
            // the list as crossing the wrap. For example, with 5 items, last real 4 at virtual
            // base+4 and new real 0: diff -4 is below -2 and becomes +1, giving base+5, whose
            // remainder is 0.
            int diff = realPosition - lastPosition.real;
            if (diff == 0) {
                return lastPosition.virt;
            } else if (diff > mMoveThreshold) {
                diff -= mRealCount;
            } else if (diff < -mMoveThreshold) {
                diff += mRealCount;
            }

            int virtPosition = lastPosition.virt + diff;
            // Checks that the chosen virtual position maps back to the requested real one. A real
            // position outside 0 to count-1 fails here, because a remainder by the count is never
            // that large or negative for non-negative virtual positions.
            if (virtPosition % mRealCount != realPosition) {
                throw new IllegalStateException();
            }

            return virtPosition;
        }

        @Override
        public int toRelativePosition(int position) {
            // Lets a subclass map a caller's index to a real position, given the list size.
            return absoluteToRelative(position, mRealCount);
        }

        @Override
        public int getItemCount() {
            return mVirtCount;
        }

        @Override
        public VH onCreateViewHolder(ViewGroup parent, int viewType) {
            // Delegates with the shared inflater. Subclasses implement the underscore methods
            // instead of the RecyclerView ones.
            return _onCreateViewHolder(mInflater, parent, viewType);
        }

        @Override
        public void onBindViewHolder(VH holder, int virtPosition) {
            // The virtual position is reduced to a real position, then passed through
            // relativeToAbsolute to index the list. The virtual position is still handed on, so
            // the holder can compare it with the indicator position.
            int position = relativeToAbsolute(toRealPosition(virtPosition), mRealCount);
            _onBindViewHolder(holder, virtPosition, mList.get(position));
        }

        protected abstract VH _onCreateViewHolder(
                LayoutInflater inflater, ViewGroup parent, int viewType);
        protected abstract void _onBindViewHolder(VH holder, int virtPosition, T value);
    }

    /**
     * Auto-selection: once the user's scroll of the strip comes to rest, it selects the tab at the
     * horizontal centre.
     */
    protected static class RecyclerOnScrollListener extends RecyclerView.OnScrollListener {

        protected LoopRecyclerTabLayout mRecyclerTabLayout;
        protected LinearLayoutManager mLinearLayoutManager;
        /**
         * Sum of horizontal scroll since the last idle state. Its sign chooses the search
         * direction, and it is reset on each idle.
         */
        public int mDx;

        public RecyclerOnScrollListener(
                LoopRecyclerTabLayout recyclerTabLayout,
                LinearLayoutManager linearLayoutManager) {
            mRecyclerTabLayout = recyclerTabLayout;
            mLinearLayoutManager = linearLayoutManager;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            mDx += dx;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                // Zero net movement falls through to the leftward search.
                if (mDx > 0) {
                    selectCenterTabForRightScroll();
                } else {
                    selectCenterTabForLeftScroll();
                }
                mDx = 0;
            }
        }

        protected void selectCenterTabForRightScroll() {
            // Scans left to right for the first visible tab whose right edge reaches the centre,
            // which is the tab covering the centre. For example, with width 1000 the centre is
            // 500, and a tab spanning 420 to 620 is chosen.
            int firstPos = mLinearLayoutManager.findFirstVisibleItemPosition();
            int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
            int centerX = mRecyclerTabLayout.getWidth() / 2;
            for (int i = firstPos; i <= lastPosition; i++) {
                View child = mLinearLayoutManager.findViewByPosition(i);
                if (child.getLeft() + child.getWidth() >= centerX) {
                    // Selecting by virtual position without smooth scroll also moves the pager and
                    // recentres the strip.
                    mRecyclerTabLayout.setCurrentItemByVirt(i, false);
                    return;
                }
            }
        }

        protected void selectCenterTabForLeftScroll() {
            int firstPos = mLinearLayoutManager.findFirstVisibleItemPosition();
            int lastPosition = mLinearLayoutManager.findLastVisibleItemPosition();
            int centerX = mRecyclerTabLayout.getWidth() / 2;
            // Mirror of the rightward search: scans right to left for the first tab whose left
            // edge is at or before the centre.
            for (int i = lastPosition; i >= firstPos; i--) {
                View child = mLinearLayoutManager.findViewByPosition(i);
                if (child.getLeft() <= centerX) {
                    mRecyclerTabLayout.setCurrentItemByVirt(i, false);
                    return;
                }
            }
        }
    }

    /**
    * ViewPagerのリスナー。
    */
    protected static class ViewPagerOnPageChangeListener implements ViewPager.OnPageChangeListener {

        private final LoopRecyclerTabLayout mRecyclerTabLayout;
        private int mScrollState;

        public ViewPagerOnPageChangeListener(final LoopRecyclerTabLayout recyclerTabLayout) {
            mRecyclerTabLayout = recyclerTabLayout;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // Each scroll frame recentres the strip with the fractional offset. force is false, so
            // the indicator stretches toward the next tab.
            mRecyclerTabLayout.scrollToTabByReal(position, positionOffset, false);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            mScrollState = state;
        }

        @Override
        public void onPageSelected(int position) {
            // Reacts only when the page changed while the pager was idle, for example after a
            // non-smooth setCurrentItem. During drags and settles, onPageScrolled already moves
            // the strip.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE
                    && mRecyclerTabLayout.mIndicatorPosition != position) {
                mRecyclerTabLayout.scrollToTabByReal(position);
            }
        }
    }

    /**
     * Fraction of a page swipe at which the selected tab switches: forward once the offset reaches
     * 0.6, backward once it drops to 0.4.
     */
    protected static final float DEFAULT_POSITION_THRESHOLD = 0.6f;
    /**
     * Duration of startAnimation, in milliseconds.
     */
    protected static final long DEFAULT_SCROLL_DURATION = 200;
    /**
     * Tolerance so float offsets just short of the threshold, such as 0.5999, still count as
     * reaching it.
     */
    protected static final float POSITION_THRESHOLD_ALLOWABLE = 0.001f;

    protected LinearLayoutManager mLinearLayoutManager;
    protected ViewPager mViewPager;

    /**
     * The layout manager's canScrollHorizontally reads this live. The attribute default is false,
     * so the user cannot drag the strip unless scrolling is enabled.
     */
    protected boolean mScrollEnabled;
    protected int mIndicatorHeight;
    protected Paint mIndicatorPaint;
    /**
     * mIndicatorGap widens the bar on each side and mIndicatorScroll shifts it, both in pixels.
     * scrollToTab sets both for a part-way offset, and onDraw uses them.
     */
    protected int mIndicatorGap;
    protected int mIndicatorScroll;
    protected RecyclerOnScrollListener mRecyclerOnScrollListener;

    protected float mPositionThreshold;
    protected LoopRecyclerTabLayout.Adapter<?> mAdapter;
    protected int mTabPaddingStart;
    protected int mTabPaddingTop;
    protected int mTabPaddingEnd;
    protected int mTabPaddingBottom;
    protected int mTabTextAppearance;
    protected int mTabSelectedTextColor;
    protected boolean mTabSelectedTextColorSet;

    /**
     * Virtual position that the indicator is drawn under; onDraw looks up the view at this
     * position.
     */
    protected int mIndicatorPosition;
    protected int mTabMaxWidth;
    protected int mTabMinWidth;
    protected int mTabBackgroundResId;
    protected int mTabOnScreenLimit;
    /**
     * Set when scrollToTab could not find the target view, so that onDraw retries the scroll.
     */
    protected boolean mRequestScrollToTab;
    /**
     * Offset from the previous scrollToTab call. The difference from the new offset gives the drag
     * direction for updateCurrentIndicatorPosition.
     */
    protected float mOldPositionOffset;
    /**
     * Last Position scrolled to. It is null until the first scroll, which makes LoopAdapter start
     * in its middle block.
     */
    protected Position mLastPosition = null;

    public LoopRecyclerTabLayout(Context context) {
        this(context, null);
    }

    public LoopRecyclerTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoopRecyclerTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // RecyclerView is a ViewGroup, and ViewGroups skip onDraw by default. The indicator bar is
        // drawn in onDraw, so drawing must stay enabled.
        setWillNotDraw(false);
        // Created before getAttributes, which sets its color.
        mIndicatorPaint = new Paint();

        getAttributes(context, attrs, defStyle);
        // canScrollHorizontally reads the field on each call, so setScrollEnabled takes effect
        // without a new layout manager.
        mLinearLayoutManager = new LinearLayoutManager(getContext()) {
            @Override
            public boolean canScrollHorizontally() {
                return mScrollEnabled;
            }
        };
        mLinearLayoutManager.setOrientation(HORIZONTAL);
        setLayoutManager(mLinearLayoutManager);
        // No item animator, so the frequent selection rebinds swap state without change
        // animations.
        setItemAnimator(null);
        mPositionThreshold = DEFAULT_POSITION_THRESHOLD;
    }

    private void getAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                R.styleable.rtl_RecyclerTabLayout,
                defStyle,
                jp.co.quavero.tbsplayer.R.style.rtl_RecyclerTabLayout);

        setIndicatorColor(typedArray.getColor(
                R.styleable.rtl_RecyclerTabLayout_rtl_tabIndicatorColor, 0)); // 下の選択中のバー
        setIndicatorHeight(typedArray.getDimensionPixelSize(
                R.styleable.rtl_RecyclerTabLayout_rtl_tabIndicatorHeight, 0)); // 下のバーの高さ
        mTabTextAppearance = typedArray.getResourceId(
                R.styleable.rtl_RecyclerTabLayout_rtl_tabTextAppearance,
                jp.co.quavero.tbsplayer.R.style.rtl_RecyclerTabLayout_Tab);
        // The general padding is read first. Each side's attribute then overrides it, defaulting
        // to the general value. For example, tabPadding 8dp with tabPaddingStart 16dp gives 16dp
        // at the start and 8dp on the other sides.
        mTabPaddingStart = mTabPaddingTop =
                mTabPaddingEnd = mTabPaddingBottom =
                        typedArray.getDimensionPixelSize(
                                R.styleable.rtl_RecyclerTabLayout_rtl_tabPadding, 0); // タブの余白
        mTabPaddingStart = typedArray.getDimensionPixelSize(
                R.styleable.rtl_RecyclerTabLayout_rtl_tabPaddingStart, mTabPaddingStart);
        mTabPaddingTop = typedArray.getDimensionPixelSize(
                R.styleable.rtl_RecyclerTabLayout_rtl_tabPaddingTop, mTabPaddingTop);
        mTabPaddingEnd = typedArray.getDimensionPixelSize(
                R.styleable.rtl_RecyclerTabLayout_rtl_tabPaddingEnd, mTabPaddingEnd);
        mTabPaddingBottom = typedArray.getDimensionPixelSize(
                R.styleable.rtl_RecyclerTabLayout_rtl_tabPaddingBottom, mTabPaddingBottom);
        // hasValue separates an unset color from a real color value of 0, which getColor alone
        // cannot do.
        if (typedArray.hasValue(R.styleable.rtl_RecyclerTabLayout_rtl_tabSelectedTextColor)) {
            mTabSelectedTextColor = typedArray.getColor(
                    R.styleable.rtl_RecyclerTabLayout_rtl_tabSelectedTextColor, 0);
            mTabSelectedTextColorSet = true;
        }
        mTabOnScreenLimit = typedArray.getInteger(
                R.styleable.rtl_RecyclerTabLayout_rtl_tabOnScreenLimit, 0);
        // Min and max widths are read only when no on-screen limit is set, since the limit
        // replaces them.
        if (mTabOnScreenLimit == 0) {
            mTabMinWidth = typedArray.getDimensionPixelSize(
                    R.styleable.rtl_RecyclerTabLayout_rtl_tabMinWidth, 0);
            mTabMaxWidth = typedArray.getDimensionPixelSize(
                    R.styleable.rtl_RecyclerTabLayout_rtl_tabMaxWidth, 0);
        }
        mTabBackgroundResId = typedArray.getResourceId(
                R.styleable.rtl_RecyclerTabLayout_rtl_tabBackground, 0);
        mScrollEnabled = typedArray.getBoolean(R.styleable.rtl_RecyclerTabLayout_rtl_scrollEnabled,
                false);

        // Returns the TypedArray for reuse; it must not be read after this call.
        typedArray.recycle();
    }

    @Override
    protected void onDetachedFromWindow() {
        // The listener is dropped on detach. Auto-selection stays off after reattaching until
        // setAutoSelectionMode is called again.
        if (mRecyclerOnScrollListener != null) {
            removeOnScrollListener(mRecyclerOnScrollListener);
            mRecyclerOnScrollListener = null;
        }
        super.onDetachedFromWindow();
    }

    public void setScrollEnabled(boolean mScrollable) {
        this.mScrollEnabled = mScrollable;
    }

    public void setIndicatorColor(int color) {
        mIndicatorPaint.setColor(color);
    }

    public void setIndicatorHeight(int indicatorHeight) {
        mIndicatorHeight = indicatorHeight;
    }

    public void setAutoSelectionMode(boolean autoSelect) {
        // Removes any existing listener first, so at most one is registered at a time.
        if (mRecyclerOnScrollListener != null) {
            removeOnScrollListener(mRecyclerOnScrollListener);
            mRecyclerOnScrollListener = null;
        }
        if (autoSelect) {
            mRecyclerOnScrollListener = new RecyclerOnScrollListener(this, mLinearLayoutManager);
            addOnScrollListener(mRecyclerOnScrollListener);
        }
    }

    /**
    * 実位置を元に「Position」を作成する。
    * @param realPosition 実位置
    */
    protected final Position positionByReal(int realPosition) {
        // Uses mLastPosition, so the result is the virtual copy nearest the tab last scrolled to.
        int virtPosition = mAdapter.toVirtPosition(realPosition, mLastPosition);
        return new Position(realPosition, virtPosition);
    }

    /**
    * 疑似位置を元に「Position」を作成する。
    * @param virtPosition 疑似位置
    */
    protected final Position positionByVirt(int virtPosition) {
        int realPosition = mAdapter.toRealPosition(virtPosition);
        return new Position(realPosition, virtPosition);
    }

    public void setPositionThreshold(float positionThreshold) {
        mPositionThreshold = positionThreshold;
    }

    public void setUpWithViewPager(ViewPager viewPager) {
        // Copies the attribute values into a new DefaultAdapter at this moment.
        DefaultAdapter adapter = new DefaultAdapter(viewPager);
        adapter.setTabPadding(
                mTabPaddingStart, mTabPaddingTop, mTabPaddingEnd, mTabPaddingBottom);
        adapter.setTabTextAppearance(mTabTextAppearance);
        adapter.setTabSelectedTextColor(mTabSelectedTextColorSet, mTabSelectedTextColor);
        adapter.setTabMaxWidth(mTabMaxWidth);
        adapter.setTabMinWidth(mTabMinWidth);
        adapter.setTabBackgroundResId(mTabBackgroundResId);
        adapter.setTabOnScreenLimit(mTabOnScreenLimit);

        setUpWithAdapter(adapter);
    }

    public void setUpWithAdapter(LoopRecyclerTabLayout.Adapter<?> adapter) {
        mAdapter = adapter;
        mViewPager = adapter.getViewPager();

        // Throws before any listener is added or the RecyclerView adapter is set.
        if (mViewPager.getAdapter() == null) {
            throw new IllegalArgumentException("ViewPager does not have a PagerAdapter set");
        }

        mViewPager.addOnPageChangeListener(new ViewPagerOnPageChangeListener(this));
        setAdapter(adapter);
        // The first scroll goes to the pager's current page. With no mLastPosition yet,
        // LoopAdapter places it in its middle block.
        scrollToTab(positionByReal(mViewPager.getCurrentItem()));
    }

    protected void setCurrentItemInternal(Position position, boolean smoothScroll) {
        if (mViewPager != null) {
            if (mViewPager instanceof LoopViewPager) {
                // Tells LoopViewPager which way to move: rightward when there is no last position
                // or the target virtual position is not before it.
                boolean isRight = (mLastPosition == null) || (position.virt >= mLastPosition.virt);
                ((LoopViewPager) mViewPager).setCurrentItem(position.real, smoothScroll, isRight);
            } else {
                mViewPager.setCurrentItem(position.real, smoothScroll);
            }
            // Recentres at once with offset 0, in addition to any movement from the pager's own
            // callbacks.
            scrollToTab(position);
        } else {
            // Without a pager, a smooth change to another tab animates, and any other change
            // jumps.
            if (smoothScroll && (position.virt != mIndicatorPosition)) {
                startAnimation(position);
            } else {
                scrollToTab(position);
            }
        }
    }

    final void setCurrentItemByReal(int realPosition, boolean smoothScroll) {
        Position position = positionByReal(realPosition);
        setCurrentItemInternal(position, smoothScroll);
    }

    public void setCurrentItemByVirt(int virtPosition, boolean smoothScroll) {
        Position position = positionByVirt(virtPosition);
        setCurrentItemInternal(position, smoothScroll);
    }

    public void setCurrentItem(int adapterPosition, boolean smoothScroll) {
        if (mAdapter != null) {
            // toRelativePosition maps the caller's index to a real position. A call made before
            // setup does nothing.
            int realPosition = mAdapter.toRelativePosition(adapterPosition);
            setCurrentItemByReal(realPosition, smoothScroll);
        }
    }

    protected void startAnimation(final Position position) {
        // The offset is the distance from the target tab's centre to the strip centre, in tab
        // widths. For example, a 1000 px strip and a 200 px tab centred at 700 give |500 - 700| /
        // 200 = 1. A target that is not laid out uses 1.
        View previous = mLinearLayoutManager.findViewByPosition(position.virt);
        float positionOffset;
        if (previous != null) {
            float center = previous.getX() + previous.getMeasuredWidth() / 2f;
            positionOffset = Math.abs(getMeasuredWidth() / 2f - center) / previous.getMeasuredWidth();
        } else {
            positionOffset = 1;
        }

        ValueAnimator animator;
        // The value eases from ±offset to 0 with force set, so the strip slides onto the target
        // and the bar is not stretched. The sign depends on whether the target lies before or
        // after the current indicator.
        if (position.virt < mIndicatorPosition) {
            animator = ValueAnimator.ofFloat(positionOffset, 0);
        } else {
            animator = ValueAnimator.ofFloat(-positionOffset, 0);
        }

        animator.setDuration(DEFAULT_SCROLL_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollToTab(position, (Float) animation.getAnimatedValue(), true);
            }
        });

        animator.start();
    }

    /**
     * Settles on a tab with offset 0, then marks it selected and rebinds all holders so their
     * selected states refresh.
     */
    protected void scrollToTab(Position position) {
        scrollToTab(position, 0, false);
        mAdapter.setCurrentIndicatorPosition(position.virt);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The scroll position passed to the LayoutManager is the target tab's left edge measured from
     * the strip's left. Most tabs are centred; virtual position 0 uses 0, so the first tab stays
     * flush left.
     */
    protected void scrollToTab(Position position, float positionOffset, boolean force) {
        View currentView = mLinearLayoutManager.findViewByPosition(position.virt);
        View nextView = mLinearLayoutManager.findViewByPosition(position.virt + 1);
        int scrollPosition;
        float width = getMeasuredWidth();

        if (currentView != null) {
            float current;
            if (position.virt == 0) {
                current = 0;
            } else {
                current = (width / 2f) - (currentView.getMeasuredWidth() / 2f);
            }

            float currentWidth = currentView.getMeasuredWidth();
            float currentRight = current + currentWidth;
            scrollPosition = (int) current;

            // Moving part way to the next tab shifts the strip by the fraction of the gap between
            // this tab's right edge and the next tab's centred left edge. For example: width 1000,
            // current tab 200 px at 400, next tab 300 px so next = 350, currentRight 600, offset
            // 0.5. The shift is 125 and the scroll position 275.
            if (nextView != null) {
                float next = (width / 2f) - (nextView.getMeasuredWidth() / 2f);
                float scrollOffset = (currentRight - next) * positionOffset;
                scrollPosition = (int) (current - scrollOffset);
                if (position.virt == 0) {
                    // The first tab is flush left, so its bar travels its own width plus half the
                    // width difference, not scrollOffset.
                    int diff = (nextView.getMeasuredWidth() - currentView.getMeasuredWidth()) / 2;
                    mIndicatorGap = (int) (diff * positionOffset);
                    mIndicatorScroll = (int) ((diff + currentView.getMeasuredWidth()) * positionOffset);
                } else {
                    // Each side of the bar grows by half the width difference times the offset. In
                    // the example the gap is 100 / 2 * 0.5 = 25, so the bar is 250 px wide,
                    // between the two tab widths.
                    mIndicatorGap = (int) ((nextView.getMeasuredWidth() - currentView.getMeasuredWidth())
                                            / 2 * positionOffset);
                    mIndicatorScroll = (int) scrollOffset;
                }
            } else {
                mIndicatorScroll = mIndicatorGap = 0;
            }

            // Animations pass force, so the bar keeps the target tab's exact bounds.
            if (force) {
                mIndicatorScroll = mIndicatorGap = 0;
            }
        } else {
            // When the tab is not laid out, a fixed tab width (min equal to max) lets the centred
            // offset be estimated. Otherwise the strip scrolls to the left edge and leaves the fix
            // to onDraw.
            if (getMeasuredWidth() > 0 && mTabMaxWidth > 0 && mTabMinWidth == mTabMaxWidth) {
                float diff = (getMeasuredWidth() - mTabMinWidth) / 2f;
                scrollPosition = (int) diff + (int) (-mTabMinWidth * positionOffset);
            } else {
                scrollPosition = 0;
            }
            mRequestScrollToTab = true;
        }

        // The drag direction comes from the previous offset, which is overwritten only at the end
        // of this method.
        updateCurrentIndicatorPosition(position.virt, positionOffset - mOldPositionOffset, positionOffset);
        mIndicatorPosition = position.virt;
        // Stops any fling, so it cannot move the strip away from the position set next.
        stopScroll();
        mLinearLayoutManager.scrollToPositionWithOffset(position.virt, scrollPosition);
        // Redraws only when there is a bar to draw.
        if (mIndicatorHeight > 0) {
            invalidate();
        }
        // Stored last, so the next real-to-virtual conversion is made relative to this tab.
        mLastPosition = position;
        mOldPositionOffset = positionOffset;
    }

    protected void scrollToTabByReal(int realPosition) {
        Position position = positionByReal(realPosition);
        scrollToTab(position);
    }

    protected void scrollToTabByReal(int realPosition, float positionOffset, boolean force) {
        Position position = positionByReal(realPosition);
        scrollToTab(position, positionOffset, force);
    }

    /**
     * Forward movement selects the next tab once past the threshold; backward movement selects the
     * current tab once the offset falls below 1 minus the threshold. For example, with threshold
     * 0.6 at position 10, an offset rising to 0.65 selects 11, and an offset falling to 0.35
     * selects 10.
     */
    protected void updateCurrentIndicatorPosition(int position, float dx, float positionOffset) {
        if (mAdapter == null) {
            return;
        }
        boolean selecting = false;
        if (dx > 0 && (positionOffset >= mPositionThreshold - POSITION_THRESHOLD_ALLOWABLE)) {
            position = position + 1;
            selecting = true;
        } else if (dx < 0
                && (positionOffset <= (1 - mPositionThreshold) + POSITION_THRESHOLD_ALLOWABLE)) {
            selecting = true;
        }

        // Skips negative positions and unchanged selections, so holders are rebound only on a real
        // change.
        if (selecting && (position >= 0) && (position != mAdapter.getCurrentIndicatorPosition())) {
            mAdapter.setCurrentIndicatorPosition(position);
            mAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        // If the indicator's tab is not laid out and scrollToTab asked for a retry, this scrolls
        // again to the pager's current page. The flag is cleared first, so scrollToTab can set it
        // again if the view is still missing.
        View currentView = mLinearLayoutManager.findViewByPosition(mIndicatorPosition);
        if (currentView == null) {
            if (mRequestScrollToTab) {
                mRequestScrollToTab = false;
                Position position = positionByReal(mViewPager.getCurrentItem());
                scrollToTab(position);
            }
            return;
        }
        mRequestScrollToTab = false;
        int left, right;
        // In a right-to-left layout the shift is mirrored; the gap still widens both sides.
        if (isLayoutRtl()) {
            left = currentView.getLeft() - mIndicatorScroll - mIndicatorGap;
            right = currentView.getRight() - mIndicatorScroll + mIndicatorGap;
        } else {
            left = currentView.getLeft() + mIndicatorScroll - mIndicatorGap;
            right = currentView.getRight() + mIndicatorScroll + mIndicatorGap;
        }
        // The bar sits along the bottom edge and is mIndicatorHeight pixels tall.
        canvas.drawRect(left, getHeight() - mIndicatorHeight, right, getHeight(), mIndicatorPaint);
    }

    @Override
    public boolean isLayoutRtl() {
        return ViewCompat.getLayoutDirection(this) == ViewCompat.LAYOUT_DIRECTION_RTL;
    }

    public static class TabTextView extends AppCompatTextView {
        public TabTextView(Context context) {
            super(context);
        }

        /**
         * Creates a color state list for the selected and default states.
         * */
        public ColorStateList createColorStateList(int defaultColor, int selectedColor) {
            // ColorStateList uses the first spec that matches the view's state, and an empty spec
            // matches any state, so the selected entry has to come first.
            final int[][] states = new int[2][];
            final int[] colors = new int[2];
            int i = 0;

            states[i] = SELECTED_STATE_SET;
            colors[i] = selectedColor;
            i++;

            // Default state
            states[i] = EMPTY_STATE_SET;
            colors[i] = defaultColor;
            i++;

            return new ColorStateList(states, colors);
        }
    }
}
