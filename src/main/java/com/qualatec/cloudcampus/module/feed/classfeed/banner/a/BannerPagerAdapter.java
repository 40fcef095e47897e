/*
 * Supplies ViewPager pages for the banner list, one inflated page per BannerBean showing its
 * picture, an optional category and title, and a shadow overlay. Pages are tracked in viewCache by
 * position so destroyItem can remove the exact view that instantiateItem added. Clicks on a page's
 * image are forwarded to whatever OnBannerClickListener is set at click time.
 */
package com.qualatec.cloudcampus.module.feed.classfeed.banner.a;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatec.appframework.BaseApplication;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.BannerBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.view.BannerView;
import com.qualatec.thrift.cloudcampus.Banner;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图片适配器
 */
public class BannerPagerAdapter extends PagerAdapter {

    /**
     * Maps position to page; an entry exists from instantiateItem until destroyItem for that
     * position.
     */
    private SparseArray<View> viewCache = new SparseArray<>();

    private List<BannerBean> banners = new ArrayList<>();
    private boolean looping = true;
    private BannerView.OnBannerClickListener clickListener;

    /**
     * The list is kept by reference, and getCount reads its size on every call.
     */
    public BannerPagerAdapter(List<BannerBean> banners) {
        this.banners = banners;
    }


    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    @Override
    public int getCount() {
        // The page count equals the list size, so an empty list yields no pages and createItemView
        // is never reached with a zero divisor.
        return this.banners.size();
    }

    /**
     * Any position that has a cached view is checked, and that view is removed here.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        if (this.viewCache.indexOfKey(position) >= 0) {
            View view = this.viewCache.get(position);
            if (view != null) {
                // Removal uses the cached view rather than the object argument; both are the same
                // view, because instantiateItem returns what it caches.
                container.removeView(view);
                this.viewCache.remove(position);
            }
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = createItemView(position);
        this.viewCache.put(position, view);
        container.addView(view);
        return view;
    }

    @NonNull
    private View createItemView(int position) {
        LayoutInflater inflater = (LayoutInflater) BaseApplication
                .getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent; instantiateItem attaches it afterward.
        View view = inflater.inflate(
                R.layout.fragment_class_feed_head_item, null);


        ImageView imageView = (ImageView) view.findViewById(R.id.class_feed_banner_img);
        TextView category = (TextView) view.findViewById(R.id.banner_category);
        TextView title = (TextView) view.findViewById(R.id.banner_title);
        ImageView shadow = (ImageView) view.findViewById(R.id.class_feed_banner_shadow);
        // Because getCount equals the list size, position is already in range and the modulo
        // leaves it unchanged; for example, position 2 of 3 banners stays 2.
        int realPosition = position % banners.size();
        final Banner banner = banners.get(realPosition).banner;
        // The shadow shows whenever category or title has text, and hides only when both are
        // empty.
        if(!CollectionUtils.isNotEmpty(banner.category) && !CollectionUtils.isNotEmpty(banner.title)){
            shadow.setVisibility(View.GONE);
        }else {
            shadow.setVisibility(View.VISIBLE);
        }
        if (CollectionUtils.isNotEmpty(banner.category)) {
            category.setVisibility(View.VISIBLE);
            category.setText(banner.category);
        } else {
            category.setVisibility(View.GONE);
        }
        if (CollectionUtils.isNotEmpty(banner.title)) {
            title.setVisibility(View.VISIBLE);
            title.setText(banner.title);
        } else {
            title.setVisibility(View.GONE);
        }

        ImageLoaderHelper.displayGray(banner.getPicUrl(), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read when the click happens, so one set after the page was built
                // still receives it.
                if (clickListener != null) {
                    clickListener.onBannerClick(banner);
                }
            }
        });
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager destroy and recreate every page on
        // notifyDataSetChanged, so changes to the banner list are redrawn.
        return POSITION_NONE;
    }

    public void setOnBannerClickListener(BannerView.OnBannerClickListener listener) {
        this.clickListener = listener;
    }
}
