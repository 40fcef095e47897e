/*
 * Shows a horizontal strip of tabs for a ViewPager, one child view per adapter page, with an
 * underline indicator that slides and stretches as the pager scrolls. setViewPager builds the tabs
 * and registers PageListener, which moves the indicator, selects tabs and forwards every event to
 * an optional outside listener. onMeasure either stretches the tabs to share the width or, when
 * they overflow, sets mMaxScrollX and mScrollStep, which updateScrollOffset uses to scroll the
 * strip in step with the page position. Touch input either scrolls the strip itself, with fling,
 * clamping and edge glows settled in computeScroll, or is passed to the pager as fake drags when
 * the strip has nothing to scroll.
 */
package com.qualatec.cloudcampus.view.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.EdgeEffectCompat;
import android.support.v4.widget.ScrollerCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.TextView;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.base.BaseActivity;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.ResourceUtils;
import com.qualatec.cloudcampus.view.badge.BadgeView;
import logging.core.Logger;

public class PagerTab extends ViewGroup {
    /**
     * Implemented by an adapter that supplies its own view for each tab.
     */
    public interface TabViewProvider {
        /**
         * Called once for each page index in populateTabs; the view it returns becomes the tab
         * child at that index and gets a click handler and horizontal padding.
         */
        public View getTabView(int position);
    }

    /**
     * Implemented by an adapter that supplies an icon resource for each tab.
     */
    public interface TabIconProvider {
        public int getTabIconCount();

        /**
         * populateTabs checks this interface before TabViewProvider, so an adapter that implements
         * both gets icon tabs.
         */
        public int getTabIconResId(int position);
    }

    private ViewPager mViewPager;

    /**
     * Vertical inset in px at the top and bottom of each divider line; the constructor replaces
     * this default with an attribute value.
     */
    private int mDividerPadding = 6;

    /**
     * Held in dp until initialize converts it to px; it becomes the divider paint's stroke width.
     */
    private int mDividerWidth = 1;

    private int mDividerColor = 0x1A000000;

    /**
     * Indicator width in px, set by updateScrollOffset and updateIndicatorPosition; it stays zero
     * until one of them runs.
     */
    private int mIndicatorWidth ;
    private int mIndicatorHeight = 2;
    private int mIndicatorColor = 0xFF39B54A;
    /**
     * Left edge of the indicator in the same coordinates as the children's getLeft(), so it moves
     * with the strip when it scrolls.
     */
    private int mIndicatorLeft;
    /**
     * Fraction of the tab under the indicator's left edge, written only by
     * updateIndicatorPosition.
     */
    private float mIndicatorOffset;

    private int mTabPadding = 20;
    private int mTabTextSize = 14;
    private int mTabBackgroundResId = R.drawable.behavior_indicator_tab_bg;

    private int mTabTextColorResId = R.color.selector_tab_indicator_modify_tv;

    /**
     * A single instance, so populateTabs can remove it before adding it again and never registers
     * it twice.
     */
    private PageListener mPageListener = new PageListener();
    private ViewPager.OnPageChangeListener mPageChangeListener;
    private int mCurrentPosition = 0;
    /**
     * Page index from the last onPageSelected, or -1 once scrolling goes idle; updateScrollOffset
     * uses it to scale the scroll duration.
     */
    private int mLastPosition = 0;

    private Paint mDividerPaint;
    private Paint mIndicatorPaint;
    private Paint mBottomLinePaint;

    /**
     * Shared by onInterceptTouchEvent and onTouchEvent, so a drag that starts over a tab keeps
     * going to this view.
     */
    private boolean mIsDragging = false;

    protected int mContentWidth;
    protected int mContentHeight;

    /**
     * Largest scrollX the strip may reach; zero when the tabs are stretched to fit, and dragBy and
     * fling treat zero or less as nothing to scroll.
     */
    protected int mMaxScrollX = 0;
    /**
     * Pixels the strip scrolls for each page; zero when the tabs fit.
     */
    protected int mScrollStep = 0;

    /**
     * Number of tabs, taken from the adapter count; the loops assume children 0 to mTabCount - 1
     * are the tabs in page order.
     */
    protected int mTabCount;

    private BaseActivity mActivity;

    private Context mTabContext;

    private boolean mShowIndicator = true;

    private boolean mExpandTabs  = true;
    /**
     * Set when onMeasure takes the overflow branch; onLayout then starts the tabs 5 dp in, half of
     * the 10 dp added to the content width.
     */
    private boolean mShiftTabs = false;

    /**
     * Last unclamped x from the scroller, kept between computeScroll calls so it can tell when a
     * fling first crosses an edge.
     */
    private int mScrollTarget;
    private ScrollerCompat mScroller;
    private EdgeEffectCompat mLeftEdgeEffect;
    private EdgeEffectCompat mRightEdgeEffect;

    /**
     * True when the tabs are wider than the available width; then page scrolls update the strip
     * even with the indicator hidden.
     */
    private boolean mScrollable = false;
    private VelocityTracker mVelocityTracker;
    private int mMinimumFlingVelocity;
    private int mMaximumFlingVelocity;
    private int mTouchSlop;
    private float mLastMotionX;

    private boolean mShowDivider;

    private boolean mShowBottomLine;

    /**
     * Attributes are read by index into the PagerTab styleable, and each default matches the
     * field's initializer, with sizes converted from dp to px.
     */
    public PagerTab(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.PagerTab, 0, 0);
        try {
            mTabBackgroundResId = a.getResourceId(2, R.drawable.behavior_indicator_tab_bg);
            mTabTextColorResId = a.getResourceId(5, R.color.selector_tab_indicator_modify_tv);
            mTabTextSize = a.getDimensionPixelSize(6, DisplayUtils.dp2px(14));
            mDividerColor = a.getColor(3, 0x1A000000);
            mShowDivider = a.getBoolean(0, false);
            mShowBottomLine = a.getBoolean(1, false);
            mShowIndicator = a.getBoolean(8, true);
            mDividerPadding = a.getDimensionPixelSize(7, DisplayUtils.dp2px(6));
            mIndicatorColor = a.getColor(4, 0xFF39B54A);
            mTabPadding = a.getDimensionPixelSize(9, DisplayUtils.dp2px(20));
            mExpandTabs = a.getBoolean(10, true);
        } finally {
            a.recycle();
        }
        // mActivity is left null when the context is not a BaseActivity.
        if (context instanceof BaseActivity)
            mActivity = (BaseActivity) context;
        mTabContext = context;
        // A ViewGroup skips onDraw by default; without this the indicator, dividers, bottom line
        // and edge glows would not be drawn.
        setWillNotDraw(false);
        initialize();
        // Must run after initialize, because the divider stroke width needs mDividerWidth already
        // in px.
        initPaints();
    }

    public PagerTab(Context context) {
        this(context, null);
    }

    public PagerTab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Builds the scroller, edge effects and touch thresholds that the drag and fling code depends
     * on.
     */
    private void initialize() {
        // The indicator height and divider width are held as dp until here and are changed to px
        // once; the sizes read from attributes are px already.
        mIndicatorHeight = DisplayUtils.dp2px(mIndicatorHeight);
        mDividerWidth = DisplayUtils.dp2px(mDividerWidth);
        mScroller = ScrollerCompat.create(mTabContext);
        final ViewConfiguration configuration = ViewConfiguration.get(mTabContext);
        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumFlingVelocity = configuration.getScaledMaximumFlingVelocity();
        mLeftEdgeEffect = new EdgeEffectCompat(mTabContext);
        mRightEdgeEffect = new EdgeEffectCompat(mTabContext);
    }

    private void initPaints() {
        mIndicatorPaint = new Paint();
        mIndicatorPaint.setAntiAlias(true);
        mIndicatorPaint.setStyle(Paint.Style.FILL);
        mIndicatorPaint.setColor(mIndicatorColor);
        mBottomLinePaint = new Paint();
        mBottomLinePaint.setAntiAlias(true);
        // The bottom line colour is fixed here and has no attribute or setter.
        mBottomLinePaint.setColor(0xFFDDDDDD);
        mDividerPaint = new Paint();
        mDividerPaint.setAntiAlias(true);
        mDividerPaint.setStrokeWidth(mDividerWidth);
        mDividerPaint.setColor(mDividerColor);
    }

    /**
     * Binds the ViewPager and builds one tab per page.
     *
     * @param viewPager
     */
    public void setViewPager(ViewPager viewPager) {
        // Fails fast, since populateTabs reads the adapter's count and titles at once.
        if (viewPager == null || viewPager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager is null or ViewPager does not have mAdapter instance.");
        }
        mViewPager = viewPager;
        populateTabs();
        invalidate();
    }

    private void populateTabs() {
        // Registers the page listener once, however often the tabs are rebuilt.
        mViewPager.removeOnPageChangeListener(mPageListener);
        mViewPager.addOnPageChangeListener(mPageListener);
        removeAllViews();
        // Children are added in page order, so child index i always matches page i and the click
        // handlers can use their index as the page number.
        mTabCount = mViewPager.getAdapter().getCount();
        for (int i = 0; i < mTabCount; i++) {
            if (mViewPager.getAdapter() instanceof TabIconProvider) {
                addIconTab(i, ((TabIconProvider) mViewPager.getAdapter()).getTabIconResId(i));
            } else if (mViewPager.getAdapter() instanceof TabViewProvider) {
                // The title is passed along, but addTab adds only the supplied view.
                addTab(i, String.valueOf(mViewPager.getAdapter().getPageTitle(i)), ((TabViewProvider) mViewPager.getAdapter()).getTabView(i));
            } else {
                addTextTab(i, mViewPager.getAdapter().getPageTitle(i).toString());
            }
        }
        // After the first layout, report the pager's current item as selected
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        if (viewTreeObserver != null) {
            // A one-shot listener that removes itself on the first call, so later layouts do not
            // reset the selection; each rebuild of the tabs adds a new one.
            viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    mCurrentPosition = mViewPager.getCurrentItem();
                    setSelectedTab(mCurrentPosition);
                    // Reports the initial page to the outside listener as onPageSelected, so it
                    // learns the start page without a real page change.
                    if (null != mPageChangeListener)
                        mPageChangeListener.onPageSelected(mCurrentPosition);
                }
            });
        }
    }

    /**
     * Moves the indicator and tab strip with the pager and forwards the
     * callbacks to the listener set by {@link #setOnPageChangeListener}.
     */
    private class PageListener implements ViewPager.OnPageChangeListener {

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            // updateScrollOffset both moves the indicator and scrolls the strip, so it is skipped
            // only when neither is needed.
            if (mScrollable || mShowIndicator) {
                updateScrollOffset(position, positionOffset);
            }
            if (null != mPageChangeListener)
                mPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }

        @Override
        public void onPageScrollStateChanged(int state) {
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // -1 tells updateScrollOffset there is no page to measure a distance from, so it
                // uses its 100 ms default.
                mLastPosition = -1;
            }
            if (null != mPageChangeListener)
                mPageChangeListener.onPageScrollStateChanged(state);
        }

        @Override
        public void onPageSelected(int position) {
            // ViewPager reports the target page before the scroll settles, so onPageScrolled calls
            // that follow measure their distance from it.
            mLastPosition = position;
            setSelectedTab(position);
            if (null != mPageChangeListener)
                mPageChangeListener.onPageSelected(position);
        }
    }

    /**
     * Sets a listener that receives the ViewPager's page change events.
     *
     * @param pageChangeListener
     *            The listener for page change events.
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener pageChangeListener) {
        mPageChangeListener = pageChangeListener;
    }

    private void addTab(final int i, String title, View tabView) {
        addTabView(i, tabView);
    }

    /**
     * The text size is set in px because mTabTextSize was read as a pixel size; the FILL_PARENT
     * height makes onMeasure give the tab the exact available height.
     */
    private void addTextTab(final int i, String title) {
        TextView tabView = new TextView(mTabContext);
        tabView.setText(title);
        tabView.setGravity(Gravity.CENTER);
        tabView.setSingleLine();
        tabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTabTextSize);
        tabView.setTextColor(ResourceUtils.getColorStateList(mTabTextColorResId));
        tabView.setBackgroundDrawable(ResourceUtils.getDrawable(mTabBackgroundResId));
        tabView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT));

        addTabView(i, tabView);
    }

    private void addIconTab(final int i, int resId) {
        ImageButton tabView = new ImageButton(mTabContext);
        tabView.setImageResource(resId);
        // Icon tabs wrap their content, so onMeasure gives them an at-most spec in both
        // directions.
        tabView.setLayoutParams(new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        addTabView(i, tabView);
    }

    private void addTabView(final int i, View tabView) {
        tabView.setFocusable(true);
        tabView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Captures the page index at creation, so the tabs must be rebuilt if the
                // adapter's pages change.
                mViewPager.setCurrentItem(i);
            }
        });
        // Replaces any padding a supplied tab view had with the configured horizontal padding.
        tabView.setPadding(mTabPadding , 0, mTabPadding , 0);
        // Inserting at index i keeps child order equal to page order.
        addView(tabView, i);
        // Tab 0 starts selected until the first layout marks the pager's current page.
        if (i == 0) {
            tabView.setSelected(true);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthAvailable = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int heightAvailable = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        int widthMod = MeasureSpec.getMode(widthMeasureSpec);
        int heightMod = MeasureSpec.getMode(heightMeasureSpec);
        int totalContentWidth = 0;
        int maxContentHeight = 0;
        int goneTabs = 0;

        for (int i = 0; i < mTabCount; i++) {
            View child = getChildAt(i);
            // Gone or missing tabs are counted so they are left out of the even share below.
            if (child == null || child.getVisibility() == View.GONE) {
                goneTabs++;
                continue;
            }

            ViewGroup.LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }

            int widthSpec;
            int heightSpec;
            // Maps the child's layout size to a spec the usual way: MATCH_PARENT is exact at the
            // available size, WRAP_CONTENT is at most that size, and a fixed size is exact.
            if (lp.width == LayoutParams.MATCH_PARENT) {
                widthSpec = MeasureSpec.makeMeasureSpec(widthAvailable, MeasureSpec.EXACTLY);
            } else if (lp.width == LayoutParams.WRAP_CONTENT) {
                widthSpec = MeasureSpec.makeMeasureSpec(widthAvailable, MeasureSpec.AT_MOST);
            } else {
                widthSpec = MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY);
            }
            if (lp.height == LayoutParams.MATCH_PARENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(heightAvailable, MeasureSpec.EXACTLY);
            } else if (lp.height == LayoutParams.WRAP_CONTENT) {
                heightSpec = MeasureSpec.makeMeasureSpec(heightAvailable, MeasureSpec.AT_MOST);
            } else {
                heightSpec = MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY);
            }
            child.measure(widthSpec, heightSpec);
            final int childWidth = child.getMeasuredWidth();
            final int childHeight = child.getMeasuredHeight();
            totalContentWidth += childWidth;
            if (maxContentHeight < childHeight) {
                maxContentHeight = childHeight;
            }
        }

        if (totalContentWidth <= widthAvailable && mExpandTabs) {// tabs fit: stretch them evenly over the available width
            // Even share per visible tab, rounded: 4 tabs with 1 gone gives mTabCount - goneTabs
            // = 3. Example: 360 px over 3 gives 120 px each.
            int tabWidth = (int) (widthAvailable / (mTabCount - goneTabs + 0.f) + 0.5f);
            for (int i = 0; i < mTabCount; i++) {
                View child = getChildAt(i);
                if (child == null || child.getVisibility() == View.GONE) {
                    continue;
                }
                int widthSpec = MeasureSpec.makeMeasureSpec(tabWidth, MeasureSpec.EXACTLY);
                // Keeps the height from the first pass exactly and changes only the width.
                int heightSpec = MeasureSpec.makeMeasureSpec(child.getMeasuredHeight(), MeasureSpec.EXACTLY);
                child.measure(widthSpec, heightSpec);
            }
            // With both at zero, updateScrollOffset always scrolls to 0 and dragBy sends drags to
            // the pager.
            mMaxScrollX = 0;
            mScrollStep = 0;
        } else {
            // Also reached when the tabs fit but mExpandTabs is false; then mMaxScrollX comes out
            // at zero or less unless the added 10 dp makes the tabs overflow.
            mShiftTabs = true;
            totalContentWidth += DisplayUtils.dp2px(10);
            mMaxScrollX = totalContentWidth - widthAvailable;
            // Spreads the scroll range over the gaps between visible tabs, so the last page
            // reaches mMaxScrollX. Example at 2 px per dp: tabs totalling 600 px become 620 px;
            // with 360 px available, mMaxScrollX is 260, and 5 visible tabs give 260 / 4 = 65 px
            // per page.
            mScrollStep = (int) (mMaxScrollX / (mTabCount - goneTabs - 1.0f) + 0.5f);
        }

        // Compared after the 10 dp was added, so in the overflow branch the padded width decides.
        if (totalContentWidth <= widthAvailable) {
            mScrollable = false;
        } else {
            mScrollable = true;
        }
        // An exact spec keeps the given width even when the tabs are wider; that overflow is what
        // scrolling reveals.
        mContentWidth = (widthMod == MeasureSpec.EXACTLY) ? widthAvailable : totalContentWidth;
        mContentHeight = (heightMod == MeasureSpec.EXACTLY) ? heightAvailable : maxContentHeight;
        setMeasuredDimension(mContentWidth + getPaddingLeft() + getPaddingRight(), mContentHeight + getPaddingTop()
                + getPaddingBottom());
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int selfMeasuredHeight = b - t;
        int currXPosition = 0;
        if (mShiftTabs) {
            currXPosition += DisplayUtils.dp2px(5);
        }
        for (int i = 0; i < mTabCount; i++) {
            View child = getChildAt(i);
            if (child == null || child.getVisibility() == View.GONE) {
                continue;
            }
            int childYSpace = (int) ((selfMeasuredHeight - child.getMeasuredHeight()) / 2.f + 0.5f);
            int childXSpace = currXPosition + child.getMeasuredWidth();
            child.layout(currXPosition, childYSpace, childXSpace, childYSpace + child.getMeasuredHeight());
            currXPosition = childXSpace;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean needsInvalidate = false;
        final int height = getHeight();
        // Draw indicator line
        if (mShowIndicator) {
            // Drawn along the bottom edge at mIndicatorHeight tall; the coordinates are the
            // children's, so it scrolls with the tabs.
            canvas.drawRect(mIndicatorLeft, height - mIndicatorHeight, mIndicatorLeft + mIndicatorWidth, height,
                    mIndicatorPaint);
        }

        if (mShowBottomLine) {
            canvas.drawLine(0,height-1,getWidth(),height,mBottomLinePaint);
        }

        // Draw divider line
        if (mShowDivider) {
            // One divider at the right edge of each visible tab except the last, inset by
            // mDividerPadding from the top and bottom of mContentHeight.
            for (int i = 0; i < mTabCount - 1; i++) {
                View tab = getChildAt(i);
                if (tab != null && tab.getVisibility() != View.GONE) {
                    canvas.drawLine(tab.getRight(), mDividerPadding, tab.getRight(), mContentHeight - mDividerPadding, mDividerPaint);
                }
            }
        }
        // Draw edge effect
        if (!mLeftEdgeEffect.isFinished()) {
            final int restoreCount = canvas.save();
            final int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();
            final int width = getWidth();

            // The edge effect draws along the top of its canvas; rotating by 270 and shifting by
            // the content height lays that edge along the strip's left side.
            canvas.rotate(270);
            canvas.translate(-contentHeight + getPaddingTop(), 0);
            mLeftEdgeEffect.setSize(contentHeight, width);
            needsInvalidate |= mLeftEdgeEffect.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }

        if (!mRightEdgeEffect.isFinished()) {
            final int restoreCount = canvas.save();
            final int width = getWidth();
            final int contentHeight = getHeight() - getPaddingTop() - getPaddingBottom();

            canvas.rotate(90);
            // Rotating by 90 and shifting by mMaxScrollX + width puts the glow at the right end of
            // the scrolled content, which is the visible right edge when fully scrolled.
            canvas.translate(-getPaddingTop(), -(mMaxScrollX + width));
            mRightEdgeEffect.setSize(contentHeight, width);
            needsInvalidate |= mRightEdgeEffect.draw(canvas);
            canvas.restoreToCount(restoreCount);
        }

        // Keeps redrawing while either glow still has frames to play.
        if (needsInvalidate) {
            postInvalidate();
        }

    }

    // Touch handling
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes over the gesture from the tabs once a drag passes the touch slop, so a horizontal
        // drag over a tab scrolls instead of clicking it.
        final int action = ev.getAction();
        if ((action == MotionEvent.ACTION_MOVE) && (mIsDragging)) {
            return true;
        }

        switch (action) {
            case MotionEvent.ACTION_MOVE: {
                final float x = ev.getX();
                final int xDiff = (int) Math.abs(x - mLastMotionX);
                if (xDiff > mTouchSlop) {
                    mIsDragging = true;
                    mLastMotionX = x;

                    ViewParent parent = getParent();
                    if (parent != null) {
                        // Asks the parent, such as a scrolling container, not to take this
                        // horizontal drag.
                        parent.requestDisallowInterceptTouchEvent(true);
                    }
                }
                break;
            }
            case MotionEvent.ACTION_DOWN: {
                mLastMotionX = ev.getX();
                // A touch that lands while a fling or page-follow scroll is still running is taken
                // at once, so it can stop that scroll.
                mIsDragging = !mScroller.isFinished();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                mIsDragging = false;
                break;
            }
            default: {
                // No Op
            }
        }

        return mIsDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // Created on the first event and recycled at up or cancel, so each gesture gets a fresh
        // tracker.
        if (mVelocityTracker == null) {
            mVelocityTracker = VelocityTracker.obtain();
        }
        mVelocityTracker.addMovement(ev);

        switch (action) {
            // Start drag
            case MotionEvent.ACTION_DOWN: {
                float x = ev.getX();
                if (!mScroller.isFinished()) {
                    // A touch stops any running fling or page-follow scroll so the finger takes
                    // control.
                    mScroller.abortAnimation();
                }
                mLastMotionX = x;
                break;
            }
            // Continue drag
            case MotionEvent.ACTION_MOVE: {
                float x = ev.getX();
                float deltaX = x - mLastMotionX;
                // mLastMotionX moves only while dragging, so the first delta after the slop
                // includes the slop distance.
                if (!this.mIsDragging && Math.abs(deltaX) > mTouchSlop) {
                    mIsDragging = true;
                }

                try {
                    if (mIsDragging) {
                        // In forwarding mode this ends the fake drag from the previous move, so
                        // each move becomes its own begin-and-drag pair in dragBy.
                        if (this.mViewPager.isFakeDragging()) {
                            this.mViewPager.endFakeDrag();
                        }

                        mLastMotionX = x;
                        dragBy(deltaX);
                    }
                } catch (Exception e) {
                }

                break;

            }
            // End drag
            case MotionEvent.ACTION_UP: {
                if (mIsDragging) {
                    final VelocityTracker velocityTracker = mVelocityTracker;
                    // Velocity in px per second, capped at the system maximum fling velocity.
                    velocityTracker.computeCurrentVelocity(1000, mMaximumFlingVelocity);
                    float velocity = velocityTracker.getXVelocity();
                    fling(velocity);
                }
            }
            // fall through
            case MotionEvent.ACTION_CANCEL: {
                // Reached from both up and cancel, so the drag state and tracker are always reset
                // when a gesture ends.
                mIsDragging = false;
                if (mVelocityTracker != null) {
                    mVelocityTracker.recycle();
                    mVelocityTracker = null;
                }
                break;
            }
            default: {
                // No Op
            }
        }

        // Always consumes the event, so this view keeps receiving the whole gesture.
        return true;
    }

    /**
     * With no scroll range the drag moves the pager as a fake drag; otherwise it scrolls the
     * strip, clamped to 0..mMaxScrollX, and pulls the edge glow when the drag is clamped.
     */
    private void dragBy(float deltaX) {

        if (mMaxScrollX <= 0) {
            if (this.mViewPager.isFakeDragging() || this.mViewPager.beginFakeDrag()) {
                this.mViewPager.fakeDragBy(deltaX);
            }

        } else {
            // A finger moving right (positive deltaX) scrolls left. Example: deltaX 12.3 gives
            // -(12.8) cast to -12.
            int delta = (int) -(deltaX + 0.5);
            if (getScrollX() + delta < 0) {
                // Example: at scrollX 5, a delta of -12 becomes -5 so scrollX stops at 0, and the
                // glow is pulled by 12.3 divided by the width.
                delta = 0 - getScrollX();
                mLeftEdgeEffect.onPull(Math.abs(deltaX) / getWidth());
            }
            if (getScrollX() + delta > mMaxScrollX) {
                delta = mMaxScrollX - getScrollX();
                mRightEdgeEffect.onPull(Math.abs(deltaX) / getWidth());

            }
            scrollBy(delta, 0);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    private void fling(float velocity) {
        if (mMaxScrollX <= 0) {
            if (this.mViewPager != null) {
                // Ending the fake drag lets the pager settle on a page using its own fling logic.
                if (this.mViewPager.isFakeDragging()) {
                    this.mViewPager.endFakeDrag();
                }
            }

        } else {
            if (Math.abs(velocity) <= mMinimumFlingVelocity) {
                return;
            }
            // Negates the finger velocity to match scroll direction, keeps x between 0 and
            // mMaxScrollX, and lets it overshoot by up to 270 px; computeScroll clamps what is
            // shown.
            mScroller.fling(getScrollX(), 0, -(int) (velocity + 0.5), 0, 0, mMaxScrollX, 0, 0,270,0);
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    public void computeScroll() {
        if (mScroller.computeScrollOffset()) {
            // oldX holds the previous unclamped position, so the glow absorbs velocity only once,
            // on the frame the fling first leaves the range.
            int oldX = mScrollTarget;
            mScrollTarget = mScroller.getCurrX();

            if (mScrollTarget < 0 && oldX >= 0) {
                mLeftEdgeEffect.onAbsorb((int) mScroller.getCurrVelocity());
            } else if (mScrollTarget > mMaxScrollX && oldX <= mMaxScrollX) {
                mRightEdgeEffect.onAbsorb((int) mScroller.getCurrVelocity());
            }

            int clampedTarget = mScrollTarget;
            if (mScrollTarget < 0) {
                clampedTarget = 0;
            } else if (mScrollTarget > mMaxScrollX) {
                clampedTarget = mMaxScrollX;
            }
            // Only the clamped value is applied, so scrollX never leaves 0..mMaxScrollX even while
            // the scroller overshoots.
            scrollTo(clampedTarget, 0);
        }
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Needs the tabs laid out, because it reads their left edges and widths. Positions at or past
     * mTabCount are ignored.
     */
    public void updateScrollOffset(int position, float offset) {
        if (position >= mTabCount) {
            return;
        }
        View selectedTab = getChildAt(position);
        // Example: tab 0 at left 0 and 100 wide, tab 1 140 wide, offset 0.5 give left 50 and width
        // 100 * 0.5 + 140 * 0.5 = 120.
        mIndicatorLeft = (int) (selectedTab.getLeft() + selectedTab.getWidth() * offset + 0.5);
        int nextPosition = position + 1;
        if (offset > 0 && nextPosition < mTabCount) {
            View nextTab = getChildAt(position + 1);
            mIndicatorWidth = (int) (selectedTab.getWidth() * (1.f - offset) + nextTab.getWidth() * offset + 0.5);
        } else {
            mIndicatorWidth = selectedTab.getWidth();
        }
        updateIndicatorPosition();
        // Example with a 65 px step: position 2 at offset 0.4 gives 130 + 26 = 156, then clamped
        // to 0..mMaxScrollX.
        int scrollToX = position * mScrollStep + (int) (mScrollStep * offset + 0.5);
        if (scrollToX < 0) {
            scrollToX = 0;
        }
        if (scrollToX > mMaxScrollX) {
            scrollToX = mMaxScrollX;
        }
        // Scroll duration grows with the number of pages between the last selected page and this one
        int duration = 100;
        if (mLastPosition != -1) {
            int distanceIndex = Math.abs(mLastPosition - position);
            // Example: after a click from page 0 to page 3, mLastPosition is 3, so a scroll event
            // at position 0 gets 300 ms and one at position 2 gets 100 ms; at position 3 the
            // duration is 0.
            duration = distanceIndex * 100;
        }

        // The scroller only holds the target; computeScroll moves the strip frame by frame.
        mScroller.startScroll(getScrollX(), 0, scrollToX - getScrollX(), 0, duration);
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /**
     * Clamps the indicator between the first and last tab's left edges, then finds the tab holding
     * its left edge to update mCurrentPosition and mIndicatorOffset.
     */
    private void updateIndicatorPosition() {

        View leftChild = getChildAt(0);
        if (mIndicatorLeft < leftChild.getLeft()) {
            mIndicatorLeft = leftChild.getLeft();
            mIndicatorWidth = leftChild.getWidth();
        }

        View rightChild = getChildAt(mTabCount - 1);
        if (mIndicatorLeft > rightChild.getLeft()) {
            mIndicatorLeft = rightChild.getLeft();
            mIndicatorWidth = rightChild.getWidth();
        }

        for (int i = 0; i < mTabCount; i++) {
            View child = getChildAt(i);
            // The first tab whose left lies past the indicator means the previous tab holds it;
            // when none does, the two values keep their old settings.
            if (mIndicatorLeft < child.getLeft()) {
                mCurrentPosition = i - 1;
                View preChild = getChildAt(mCurrentPosition);
                mIndicatorOffset = (float) (mIndicatorLeft - preChild.getLeft()) / (float) (preChild.getWidth());
                break;
            }
        }
    }

    /**
     * Marks the tab at the given index as selected and all others as not selected
     *
     * @param selectedIndex
     */
    public void setSelectedTab(int selectedIndex) {
        for (int i = 0; i < mTabCount; i++) {
            View child = getChildAt(i);
            if (child != null) {
                // Exactly one tab is selected, which drives its selector text colour and
                // background.
                child.setSelected(selectedIndex == i);
            }
        }
    }

    /**
     * 是否显示tab之间的间距线
     *
     * @param isShow
     */
    public void setShowDividerLine(boolean isShow) {

        // Also read in onDraw, so the change shows on the redraw requested below.
        mShowDivider = isShow;

        invalidate();
        requestLayout();
    }

    /**
     * 是否显示Indicator下方的单条横线
     *
     * @param isShow
     */
    public void setShowIndicatorLine(boolean isShow){
        // No invalidate is requested here, so the change appears on the next redraw.
        mShowBottomLine = isShow;
    }

    public void setTabBackgroundResId(int graResId) {
        mTabBackgroundResId = graResId;
        if (mViewPager != null) {
            // Rebuilds all tabs so the new background applies; before a pager is bound it is only
            // stored for setViewPager. A rebuild also re-sends the current page to the outside
            // listener after the next layout.
            populateTabs();
            invalidate();
        }
    }

    /**
     * set tabView's divider color
     *
     * @param dividerColor
     * @see #setShowDividerLine(boolean)
     */
    public void setDividerColor(int dividerColor) {
        mDividerColor = dividerColor;
        // The paint is updated directly, so no tab rebuild is needed.
        mDividerPaint.setColor(dividerColor);
        invalidate();
    }

    public void setTabTextColorResId(int textColorResId) {
        mTabTextColorResId = textColorResId;
        if (mViewPager != null) {
            // Rebuilds the text tabs with the new colour list; supplied and icon tabs do not use
            // it.
            populateTabs();
            invalidate();
        }
    }

    /**
     * set tabView's Indicator color
     *
     * @param indicatorColor
     */
    public void setIndicatorColor(int indicatorColor) {
        mIndicatorColor = indicatorColor;
        mIndicatorPaint.setColor(indicatorColor);
        invalidate();
    }

    public void setShowIndicator(boolean showIndicator) {
        this.mShowIndicator = showIndicator;
        invalidate();
    }

    /**
     *
     * @param isShow
     * @param position 最左边为0,依次递增，从左往右依次为1,2,3....
     */
    public void setTabBadge(boolean isShow,int position) {

        Logger.debug("setRedot:" + isShow + "," + position);
        // A position with no tab gives null, and the call does nothing.
        View tab=getChildAt(position);
        if(tab!=null){

            // The badge lives in the tab view's tag; it is made on the first call and reused after
            // that.
            BadgeView badgeView=(BadgeView) tab.getTag();
            if(badgeView==null){
                badgeView=new BadgeView(mTabContext,tab);
                badgeView.setBadgeMargin(DisplayUtils.dp2px(15), DisplayUtils.dp2px(10));
                tab.setTag(badgeView);
            }
            if (isShow) {
                badgeView.show();
            } else {
                badgeView.hide();
            }
        }
    }
}
