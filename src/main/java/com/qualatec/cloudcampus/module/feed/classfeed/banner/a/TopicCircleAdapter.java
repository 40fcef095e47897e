/*
 * Binds each TopicCircleBean to a cell: its plugin icon, its title and a badge that is a red dot,
 * a number, a text label or nothing. The badge form comes from the plugin's count type. For the
 * conversation key, the dot form also depends on a stored preference flag. Clicking a cell hands
 * the adapter's context, cast to Activity, to the bean.
 */
package com.qualatec.cloudcampus.module.feed.classfeed.banner.a;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.module.feed.classfeed.banner.bean.TopicCircleBean;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.thrift.plugin.CountType;
import com.qualatec.thrift.plugin.Plugin;

import java.util.List;

/**
 * 班级圈专题
 */
public class TopicCircleAdapter extends BaseListAdapter<TopicCircleBean> {
    /**
     * Must be an Activity for the cast in the click handler in convert to succeed.
     */
    private Context context;

    public TopicCircleAdapter(Context ctx, int layoutResId) {
        super(ctx, layoutResId);
        this.context = ctx;
    }

    public TopicCircleAdapter(Context ctx, int layoutResId, List<TopicCircleBean> data) {
        super(ctx, layoutResId, data);
        this.context = ctx;
    }

    @Override
    protected void convert(AdapterViewHolder helper, final TopicCircleBean bean) {
        final Plugin topicPlugin = bean.topicPlugin;
        TextView count = (TextView) helper.getView(R.id.top_plugin_redot);
        ImageView dot = (ImageView) helper.getView(R.id.top_plugin_image_redot);


        ImageView icon = (ImageView) helper.getView(R.id.imgView_shortcut_placeholder1);

        // Set on every bind, so a recycled view always acts on its current bean.
        helper.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bean.handleClick((Activity) context);
            }
        });
        ImageLoaderHelper.displayPlaceholder(topicPlugin.getIconUrl(), icon);
        helper.setText(R.id.tv_shortcut_placeholder1, topicPlugin.title);

        // With no count, type stays 0 and c stays null.
        int type = 0;
        String c = null;
        if (topicPlugin.getCount() != null) {
            type = topicPlugin.getCount().getType().getValue();
            c = topicPlugin.getCount().getValue();
        }
        if (type == CountType.CountType_Dot.getValue()) {

            // For the conversation entry, the dot shows only once the plugin_check_redSpot
            // preference is true; a missing preference reads as false and hides both badges.
            if (bean.key.equals("conversation") &&
                    !(Boolean) PreferenceUtils.get(MainApplication.getContext(), "plugin_check_redSpot", false)) {
                count.setVisibility(View.GONE);
                dot.setVisibility(View.GONE);
            } else {
                dot.setVisibility(View.VISIBLE);
                count.setVisibility(View.GONE);
            }
        } else if (type == CountType.CountType_Num.getValue()) {
            dot.setVisibility(View.GONE);
            // Numbers above 99 are capped, so "150" shows "99+" and "7" shows "7". Unparseable
            // text such as "abc" leaves number at 0 and hides the badge, and so does "00".
            if (!isHiddenCount(c)) {
                int number = 0;
                try {
                    number = Integer.parseInt(c);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
                if (number > 0) {
                    if (number > 99) {
                        count.setText("99+");
                    } else {
                        count.setText(String.valueOf(number));
                    }
                    count.setVisibility(View.VISIBLE);
                } else {
                    count.setVisibility(View.GONE);
                }
            } else {
                count.setVisibility(View.GONE);
            }

        } else if (type == CountType.CountType_Text.getValue()) {
            dot.setVisibility(View.GONE);
            if (!isHiddenCount(c)) {
                // Text is shown as given, so "00" appears here even though "0" is hidden.
                count.setText(c);
                count.setVisibility(View.VISIBLE);
            } else {
                count.setVisibility(View.GONE);
            }
        } else {
            count.setVisibility(View.GONE);
            dot.setVisibility(View.GONE);
        }
    }

    private boolean isHiddenCount(String count) {
        // Treats an empty value or the exact string "0" as nothing to show; other zero forms such
        // as "00" pass.
        return CollectionUtils.isEmpty((CharSequence) count) || count.equals("0");
    }
}
