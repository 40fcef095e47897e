/*
 * A swipeable emoji keyboard that cuts the static EmojiconData.EMOJIS array into grid pages. The
 * constructor measures the screen diagonal to pick 7 or 8 columns and then builds one flat list.
 * In that list, each chunk of columns*rows-1 emojis is followed by one extra entry made from code
 * point 126738. bindPager later slices the flat list into pages of columns*rows cells and builds a
 * GridView for each page. It then installs a PagerAdapter that serves those prebuilt grids. A tap
 * on a page's last cell goes to the backspace listener when one is set; any other tap reports that
 * cell's Emojicon.
 */
package com.qualatec.cloudcampus.module.feed.classfeed;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.view.emojicon.Emojicon;
import com.qualatec.cloudcampus.view.emojicon.EmojiconData;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.indicator.IconProvider;
import com.qualatec.cloudcampus.view.text.RichTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import logging.core.Logger;

public class EmojiconPanel extends ViewPager {

    private static final String TAG = EmojiconPanel.class.getSimpleName();
    /**
     * Screen diagonal, in inches, above which 8 columns are used instead of 7.
     */
    private static final float SCREEN_SIZE_THRESHOLD = 4.98f;
    private static final int LARGE_SCREEN_COLUMNS = 8;

    private int columns;
    /**
     * Fixed at 4, so a page holds 28 cells with 7 columns or 32 with 8.
     */
    private final int rows = 4;

    private List<Emojicon> emojis = new ArrayList<>();
    private int pageCount = 0;
    private List<GridView> pageViews;
    private Context context;
    /**
     * Stays -1 until computePageCount stores the size of emojis.
     */
    private int emojiCount = -1;

    private OnEmojiconBackspaceClickListener backspaceListener;

    public EmojiconPanel(Context context) {
        super(context);

        columns = 7;

        this.context = context;
        // columns must be settled before getAllEmoji runs, because loadEmojis chunks the list by
        // columns*rows.
        if (getScreenSizeOfDevice() > SCREEN_SIZE_THRESHOLD) {
            columns = LARGE_SCREEN_COLUMNS;
        }
        getAllEmoji();
    }

    /**
     * Returns the diagonal in inches as sqrt((width/xdpi)^2 + (height/ydpi)^2). For example,
     * 1080x1920 pixels at 480 dpi gives sqrt(2.25^2 + 4^2), about 4.59, which is below the
     * threshold, so 7 columns are used.
     */
    private double getScreenSizeOfDevice() {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double x = Math.pow(width / dm.xdpi, 2);
        double y = Math.pow(height / dm.ydpi, 2);
        Logger.debug("EmojIconPanel: " + Math.sqrt(x + y));
        return Math.sqrt(x + y);
    }

    private void loadEmojis() {
        try {
            final List list = Arrays.asList(EmojiconData.EMOJIS);
            // Each chunk holds one emoji fewer than a page has cells, leaving room for the closing
            // entry; with 7x4 that is 27.
            int offset = columns * rows - 1;

            for (int i = 0; (columns * rows - 1) * i < list.size(); i++) {
                int end;
                // When fewer than offset emojis remain, this is the final partial chunk: offset
                // shrinks to the remainder and end comes from the list size instead of a full
                // stride.
                if (list.size() - (i * offset) < offset) {
                    offset = list.size() - (offset * i);
                    end = list.size() - 1;
                } else {
                    end = (columns * rows - 1) * i + offset;
                }

                emojis.addAll(list.subList((columns * rows - 1) * i, end));
                // Closes every chunk, so on a 7x4 page 27 emojis plus this entry fill all 28 cells
                // and it lands in the last cell, the one the click handler treats as backspace.
                emojis.add(Emojicon.fromCodePoint(126738));
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }


    /**
     * Ceiling division of the entry count by cells per page; for example, 62 entries on 28-cell
     * pages give 2 remainder 6, so 3 pages.
     */
    private int computePageCount(int columns, int rows) {
        getAllEmoji();
        emojiCount = emojis.size();
        return emojiCount % (columns * rows) == 0 ? emojiCount / (columns * rows) : emojiCount / (columns * rows) + 1;
    }


    public void getAllEmoji() {
        // Loads only while the list is empty, so calls after a successful load do nothing.
        if (CollectionUtils.isEmpty(emojis)) {
            loadEmojis();
        }
    }

    /**
     * Rebuilds pageViews and pageCount on every call; EmojiPagerAdapter reads both fields, so this
     * must run before the adapter is used.
     */
    public void bindPager(ViewPager indicator, final OnEmojiconClickListener listener) {
        getAllEmoji();
        pageCount = computePageCount(columns, rows);
        pageViews = new ArrayList<>();
        for (int i = 0; i < pageCount; i++) {
            final List<Emojicon> pageEmojis = new ArrayList<>();
            GridView gridView = (GridView) getPager();
            gridView.setNumColumns(columns);

            pageViews.add(gridView);
            int startIndex = i * columns * rows;
            // The last page takes everything that is left, so it can hold fewer than columns*rows
            // entries.
            int endIndex = i + 1 == pageCount ? emojis.size() : (i + 1) * columns * rows;

            // Copied into a per-page list that the click listener captures, so click positions are
            // relative to this page.
            pageEmojis.addAll(emojis.subList(startIndex, endIndex));
            gridView.setAdapter(new EmojiGridAdapter(context, R.layout.popup_emoj_grid_view_item, pageEmojis));
            gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                    // The last position of the page is the chunk's closing entry; with no
                    // backspace listener set, that entry is reported as an ordinary emoji click.
                    if (backspaceListener != null && position == pageEmojis.size() - 1) {
                        backspaceListener.onEmojiconBackspaceClicked(view);
                    } else  {
                        listener.onEmojiconClicked(pageEmojis.get(position));
                    }
                }

            });
        }

        // The adapter is installed on the ViewPager passed in as indicator.
        indicator.setAdapter(new EmojiPagerAdapter());
    }

    private View getPager() {
        // Inflates a fresh layout for each page and returns only its grid view.
        return View.inflate(context, R.layout.popup_emoj_view_pager_item, null).findViewById(R.id.popup_emoj_view_pager_gv);
    }

    private class EmojiGridAdapter extends BaseListAdapter<Emojicon> {

        public EmojiGridAdapter(Context context, int resourceId, List<Emojicon> emojicons) {
            super(context, resourceId, emojicons);
        }

        @Override
        protected void convert(AdapterViewHolder viewHolder, Emojicon emoj) {
            RichTextView textView = (RichTextView) viewHolder.getView(R.id.popup_emoj_view_pager_gv_tv);
            textView.setGravity(Gravity.CENTER);
            textView.setText(emoj.getCharacter());

        }
    }

    private class EmojiPagerAdapter extends PagerAdapter implements IconProvider {

        @Override
        public int getIconResId(int position) {
            // Every page uses the same indicator drawable.
            return R.drawable.selector_input_pop_indicator;
        }

        @Override
        public int getCount() {
            return pageCount;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are keyed by the grid views themselves, so identity comparison is enough.
            return arg0 == arg1;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The grids are prebuilt in bindPager and reused; destroyItem only detaches them, so
            // paging back re-adds the same grid.
            container.addView(pageViews.get(position));
            return pageViews.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(pageViews.get(position));
        }


    }

    public void setOnEmojiconBackspaceClickedListener(OnEmojiconBackspaceClickListener backspaceListener) {
        this.backspaceListener = backspaceListener;
    }

    public interface OnEmojiconClickListener {
        void onEmojiconClicked(Emojicon emoji);
    }

    public interface OnEmojiconBackspaceClickListener {
        void onEmojiconBackspaceClicked(View v);
    }
}
