/*
 * Shows every topic circle in one scrolling list under a titled bar with a back button. onInitData
 * builds an adapter over the topics list, attaches it to the RecyclerView, and then subscribes to
 * the loader. Each list the loader emits replaces the contents of topics in place and redraws the
 * adapter. Tapping a row reports a click event carrying the topic title and opens the topic's jump
 * URL through the router.
 */
package com.qualatec.cloudcampus.module.feed.activities;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.TopicCircleBean;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.b.TopicCircleLoader;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.cloudcampus.view.recycler.layoutmanager.XLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Action1;

public class TopicAllActivity extends TitleActivity {

    @Bind(R.id.list_topic)
    RecyclerView mList_topic;
    private TopicCircleLoader topicRepository = new TopicCircleLoader();
    /**
     * Filled only in place by updateTopics. The same instance is handed to the adapter in
     * onInitData, so it must not be reassigned.
     */
    private List<TopicCircleBean> topics = new ArrayList<TopicCircleBean>();
    private RecyclerAdapter adapter = null;

    @Override
    public void onInitTitle() {
        setTitleText(getString(R.string.topic_all));
        setBackBtn();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_topic;
    }

    @Override
    public void onInitView() {
        super.onInitView();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // A row's title, icon, time and notice are set only when the bean has a topicPlugin. The
        // time and notice are set only when getCount() is also non-null.
        adapter = new RecyclerAdapter<TopicCircleBean>(this, R.layout.fragment_message_item, topics) {
            @Override
            protected void convert(RecyclerViewHolder viewHolder, final TopicCircleBean bean) {
                if (bean.topicPlugin != null) {
                    if (bean.topicPlugin.getCount() != null) {
                        viewHolder.setText(R.id.homepage_righttextview_time, DateUtils.formatTime(bean.topicPlugin.getCount().time));
                        viewHolder.setText(R.id.homepage_bottomtextview_notice, bean.topicPlugin.getCount().content);
                    }
                    if (CollectionUtils.isNotEmpty(bean.topicPlugin.iconUrl)) {
                        ImageLoaderHelper.displayWithPlaceholder(bean.topicPlugin.iconUrl, (CircleUrlImageView) viewHolder.getView(R.id.homepage_lvitem_icon), R.drawable.plugin_loading);
                    }
                    viewHolder.setText(R.id.homepage_topleft_textview, bean.topicPlugin.title);
                }
                // Both red-dot indicators are hidden on every bind, so topic rows never show one,
                // even on a recycled holder.
                viewHolder.setVisible(R.id.homepage_redot, false);
                viewHolder.setVisible(R.id.image_redot, false);
                // A new listener is set on each bind and captures this row's bean, so a recycled
                // view opens its current topic, not the previous one.
                viewHolder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rows without a topicPlugin have nothing to report or open.
                        if (bean.topicPlugin == null) {
                            return;
                        }
                        UmengEvent.TOPICS_ITEM_CLICKED.addParam("type",bean.topicPlugin.getTitle()).addParam("from", "TopicAllActivity")
                                .report();
                        UrlRouter.getInstance().openUrl(TopicAllActivity.this,
                                bean.topicPlugin.jumpUrl);
                    }
                });

            }
        };
        mList_topic.setLayoutManager(new XLinearLayoutManager(this));
        mList_topic.setAdapter(adapter);


        // The loader's result arrives untyped through Action1. The cast to List<TopicCircleBean>
        // only checks that it is a List; the element type is not checked until a row is bound.
        topicRepository.loadCategories(false).subscribe(new Action1() {
            @Override
            public void call(Object o) {
                List<TopicCircleBean> beans = (List<TopicCircleBean>) o;
                updateTopics(beans);
            }


            // Clearing before adding replaces the list instead of appending. A reload never
            // duplicates topics, and an empty result empties the list.
            void updateTopics(List<TopicCircleBean> beans) {
                topics.clear();
                topics.addAll(beans);
                adapter.notifyDataChanged();
            }

        }, new Action1() {
            @Override
            public void call(Object o) {
                // On a load error the value is cast to Throwable and handed to onLoadError, and
                // topics stays as it was.
                Throwable throwable = (Throwable) o;
                onLoadError(throwable);
            }


            void onLoadError(Throwable error) {

            }
        });


    }

}
