/*
 * Shows one item of a horizontal strip with an icon and two text lines, filled from a Plugin's
 * icon URL, title and content. Each of the three constructors calls init. init sets this view's
 * own layout params and inflates its child layout, so setData can be called any time after
 * construction.
 */
package com.qualatec.cloudcampus.module.feed.community.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.view.image.UrlImageView;
import com.qualatec.thrift.plugin.Plugin;

/**
 * 功能：头条学习模块的子项，显示插件的图标、标题和副标题
 */
public class HeadLineLearnItemView extends LinearLayout {

    private UrlImageView iconView;
    private TextView titleView;
    private TextView subTitleView;

    public HeadLineLearnItemView(Context context) {
        super(context);
        init();
    }

    public HeadLineLearnItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HeadLineLearnItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        setBackgroundColor(getResources().getColor(R.color.white));
        // A width of zero with weight 1 lets a horizontal parent that keeps these params split its
        // width evenly; for example, three items in a 360dp row get 120dp each.
        LayoutParams params = new LayoutParams(0, DisplayUtils.dp2px(70f));
        params.weight = 1;
        setLayoutParams(params);
        setGravity(Gravity.CENTER);

        // Inflating with this view as the root attaches the layout's views as its children, which
        // is why the findViewById calls below can find them.
        LayoutInflater.from(getContext()).inflate(R.layout.headline_learn_item_view, this);
        iconView = (UrlImageView) findViewById(R.id.headline_learn_icon);
        titleView = (TextView) findViewById(R.id.headline_learn_title);
        subTitleView = (TextView) findViewById(R.id.headline_learn_sub_title);
    }

    public void setData(Plugin plugin) {
        // A null plugin leaves the icon and texts from the previous call in place rather than
        // clearing them.
        if (plugin != null) {
            iconView.setUrl(plugin.getIconUrl());
            titleView.setText(plugin.getTitle());
            subTitleView.setText(plugin.getContent());
        }

    }
}
