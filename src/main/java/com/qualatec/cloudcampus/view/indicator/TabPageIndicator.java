/*
 * Listens to its ViewPager and forwards every callback to the listener given through
 * setOnPageChangeListener, so callers register there instead of on the pager. notifyDataSetChanged
 * rebuilds all tabs from the adapter through the overridable createTab. markSelected keeps the tab
 * at the current position selected, whether the change comes from a tap, setCurrentItem or a
 * swipe. setViewPager must be called first, since every other method reads viewPager.
 */
package com.qualatec.cloudcampus.view.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatec.cloudcampus.view.badge.BadgeView;

import java.util.ArrayList;
import java.util.List;

/**
 * One equally wide tab per page of a ViewPager: the page title, with the page icon above it when
 * the adapter is an IconProvider. Tapping a tab shows its page; tapping the current tab again
 * tells the reselected listener. The current tab is selected (for selector drawables/colours).
 */
public class TabPageIndicator extends LinearLayout implements PageIndicator {

    public interface OnTabReselectedListener {
        void onTabReselected(int position);
    }

    protected ViewPager viewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private OnTabReselectedListener reselectedListener;
    private int selectedIndex;
    /** Each tab's red dot, made with the tab: wrapping a tab later, in a layout pass, left it unmeasured. */
    private final List<BadgeView> dots = new ArrayList<>();

    public TabPageIndicator(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    public TabPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /** Makes the tab of one page. */
    protected View createTab(PagerAdapter adapter, int position) {
        TextView tab = new TextView(getContext());
        tab.setGravity(Gravity.CENTER);
        tab.setText(adapter.getPageTitle(position));
        if (adapter instanceof IconProvider) {
            tab.setCompoundDrawablesWithIntrinsicBounds(0, ((IconProvider) adapter).getIconResId(position), 0, 0);
        }
        // Width 0 with weight 1 gives every tab the same share of the row, whatever its title
        // length.
        tab.setLayoutParams(new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        return tab;
    }

    public void notifyDataSetChanged() {
        // Everything is rebuilt, so all red dots start hidden again and must be set anew after
        // each refresh.
        removeAllViews();
        dots.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        // A pager without an adapter leaves the row empty.
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            final int position = i;
            View tab = createTab(adapter, i);
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Checked before setCurrentItem, while the pager still reports the old page. A
                    // tap on the current tab both tells the reselected listener and re-selects the
                    // same page.
                    if (viewPager.getCurrentItem() == position && reselectedListener != null) {
                        reselectedListener.onTabReselected(position);
                    }
                    viewPager.setCurrentItem(position);
                }
            });
            addView(tab);
            BadgeView dot = new BadgeView(getContext(), tab);
            int size = (int) (8 * getResources().getDisplayMetrics().density);
            dot.setWidth(size);
            dot.setHeight(size);
            dot.setVisibility(INVISIBLE);
            dots.add(dot);
        }
        // Selection is lost with the old views, so it is restored for the pager's current page.
        markSelected(viewPager.getCurrentItem());
    }

    /**
     * A position outside the children leaves every tab unselected.
     */
    private void markSelected(int position) {
        selectedIndex = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
        }
    }

    @Override
    public void setViewPager(ViewPager view) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        viewPager = view;
        view.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    @Override
    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    @Override
    public void setCurrentItem(int item) {
        // markSelected also runs directly, so the tabs update even if the pager reports no page
        // change, e.g. when item is already current.
        viewPager.setCurrentItem(item);
        markSelected(item);
    }

    @Override
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        pageChangeListener = listener;
    }

    public void setOnTabReselectedListener(OnTabReselectedListener listener) {
        reselectedListener = listener;
    }

    @Override
    public void refresh() {
        notifyDataSetChanged();
    }

    /** Shows or hides a red dot on the tab at index. */
    public void setTabRedDot(boolean show, int index) {
        // Indices outside the built tabs, including any used before the first
        // notifyDataSetChanged, are ignored.
        if (index >= 0 && index < dots.size()) {
            dots.get(index).setVisibility(show ? VISIBLE : INVISIBLE);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the tabs in step with swipes and with setCurrentItem calls made on the pager
        // itself.
        markSelected(position);
        if (pageChangeListener != null) {
            pageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (pageChangeListener != null) {
            pageChangeListener.onPageScrollStateChanged(state);
        }
    }
}
