/*
 * Plugs into TabPageIndicator through createTab alone. The parent still builds one view per page,
 * wires its click and red dot, and marks the current one selected. Here, though, each view is a
 * wrap-content ImageView with 3 dp side margins, so the centred gravity groups the icons mid-row
 * instead of spreading them as equal-width tabs.
 */
package com.qualatec.cloudcampus.view.indicator;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

/**
 * A row of page icons (dots) centred under a ViewPager, the adapter being an IconProvider; the
 * current page's icon is selected.
 */
public class IconPageIndicator extends TabPageIndicator {

    public IconPageIndicator(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
    }

    public IconPageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    @Override
    protected View createTab(PagerAdapter adapter, int position) {
        ImageView icon = new ImageView(getContext());
        // Without an IconProvider the image stays empty; page titles are never shown here.
        if (adapter instanceof IconProvider) {
            icon.setImageResource(((IconProvider) adapter).getIconResId(position));
        }
        int gap = (int) (3 * getResources().getDisplayMetrics().density);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.setMargins(gap, 0, gap, 0);
        icon.setLayoutParams(params);
        return icon;
    }
}
