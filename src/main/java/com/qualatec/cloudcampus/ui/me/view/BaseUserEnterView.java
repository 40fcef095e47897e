/*
 * A row widget that shows an icon, a title, an optional tag and an arrow, filled first from XML
 * attributes and later through setters. All constructors lead to the three-argument one. It reads
 * the attributes into fields before inflating the layout, so initView can apply them to the bound
 * views. The setters then change single views after binding.
 */
package com.qualatec.cloudcampus.ui.me.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;

public class BaseUserEnterView extends LinearLayout {
    @Bind(R.id.icon) ImageView iconView;
    @Bind(R.id.title) TextView titleView;
    @Bind(R.id.tag) TextView tagView;
    @Bind(R.id.arrow) View arrowView;
    private Context context;

    /**
     * Resource ids read from attributes. -1 marks an attribute that was not given, so initView
     * applies only values greater than zero.
     */
    private int iconResId, titleResId, tagResId;

    private boolean arrowVisible = false;

    public BaseUserEnterView(Context context) {
        this(context, null);
    }

    public BaseUserEnterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseUserEnterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        loadAttributes(context, attrs);
        initView(context);
    }

    private void loadAttributes(Context context, AttributeSet attrs) {
        // Values are read by position 0 to 3 within the BaseUserEnterView styleable, so these
        // indices must keep matching the declared attribute order.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.BaseUserEnterView);
        try {
            iconResId = ta.getResourceId(0, -1);
            titleResId = ta.getResourceId(1, -1);
            tagResId = ta.getResourceId(2, -1);
            arrowVisible = ta.getBoolean(3, false);

        } finally {
            // recycle runs in finally, so the TypedArray is released even if a read throws.
            ta.recycle();
        }
    }

    private void initView(Context context) {
        this.context = context;
        LayoutInflater.from(context).inflate(R.layout.base_user_enter_item, this, true);
        // Binding must follow the inflate, because the fields are looked up among the children
        // just added to this view.
        ButterKnife.bind(this);

        if (iconResId > 0) iconView.setImageResource(iconResId);
        if (titleResId > 0) titleView.setText(titleResId);
        // The tag is made visible only when a tag resource was given. Otherwise its visibility
        // stays as the layout sets it.
        if (tagResId > 0){
            tagView.setText(tagResId);
            tagView.setVisibility(View.VISIBLE);
        }
        arrowView.setVisibility(arrowVisible ? View.GONE : View.VISIBLE);
    }

    public void setTitleRes(int resId) {
        titleView.setText(resId);
    }

    public void setTitleText(String text) {
        titleView.setText(text);
    }

    public void setTagText(String text) {
        tagView.setText(text);
        tagView.setVisibility(View.VISIBLE);
    }

    public void setSchoolTagText(String text) {
        tagView.setText(text);
        tagView.setVisibility(View.VISIBLE);
        // Works like setTagText but also recolors the tag with text_subline. The color stays after
        // later setTagText calls, since those do not reset it.
        tagView.setTextColor(context.getResources().getColor(R.color.text_subline));
    }
    public void setArrowView(boolean arrowVisible) {
        this.arrowVisible = arrowVisible;
        arrowView.setVisibility(arrowVisible ? View.VISIBLE: View.GONE);
    }
}
