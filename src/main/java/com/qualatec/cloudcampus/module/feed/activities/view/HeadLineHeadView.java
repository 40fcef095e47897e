/*
 * Builds the scrolling header of a headline feed, made of a banner carousel, a pinned-news list, a
 * row of plugin entries, a helper section, a parent-course title row and a horizontal row of
 * activities. Each section is filled by its own setter from a HeadlineGroup or a banner list, and
 * most setters hide their section when the data is empty. Every tap goes to one
 * HeadModuleClickListener, which is checked for null at tap time, so it can be registered after
 * construction. setModuleVisibility turns sections on or off by integer key, and whichever call
 * runs last, it or a section setter, decides what is shown.
 */
package com.qualatec.cloudcampus.module.feed.activities.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.BannerBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.view.BannerView;
import com.qualatec.cloudcampus.module.feed.community.view.HeadLineLearnItemView;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.thrift.cloudcampus.Amusement;
import com.qualatec.thrift.cloudcampus.Banner;
import com.qualatec.thrift.cloudcampus.HeadlineGroup;
import com.qualatec.thrift.cloudcampus.News;
import com.qualatec.thrift.plugin.Count;
import com.qualatec.thrift.plugin.CountType;
import com.qualatec.thrift.plugin.Plugin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HeadLineHeadView extends LinearLayout {


    /**
     * The host implements these callbacks to react to taps. This view only passes on the tapped
     * item and does no navigation itself; onNavigate receives the group's style and jump URL when
     * a section's entrance text is tapped.
     */
    public interface HeadModuleClickListener {

        /******************************************************************
         * headline 列表
         *******************************************************************/

        // 点击 banner item
        void onBannerClick(Banner banner);

        // 点击 プラグイン
        void onPluginClick(Plugin plugin);

        // 点击热门文章列表 item
        void onNewsClick(News news);

        // 点击头部几个入口的跳转
        void onNavigate(int style, String url);

        // 点击推荐活动
        void onAmusementClick(Amusement amusement);
    }

    private Context context;
    private BannerView bannerView;

    public HeadPluginView headPluginView;
    private RelativeLayout hotTitleLayout;
    private View hotLayout;

    private LinearLayout topicFrameLayout;
    private RelativeLayout learnTitleLayout;
    private LinearLayout learnItemsView;
    private RelativeLayout parentFavTitleLayout;
    private View learnLayout;
    private FrameLayout bannerFrameLayout;
    private RecyclerView amusementRecycler;
    private AmusementAdapter amusementAdapter;
    private LinearLayout amusementShowLayout;
    private RelativeLayout amusementTitleLayout;

    private HeadModuleClickListener moduleClickListener;

    public HeadLineHeadView(Context context) {
        super(context);
        init(context);
    }

    public HeadLineHeadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Maps the integer keys used by setModuleVisibility to section views: 1 is the hot title row,
     * 3 the helper layout, 4 the parent-course title row, 5 the plugin row and 6 the activity row.
     */
    private Map<Integer,View> moduleViews = new HashMap<>();
    private void init(Context context){
        this.context = context;
        setOrientation(LinearLayout.VERTICAL);
        setBackgroundColor(getResources().getColor(R.color.bottom_background));
        setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.WRAP_CONTENT));

        // Attaching to this root (true) is what lets the findViewById calls below find children of
        // the inflated layout.
        LayoutInflater.from(context).inflate(R.layout.headline_fragment_head,this, true);
        // The carousel is created in code and placed inside the banner frame, so setBannerUI shows
        // or hides the frame rather than the carousel.
        bannerView = new BannerView(context);

        bannerFrameLayout = (FrameLayout) findViewById(R.id.banner_frame_layout);
        bannerFrameLayout.addView(bannerView);
        bannerView.setBannerClickListener(new BannerView.OnBannerClickListener() {
            @Override
            public void onBannerClick(Banner banner) {
                if (moduleClickListener != null) {
                    moduleClickListener.onBannerClick(banner);
                }
            }
        });
        topicFrameLayout = (LinearLayout) findViewById(R.id.topic_frame_layout);
        hotTitleLayout = (RelativeLayout) findViewById(R.id.hot_title_layout);
        hotLayout = findViewById(R.id.hot_layout);
        // Key 1 maps to the title row, not to hotLayout, so setModuleVisibility never touches the
        // news rows built by setHotTopNews.
        moduleViews.put(1,hotTitleLayout);

        headPluginView = (HeadPluginView) findViewById(R.id.head_plugin_view);
        moduleViews.put(5,headPluginView);

        amusementShowLayout = (LinearLayout)findViewById(R.id.amusement_show_layout);
        moduleViews.put(6,amusementShowLayout);

        amusementTitleLayout = (RelativeLayout) findViewById(R.id.amusement_show_title_layout);
        amusementRecycler = (RecyclerView) findViewById(R.id.amusement_show_recycler);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        amusementRecycler.setLayoutManager(linearLayoutManager);

        // The adapter starts with an empty list; setAmusementShowUI replaces its items later.
        amusementAdapter = new AmusementAdapter(context,R.layout.headline_amusement_show_item_view,new ArrayList<Amusement>());
        amusementAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The adapter's current items are read at tap time, so a tap after replaceAll gets
                // the new activity at that position.
                Amusement amusement  = amusementAdapter.getItems().get(position);
                if (moduleClickListener != null) {
                    moduleClickListener.onAmusementClick(amusement);
                }
            }
        });
        amusementRecycler.setAdapter(amusementAdapter);

        learnLayout = findViewById(R.id.learn_layout);
        moduleViews.put(3,learnLayout);

        learnItemsView = (LinearLayout) findViewById(R.id.learn_items_view);
        // This is looked up inside learnLayout, so the helper title is part of the section that
        // setLearnUI hides when it has no plugins.
        learnTitleLayout = (RelativeLayout) learnLayout.findViewById(R.id.learn_title_layout);
        parentFavTitleLayout = (RelativeLayout) findViewById(R.id.parent_fav_title_layout);
        moduleViews.put(4,parentFavTitleLayout);
    }

    /**
     * 设置banner图
     */
    public void setBannerUI(List<BannerBean> bannerList) {
        // A null or empty list hides the whole banner frame. Otherwise the data is set and the
        // carousel goes back to its first page.
        if (CollectionUtils.isNotEmpty(bannerList)) {
            bannerFrameLayout.setVisibility(VISIBLE);
            bannerView.setData(bannerList);
            bannerView.setCurrentItem(0);
        } else {
            bannerFrameLayout.setVisibility(GONE);
        }
    }

    /**
     * 设置置顶帖子
     */
    public void setHotTopNews(final HeadlineGroup headlineGroup) {

        // A null group hides only the news list; the title row keeps whatever visibility it had
        // before.
        if (headlineGroup == null) {
            hotLayout.setVisibility(GONE);
            return;
        }
        final List<News> listNews = headlineGroup.newsList;
        if (CollectionUtils.isNotEmpty(headlineGroup.title)) {
            hotTitleLayout.setVisibility(VISIBLE);
            TextView hotTitle = (TextView) findViewById(R.id.hot_title);
            TextView hotLeftEntrance = (TextView) findViewById(R.id.hot_left_entrance);
            hotTitle.setText(headlineGroup.getTitle());
            hotLeftEntrance.setText(headlineGroup.getOptString());
            // The analytics report and the navigation both sit inside the null check, so a tap
            // with no listener registered records nothing.
            hotLeftEntrance.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moduleClickListener != null) {
                        UmengEvent.SOCIAL_PAGE_URL_ENTRIES.reportEventWithType(headlineGroup.getOptString());
                        moduleClickListener.onNavigate(headlineGroup.getStyle(), headlineGroup.getJumpUrl());
                    }
                }
            });
        }else {
            hotTitleLayout.setVisibility(GONE);
        }

        // The title row is already set up at this point, so an empty news list leaves it
        // configured but returns before any rows are built.
        if (CollectionUtils.isEmpty(listNews)) {
            hotLayout.setVisibility(GONE);
            return;
        }
        hotLayout.setVisibility(VISIBLE);
        // Clearing first means a repeated call replaces the rows instead of adding a second copy.
        topicFrameLayout.removeAllViews();
        for (int i = 0; i < listNews.size(); i++) {
            final News news = listNews.get(i);
            View view = View.inflate(context, R.layout.item_hot_news, null);
            TextView newsTitleTv = (TextView) view.findViewById(R.id.news_title_tv);
            TextView newsTag = (TextView) view.findViewById(R.id.news_tag);
            // 动态设置tag背景色、文字色
            switch (i % 4) {
                // Styles repeat every four rows by index. Rows 0 and 4 get the first style, row 5
                // gets the second (5 % 4 = 1) and row 7 gets the fourth.
                case 0:
                    newsTag.setTextColor(context.getResources().getColor(R.color.tags_color_first));
                    newsTag.setBackgroundResource(R.drawable.tag_back_first);
                    break;
                case 1:
                    newsTag.setTextColor(context.getResources().getColor(R.color.tag_color_second));
                    newsTag.setBackgroundResource(R.drawable.tag_back_second);
                    break;
                case 2:
                    newsTag.setTextColor(context.getResources().getColor(R.color.tag_color_third));
                    newsTag.setBackgroundResource(R.drawable.tag_back_third);
                    break;
                case 3:
                    newsTag.setTextColor(context.getResources().getColor(R.color.tag_color_four));
                    newsTag.setBackgroundResource(R.drawable.tag_back_four);
                    break;
                default:
                    newsTag.setTextColor(context.getResources().getColor(R.color.tags_color_first));
                    newsTag.setBackgroundResource(R.drawable.tag_back_first);
                    break;
            }
            // Only the first tag is shown. A null or empty tags list falls back to the default
            // text; a null first entry would throw at the length check.
            if (CollectionUtils.isNotEmpty(news.tags)) {
                String tagStr = news.tags.get(0);
                newsTag.setText(tagStr);
                // A tag of up to four characters gets a fixed 55dp pill, so short tags line up; a
                // five-character tag takes the else branch.
                if (tagStr.length() <= 4) {
                    newsTag.getLayoutParams().width = DisplayUtils.dp2px(55.0F);
                } else {
                    // 防止tag文字过多显示不全，动态根据文字内容修改tag的宽度
                    newsTag.getLayoutParams().width=  LinearLayout.LayoutParams.WRAP_CONTENT;
                }
            } else {
                newsTag.setText("家长讲堂");
            }
            // Each row keeps its own final copy of the news item, so a tap reports the item of
            // that row.
            newsTitleTv.setText(news.title);
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moduleClickListener != null) {
                        moduleClickListener.onNewsClick(news);
                    }
                }
            });
            // Rows are added in list order, so the display order matches the order of newsList.
            topicFrameLayout.addView(view);
        }

    }


    /**
     * 设置家校帮手ui
     */
    public void setLearnUI(final HeadlineGroup headlineGroup) {
        // headlineGroup must not be null. The title only decides the header row; the plugin list
        // alone decides whether the whole section is shown.
        if (CollectionUtils.isNotEmpty(headlineGroup.getTitle())) {
            learnTitleLayout.setVisibility(VISIBLE);
            TextView learnTitleTv = (TextView) findViewById(R.id.learn_title);
            TextView learnLeftEntranceTv = (TextView) findViewById(R.id.learn_left_entrance);
            learnTitleTv.setText(headlineGroup.getTitle());
            learnLeftEntranceTv.setText(headlineGroup.getOptString());
            // Unlike the hot and parent-course entrances, this one passes on the navigation
            // without reporting an analytics event.
            learnLeftEntranceTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moduleClickListener != null) {
                        moduleClickListener.onNavigate(headlineGroup.getStyle(), headlineGroup.getJumpUrl());
                    }
                }
            });
        }else {
            learnTitleLayout.setVisibility(GONE);
        }

        if (CollectionUtils.isNotEmpty(headlineGroup.getPluginList())) {
            learnLayout.setVisibility(VISIBLE);
            learnItemsView.removeAllViews();
            List<Plugin> list = headlineGroup.getPluginList();
            for (int i = 0; i < list.size(); i++) {
                // Each plugin gets a new item view, and the captured plugin makes every tap report
                // its own entry.
                HeadLineLearnItemView headLineLearnItemView = new HeadLineLearnItemView(getContext());
                final Plugin topicPlugin = list.get(i);
                headLineLearnItemView.setData(topicPlugin);
                headLineLearnItemView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (moduleClickListener != null) {
                            moduleClickListener.onPluginClick(topicPlugin);
                        }
                    }
                });
                learnItemsView.addView(headLineLearnItemView);
                // A divider 1px wide, with 15dp margins above and below, goes between items but
                // not after the last one. Three plugins therefore give five children: item,
                // divider, item, divider, item.
                if (i < list.size() - 1) {
                    View view = new View(getContext());
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT);
                    layoutParams.setMargins(0, DisplayUtils.dp2px(15.0F), 0, DisplayUtils.dp2px(15.0F));
                    view.setLayoutParams(layoutParams);
                    view.setBackgroundColor(getResources().getColor(R.color.line_color));
                    learnItemsView.addView(view);
                }
            }

        } else {
            learnLayout.setVisibility(GONE);
        }
    }

    /**
     * 家长必修Title
     */
    public void setParentFavTitle(final HeadlineGroup headlineGroup){
        // headlineGroup must not be null. Only the title row is filled here, and that row is also
        // key 4 in setModuleVisibility.
        if (CollectionUtils.isNotEmpty(headlineGroup.getTitle())) {
            parentFavTitleLayout.setVisibility(VISIBLE);
            TextView learnTitleTv = (TextView) findViewById(R.id.parent_fav_title);
            TextView learnLeftEntranceTv = (TextView) findViewById(R.id.parent_fav_left_entrance);
            learnTitleTv.setText(headlineGroup.getTitle());
            learnLeftEntranceTv.setText(headlineGroup.getOptString());
            learnLeftEntranceTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moduleClickListener != null) {
                        UmengEvent.SOCIAL_PAGE_URL_ENTRIES.reportEventWithType(headlineGroup.getOptString());
                        moduleClickListener.onNavigate(headlineGroup.getStyle(), headlineGroup.getJumpUrl());
                    }
                }
            });
        }else {
            parentFavTitleLayout.setVisibility(GONE);
        }
}

    public BannerView getBannerView() {
        return bannerView;
    }

    /**
     * Changes the group's Plugin objects in place. When hasNewFeeds is true, each plugin whose key
     * or new key is "feed" gets a dot count. When it is false, existing counts are left as they
     * are rather than cleared. The list then goes to the plugin row, which hides itself if the
     * list is null or empty.
     */
    public void refreshFeedDots(final HeadlineGroup group, final boolean hasNewFeeds){
        List<Plugin> list = group.getPluginList();
        if(CollectionUtils.isNotEmpty(list)){
            if(hasNewFeeds) {
                for (Plugin plugin : list) {
                    if ("feed".equals(plugin.getKey()) || "feed".equals(plugin.getNewKey())) {
                        Count countCallbackModel = new Count("feed", CountType.CountType_Dot);
                        plugin.setCount(countCallbackModel);
                    }
                }
            }
        }
        headPluginView.setPlugins(group.getPluginList());
    }

    public void setAmusementShowUI(final HeadlineGroup headlineGroup){
        if (CollectionUtils.isNotEmpty(headlineGroup.getTitle())) {
            amusementTitleLayout.setVisibility(VISIBLE);
            TextView learnTitleTv = (TextView) findViewById(R.id.amusement_show_title);
            TextView learnLeftEntranceTv = (TextView) findViewById(R.id.amusement_show_left_entrance);
            learnTitleTv.setText(headlineGroup.getTitle());
            learnLeftEntranceTv.setText(headlineGroup.getOptString());
            learnLeftEntranceTv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moduleClickListener != null) {
                        moduleClickListener.onNavigate(headlineGroup.getStyle(), headlineGroup.getJumpUrl());
                    }
                }
            });
        }else {
            amusementTitleLayout.setVisibility(GONE);
        }

        // A null or empty activity list hides the row but leaves the previous items in the
        // adapter.
        if (CollectionUtils.isNotEmpty(headlineGroup.getAmusementList())) {
            amusementShowLayout.setVisibility(VISIBLE);
            amusementAdapter.replaceAll(headlineGroup.getAmusementList());
        } else {
            amusementShowLayout.setVisibility(GONE);
        }
    }

    /**
     * Binds one activity card per item in the horizontal recycler, using the layout id given at
     * construction.
     */
    class AmusementAdapter extends RecyclerAdapter<Amusement> {

        public AmusementAdapter(Context context, int layoutId, List<Amusement> dataSet) {
            super(context, layoutId, dataSet);
        }

        @Override
        protected void convert(RecyclerViewHolder holder, Amusement item) {
            ImageView bannerView = holder.getView(R.id.iv_banner);
            String photoUrl = item.photoURL;
            // A missing or empty photo URL still goes through the same loader, with a fixed
            // drawable-scheme URI as the image.
            if (CollectionUtils.isNotEmpty(photoUrl)) {
                ImageLoaderHelper.displayGrayFallback(photoUrl, bannerView);
            } else {
                ImageLoaderHelper.displayGrayFallback(ImageDownloader.Scheme.DRAWABLE.wrap("2130837591"), bannerView);
            }
            TextView titleView = holder.getView(R.id.tv_title);
            titleView.setText(item.getActName());

            TextView iconView = holder.getView(R.id.tv_interest);
            // The view count is formatted into a string resource, so the wording comes from the
            // resources.
            iconView.setText(getResources().getString(R.string.amusement_view_question,item.getViewCount()));
        }
    }

    public HeadPluginView getPluginView() {
        return headPluginView;
    }

    /**
     * Every registered section is set, not only the listed ones. For example, [1, 5] shows the hot
     * title and the plugin row and hides keys 3, 4 and 6. Keys missing from moduleViews have no
     * effect. A section setter called afterwards can undo the result because it sets visibility
     * again.
     */
    public void setModuleVisibility(List<Integer> visibleModules){
        Iterator<Map.Entry<Integer, View>> iterator = moduleViews.entrySet().iterator();
        while (iterator.hasNext()){
            Map.Entry<Integer, View> entry = iterator.next();
            if(visibleModules.contains(entry.getKey())){
                entry.getValue().setVisibility(VISIBLE);
            }else {
                entry.getValue().setVisibility(GONE);
            }
        }
    }

    /**
     * One field holds the listener, so registering again replaces the previous one, and null stops
     * all forwarding.
     */
    public void setOnHeadModuleClickListener(HeadModuleClickListener listener) {
        moduleClickListener = listener;
    }
}
