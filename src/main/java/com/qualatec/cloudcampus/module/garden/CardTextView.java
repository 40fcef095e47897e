/*
 * Shows up to three small single-line tag labels in a row. init creates three TextViews once with
 * a shared style, a 7dp right margin and 2dp padding. setTexts only changes their visibility and
 * text, so the number of children stays at three.
 */
package com.qualatec.cloudcampus.module.garden;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.utils.DisplayUtils;

import java.util.List;

/**
 * 功能：排行榜卡片上的标签，最多显示三个
 */
public class CardTextView extends LinearLayout {

    public CardTextView(Context context) {
        super(context);
        init();
    }

    public CardTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setOrientation(HORIZONTAL);
        // setTexts reads children 0 to 2 directly, so exactly three must be added here.
        for (int i = 0; i < 3; i++) {
            TextView tv = new TextView(getContext());
            LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            params.setMargins(0, 0, DisplayUtils.dp2px(7f), 0);
            params.gravity = Gravity.CENTER_VERTICAL;
            tv.setLayoutParams(params);
            tv.setBackgroundResource(R.drawable.gardener_rank_card_bg);
            tv.setTextColor(getResources().getColor(R.color.gardener_rank_card_color));
            tv.setTextSize(9f);
            tv.setSingleLine(true);
            tv.setPadding(DisplayUtils.dp2px(2f), DisplayUtils.dp2px(2f), DisplayUtils.dp2px(2f), DisplayUtils.dp2px(2f));
            addView(tv);
        }
    }

    public void setTexts(List<String> texts) {
        // Input that CollectionUtils.isEmpty reports as empty hides the row with INVISIBLE rather
        // than GONE, so it still takes up space and the surrounding layout does not shift.
        if (CollectionUtils.isEmpty(texts)) {
            setVisibility(View.INVISIBLE);
        } else {
            setVisibility(View.VISIBLE);
            // Unused labels become GONE so the visible ones pack to the left; for example, two
            // texts show labels 0 and 1 and hide label 2.
            if (texts.size() == 1) {
                getChildAt(0).setVisibility(View.VISIBLE);
                getChildAt(1).setVisibility(View.GONE);
                getChildAt(2).setVisibility(View.GONE);

                ((TextView) getChildAt(0)).setText(texts.get(0));
            } else if (texts.size() == 2) {
                getChildAt(0).setVisibility(View.VISIBLE);
                getChildAt(1).setVisibility(View.VISIBLE);
                getChildAt(2).setVisibility(View.GONE);

                ((TextView) getChildAt(0)).setText(texts.get(0));
                ((TextView) getChildAt(1)).setText(texts.get(1));
            } else {
                // Three or more texts show only the first three; for example, five tags display
                // texts 0, 1 and 2 and drop the other two.
                getChildAt(0).setVisibility(View.VISIBLE);
                getChildAt(1).setVisibility(View.VISIBLE);
                getChildAt(2).setVisibility(View.VISIBLE);

                ((TextView) getChildAt(0)).setText(texts.get(0));
                ((TextView) getChildAt(1)).setText(texts.get(1));
                ((TextView) getChildAt(2)).setText(texts.get(2));
            }
        }
    }
}
