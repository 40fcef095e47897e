/*
 * Binds news rows for any item type. Subclasses supply the News and an entry name, and the adapter
 * fills in the title, counts, summary and thumbnail, then routes taps to the news page. Ids of
 * tapped news are kept in memory for the adapter's lifetime, so those titles stay grey when rows
 * are rebound. The summary appears only for news without a banner image, so each row shows either
 * the text or the picture.
 */
package com.qualatec.cloudcampus.module.feed.community;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.ClickUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.ui.ExtraParams;
import com.qualatec.cloudcampus.utils.ResourceUtils;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.thrift.cloudcampus.News;

import java.util.ArrayList;
import java.util.List;

import logging.core.Logger;

/**
 * 新闻列表item的adapter
 */
public abstract class NewsItemAdapter<T> extends RecyclerAdapter<T> {

    private Context context;
    /**
     * Ids of news opened from this adapter. They are not persisted, so a new adapter starts with
     * every title black.
     */
    private List<Long> readNewsIds=new ArrayList<>();

    public NewsItemAdapter(Context context, List<T> datas) {
        super(context, R.layout.item_news_circle_layout, datas);
        this.context = context;
    }

    @Override
    protected void bindItem(RecyclerViewHolder holder, T bean) {

        final News news = getNews(bean);
        final TextView titleView = (TextView) holder.findView(R.id.news_title_tv);
        // Both colours are set because recycled holders keep the previous row's colour.
        if (readNewsIds.contains(news.newsId)){
            titleView.setTextColor(ResourceUtils.getColor(R.color.grey));
        }else {
            titleView.setTextColor(ResourceUtils.getColor(R.color.black));
        }
        // Each count fills a string resource. Browse and comment counts end with a separator; the
        // like count is last and gets none.
        holder.setText(R.id.news_browser_count_tv, String.format(context.getString(R.string.news_browser_count), news.browseCount) + "  •  ");
        holder.setText(R.id.news_comment_count_tv, String.format(context.getString(R.string.news_comment_count), news.commentCount) + "  •  ");
        holder.setText(R.id.news_like_count_tv, String.format(context.getString(R.string.news_like_count), news.praiseCount));

        // For example, news with both a summary and a banner shows only the image.
        if(CollectionUtils.isNotEmpty(news.getSummary()) && CollectionUtils.isEmpty(news.getBannerUrl())) {
            holder.findView(R.id.news_summery_tv).setVisibility(View.VISIBLE);
            holder.setText(R.id.news_summery_tv, news.getSummary());
        }else {
            holder.findView(R.id.news_summery_tv).setVisibility(View.GONE);
        }

        String titleStr = news.title;

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Tags come before the title, each laid out within the holder width minus the tag padding.
        // Type 1 news gets an icon after the title in both branches.
        if (CollectionUtils.isNotEmpty(news.tags)) {
            for (String tag : news.tags) {
                //给tag 预留tag padding空间
                ResourceUtils.appendTag(builder, tag, holder.getWidth() - getTagPadding());
            }
            builder.append(titleStr);
            if (news.type == 1) {
                ResourceUtils.appendNewIcon(builder);
            }
            titleView.setText(builder);
        } else {
            builder.append(titleStr);
            if (news.type == 1) {
                ResourceUtils.appendNewIcon(builder);
            }
            titleView.setText(builder);
        }
        if(CollectionUtils.isNotEmpty(news.getBannerUrl())){
            holder.findView(R.id.image_layout).setVisibility(View.VISIBLE);
            ImageView newsPic = (ImageView) holder.findView(R.id.news_banner_img);
            ViewGroup.LayoutParams lp = newsPic.getLayoutParams();
            // The thumbnail is requested at the ImageView's layout-param width and height.
            ImageLoaderHelper.displayThumbnail(news.getBannerUrl(), lp.width, lp.height, newsPic);
        }else {
            holder.findView(R.id.image_layout).setVisibility(View.GONE);
        }
        // The listener captures this row's news and title view, and each bind replaces it.
        holder.getItemView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
				// A second tap within the fast-click interval is ignored.
				if(ClickUtils.isFastClick()){
					return;
				}

                ExtraParams params = new ExtraParams("news");
                params.appendParam("newsId", news.newsId + "");
                params.appendParam("enter_type", getEnterType());//区分不同位置的新闻点击
                Logger.logFormat("getEnterType: %s",getEnterType());
                UrlRouter.getInstance().openMessageUrl(context, params);
                UmengEvent.NEWS_PAGE_ARTICLE_CLICKED.reportEventWithType(news.title);
                // Greys the title at once and records the id, so later binds keep it grey.
                titleView.setTextColor(ResourceUtils.getColor(R.color.grey));
                readNewsIds.add(news.newsId);
            }
        });
    }

    /** Width kept free beside a tag in the title line. */
    protected int getTagPadding() {
        return context.getResources().getDimensionPixelSize(R.dimen.news_tag_padding);
    }

    /**
     * Must return non-null, since bindItem reads newsId, the counts, the title and the tags
     * directly.
     */
    public abstract News getNews(T item);

    /**
     * Value sent as enter_type and logged on every tap.
     */
    public abstract String getEnterType();
}
