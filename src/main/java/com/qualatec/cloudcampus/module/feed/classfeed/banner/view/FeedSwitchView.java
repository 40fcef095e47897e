/*
 * Header bar that shows which feed range is current and offers a button to switch, with a red dot
 * beside that button. The current range is kept only in the button's label. A click compares the
 * label with the only_check_my_class string, flips both texts and calls the listener, while
 * setState sets the same texts directly without calling the listener.
 */
package com.qualatec.cloudcampus.module.feed.classfeed.banner.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.module.report.UmengEvent;

public class FeedSwitchView extends RelativeLayout {
    private Context context;
    private TextView currentRangeText,switchRangeText;
    private OnFeedSwitchListener listener;
    private ImageView redDotImage;

    private boolean classOnly;

    public FeedSwitchView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public FeedSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public FeedSwitchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initView();
    }

    private void initView(){
        LayoutInflater.from(context).inflate(R.layout.layout_feed_switch_view, this,true);
        currentRangeText = (TextView) findViewById(R.id.tv_current_range);
        switchRangeText = (TextView) findViewById(R.id.tv_switch_range);
        switchRangeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The button is disabled while the labels change and the listener runs, and
                // enabled again after the listener returns.
                switchRangeText.setEnabled(false);
                // Matching uses the displayed text, so the label must be set only from these
                // string resources for the toggle to work.
                if(switchRangeText.getText().toString().equals(getResources().getString(R.string.only_check_my_class))){
                    UmengEvent.CLASS_SHOWSCHOOL.reportEvent();
                    switchRangeText.setText(R.string.check_all_the_school);
                    currentRangeText.setText(R.string.my_class_feeds);
                    if(listener!=null){
                        // When the label read only_check_my_class, it changes to the whole-school
                        // label and the listener gets false; otherwise the listener gets true.
                        listener.onSwitch(false);
                    }
                } else {
                    UmengEvent.CLASS_SHOWCLASS.reportEvent();
                    switchRangeText.setText(getResources().getString(R.string.only_check_my_class));
                    currentRangeText.setText(R.string.all_school_feeds);
                    if (listener!=null){
                        listener.onSwitch(true);
                    }
                }
                switchRangeText.setEnabled(true);
            }
        });
        redDotImage=(ImageView)findViewById(R.id.image_redot);

    }

    public void setOnFeedSwitchListener(OnFeedSwitchListener listner){
        this.listener = listner;
    }

    /**
     * true gives the same texts as a click that reports true, and false the same as one that
     * reports false.
     */
    public void setState(boolean classOnly){
        this.classOnly = classOnly;
        if (classOnly){
            switchRangeText.setText(getResources().getString(R.string.only_check_my_class));
            currentRangeText.setText(R.string.all_school_feeds);
        }else{
            switchRangeText.setText(R.string.check_all_the_school);
            currentRangeText.setText(R.string.my_class_feeds);
        }
    }

    /*
     * 隐藏查看范围切换按钮
     */
    public void hideSwitch(){
        // GONE removes the button from layout. After this, setRedDotVisible does nothing and the
        // dot keeps its current visibility.
        switchRangeText.setVisibility(GONE);
    }

    public boolean isSwitchVisible(){
        return switchRangeText.getVisibility()== View.VISIBLE;
    }

    public void setRedDotVisible(boolean isVisble){
        // Calls are ignored unless the button is VISIBLE, so a hidden or invisible switch never
        // changes the dot.
        if (switchRangeText.getVisibility()==View.VISIBLE){
            if (isVisble)redDotImage.setVisibility(VISIBLE);
            else redDotImage.setVisibility(GONE);
        }
    }

    public interface OnFeedSwitchListener{
        void onSwitch(boolean classOnly);
    }
}
