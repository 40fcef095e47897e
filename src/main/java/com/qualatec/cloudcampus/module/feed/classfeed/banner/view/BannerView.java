/*
 * Banner carousel that inflates a layout holding a paging view and a circle indicator, and feeds a
 * BannerPagerAdapter from a list it owns. At construction it shows one empty placeholder banner
 * with the indicator hidden. setData later refills that same list and toggles the indicator, while
 * auto-scroll, current page, looping and click handling are passed on to the pager or adapter.
 */
package com.qualatec.cloudcampus.module.feed.classfeed.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.a.BannerPagerAdapter;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.BannerBean;
import com.qualatec.cloudcampus.view.indicator.CirclePageIndicator;
import com.qualatec.cloudcampus.view.viewpager.HeadViewPager;
import com.qualatec.thrift.cloudcampus.Banner;

import java.util.ArrayList;
import java.util.List;

public class BannerView extends LinearLayout {

    HeadViewPager viewPager;
    BannerPagerAdapter adapter;
    CirclePageIndicator indicator;

    private List<BannerBean> banners = new ArrayList<>();

    public BannerView(final Context context) {
        super(context);
        init(context);
    }

    public BannerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public BannerView(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(final Context context) {

        // The layout is inflated without a parent and then added as this view's child, so the
        // findViewById lookups below search through it.
        final View view = View.inflate(context, R.layout.layout_banner_view, null);
        addView(view);

        viewPager = (HeadViewPager) findViewById(R.id.banner_pager);
        viewPager.setOffscreenPageLimit(1);
        //这里初始化设置一个空的banner
        banners.add(new BannerBean(new Banner(), 0));
        adapter = new BannerPagerAdapter(banners);
        ((HeadViewPager) viewPager).setAdapter(adapter);
        adapter.notifyDataSetChanged();
        indicator = (CirclePageIndicator) findViewById(R.id.banner_indicator);
        indicator.setViewPager((HeadViewPager) viewPager);
        indicator.setVisibility(View.INVISIBLE);
    }

    /**
     * Refills the list that was handed to the adapter rather than replacing it, then notifies the
     * adapter.
     */
    public void setData(List<BannerBean> banners) {
        this.banners.clear();
        this.banners.addAll(banners);
        updateIndicator(banners);
        adapter.notifyDataSetChanged();
    }

    public void setFullSize(boolean haveNoBottomView){
        adapter.setLooping(haveNoBottomView);
    }

    /**
     * Only a count of exactly one hides the indicator. Zero banners, or two and more such as
     * three, show it.
     */
    private void updateIndicator(List<BannerBean> banners) {
        if (indicator != null) {
            if (banners.size() == 1) {
                indicator.setVisibility(View.INVISIBLE);
            } else {
                indicator.setVisibility(View.VISIBLE);
            }
        }
    }

    public void startAutoScroll() {
        viewPager.startAutoScroll();
    }

    public void stopAutoScroll() {
        viewPager.stopAutoScroll();
    }

    public void setCurrentItem(int current) {
        viewPager.setCurrentItem(current);
    }

    public void setBannerClickListener(final OnBannerClickListener listener) {
        if (adapter != null) {
            adapter.setOnBannerClickListener(listener);
        }
    }

    public static interface OnBannerClickListener {
        public void onBannerClick(Banner banner);
    }

}
