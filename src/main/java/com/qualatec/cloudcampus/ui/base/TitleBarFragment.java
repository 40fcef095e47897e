/*
 * Base fragment that builds its view as a vertical LinearLayout with the title bar layout on top
 * and the subclass's content below it. onCreateView runs initTitleBar, which looks up the bar's
 * views and ends in onTitleBarReady, then createView, ButterKnife binding, initData and initView,
 * in that order. The bar's buttons and texts start not clickable; setter methods show them and
 * make them clickable, and onClick routes taps by view id to overridable hooks. ButterKnife
 * bindings are released in onDestroyView.
 */
package com.qualatec.cloudcampus.ui.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.view.badge.BadgeView;
import com.qualatec.cloudcampus.view.viewpager.PagerTab;

public abstract class TitleBarFragment extends BaseFragment implements
        android.view.View.OnClickListener {

    ImageButton leftButton;
    TextView    titleText;
    ImageButton rightButton;
    TextView    rightText;
    ImageButton rightButtonTwo;
    PagerTab    pagerTab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        rootView = new LinearLayout(getActivity());
        ((LinearLayout) rootView).setOrientation(LinearLayout.VERTICAL);

        // Inflating with the root attaches the bar as the first child, so initTitleBar can find
        // its views through rootView.
        inflater.inflate(R.layout.titlebar, (ViewGroup) rootView);
        initTitleBar();
        
        // Added after the bar with -1 for width and height, which is MATCH_PARENT, so the content
        // fills the rest of the column.
        View contentView = createView(inflater);
        ((ViewGroup) rootView).addView(contentView, -1, -1);
        // Bound only after both the bar and the content are in rootView, so bindings in either
        // layout resolve.
        ButterKnife.bind(this, rootView);
        initData(savedInstanceState);
        initView();
        return rootView;
    }

    /**
     * 初始化标题栏
     */
    protected void initTitleBar() {
        leftButton = (ImageButton) rootView.findViewById(R.id.titleBar_left_btn);
        titleText = (TextView) rootView.findViewById(R.id.titleBar_title);
        rightButton = (ImageButton) rootView.findViewById(R.id.titleBar_right_btn);
        rightText = (TextView) rootView.findViewById(R.id.titleBar_right_text);
        rightButtonTwo = (ImageButton) rootView.findViewById(R.id.titleBar_right_btn_two);
        pagerTab = (PagerTab) rootView.findViewById(R.id.pager_indicator);

        leftButton.setOnClickListener(this);
        titleText.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        rightText.setOnClickListener(this);
        rightButtonTwo.setOnClickListener(this);

        // setOnClickListener makes a view clickable, so clickability is turned off again here;
        // each view stays inert until a setter such as setLeftIcon or showTitleArrow enables it.
        leftButton.setClickable(false);
        titleText.setClickable(false);
        rightButton.setClickable(false);
        rightText.setClickable(false);
        rightButtonTwo.setClickable(false);

        // Called last, once every bar view is found, so an override can use the setters.
        onTitleBarReady();
    }

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    protected abstract View createView(LayoutInflater inflater);

    public abstract void initData(Bundle savedInstanceState);

    public abstract void initView();

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    /**
     * 如果需要动态改变TitleBar状态，需要在此提供的接口实现逻辑
     */
    public abstract void onTitleBarReady();

    public void setTitleRes(int res) {
        // The null check makes the setter do nothing when called before the bar views are found.
        if (null != titleText) {
            titleText.setText(res);
        }
    }

    public void setTitle(String t) {
        if (null != titleText) {
            titleText.setText(t);
        }
    }

    /**
     * 显示标题栏下拉箭头
     */
    public void showTitleArrow() {
        if (null != titleText) {
            Drawable arrow = getResources().getDrawable(R.drawable.ic_arrow_down);
            // setCompoundDrawables draws with the drawable's bounds, so they are set to its
            // minimum size first; making the title clickable lets taps reach onTitleClick.
            arrow.setBounds(0, 0, arrow.getMinimumWidth(), arrow.getMinimumHeight());
            titleText.setCompoundDrawables(null, null, arrow, null);
            titleText.setClickable(true);
        }
    }

    protected void hideTitleArrow() {
        if (null != titleText) {
            titleText.setCompoundDrawables(null, null, null, null);
            titleText.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    public void setLeftIcon(int iconRes) {
        if (null != leftButton) {
            // A resource id above 0 shows the icon; 0 or below makes the button INVISIBLE, keeping
            // its space, and not clickable.
            if (iconRes > 0) {
                leftButton.setImageResource(iconRes);
                leftButton.setVisibility(View.VISIBLE);
                leftButton.setClickable(true);
            }
            else {
                leftButton.setVisibility(View.INVISIBLE);
                leftButton.setClickable(false);
            }
        }
    }

    /**
     * The right icon and the right text share a slot: showing one hides the other and turns off
     * its clicks, as setRightText does in reverse.
     */
    public void setRightIcon(int iconRes) {
        if (null != rightButton) {
            rightButton.setImageResource(iconRes);
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setClickable(true);
            if (null != rightText) {
                rightText.setVisibility(View.GONE);
                rightText.setClickable(false);
            }
        }
    }

    public void setRightVisible(boolean visible) {
        // Shows or hides the button and the text together, so after setRightVisible(true) both are
        // visible even if a setter had hidden one.
        rightButton.setVisibility(visible ? View.VISIBLE : View.GONE);
        rightButton.setClickable(visible);

        rightText.setVisibility(visible ? View.VISIBLE : View.GONE);
        rightText.setClickable(visible);
    }

    public void setRightText(String v) {
        if (null != rightText) {
            rightText.setText(v);
            rightText.setVisibility(View.VISIBLE);
            rightText.setClickable(true);
            if (null != rightButton) {
                rightButton.setVisibility(View.GONE);
                rightButton.setClickable(false);
            }
        }
    }

    public void setRightTwoIcon(int iconRes) {
        if (null != rightButtonTwo) {
            rightButtonTwo.setImageResource(iconRes);
            rightButtonTwo.setVisibility(View.VISIBLE);
            rightButtonTwo.setClickable(true);
        }
    }

    public void setRightTextRes(int res) {
        setRightText(getResources().getText(res).toString());
    }

    public void onLeftClick(View view) {
    }

    public void onRightClick(View view) {
    }

    public void onTitleClick(View view) {
    }

    public void onRightBtnTwoClick(View view) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titleBar_left_btn:
                onLeftClick(view);
                break;
            case R.id.titleBar_right_btn:
            // The right icon and the right text both lead to onRightClick.
            case R.id.titleBar_right_text:
                onRightClick(view);
                break;
            case R.id.titleBar_title:
                onTitleClick(view);
                break;
            case R.id.titleBar_right_btn_two:
                onRightBtnTwoClick(view);
                break;
        }
    }

    public void showLeftBadge(boolean show) {
        int[] location = new int[2];
        // Screen position and width are read when the badge is first made; e.g. a button at x 0
        // with width 96 gives a left margin of 116 px, and a button with zero position and width
        // gives 20.
        leftButton.getLocationOnScreen(location);
        // The badge is kept in the button's tag, so later calls reuse the same badge.
        BadgeView badge = (BadgeView) leftButton.getTag();
        if (badge == null) {
            badge = new BadgeView(activity, leftButton);
            int left = location[0] + leftButton.getWidth() + 20;
            // The top margin is 10 dp turned into pixels.
            int top = DisplayUtils.dp2px(10.0F);
            badge.setBadgeMargin(left, top);
            // Button and badge point to each other through their tags.
            badge.setTag(leftButton);
            leftButton.setTag(badge);
        }
        if (show) {
            badge.show();
        }
        else {
            badge.hide();
        }
    }

    /**
     * 在标题栏上面显示{@link PagerTab}
     */
    public void showPagerTab() {
        // The pager tab and the title text take the same place: showPagerTab and showTitleText
        // each show one and hide the other.
        pagerTab.setVisibility(View.VISIBLE);
        titleText.setVisibility(View.GONE);
    }

    public void showTitleText() {
        pagerTab.setVisibility(View.GONE);
        titleText.setVisibility(View.VISIBLE);
    }

    public PagerTab getPagerTab() {
        return pagerTab;
    }

}
