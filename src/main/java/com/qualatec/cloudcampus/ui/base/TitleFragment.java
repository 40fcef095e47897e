/*
 * Abstract fragment base that puts a shared title bar above content supplied by a subclass.
 * onCreateView builds a vertical LinearLayout, inflates the title bar into it, appends
 * createContentView's result, binds the title-bar views, disables all their clicks, and then calls
 * setupViews, setupContent and setupData in that order. The public setters each turn one control
 * visible and clickable, and the right icon and right text share one slot, so showing one hides
 * the other. onClick sends each click by view id to an overridable no-op hook.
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

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.ViewUtils;
import com.qualatec.cloudcampus.view.badge.BadgeView;
import com.qualatec.cloudcampus.view.viewpager.PagerTab;

public abstract class TitleFragment extends BaseFragment implements View.OnClickListener {
    /**
     * Fields are package-private so that the binder class in this package can assign them
     * directly.
     */
    @Bind(R.id.titleBar_left_btn)
    ImageButton mLeftBtn;
    @Bind(R.id.titleBar_right_btn)
    ImageButton mRightBtn;
    @Bind(R.id.titleBar_right_btn_two)
    ImageButton mRightBtnTwo;
    @Bind(R.id.titleBar_right_text)
    TextView mRightText;
    @Bind(R.id.titleBar_title)
    TextView mTitleView;

    @Bind(R.id.pager_indicator)
    PagerTab mPagerTab;

    @Override
    protected View createView(LayoutInflater inflater, ViewGroup contaner) {
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Vertical orientation stacks the title bar above the content.
        rootView = new LinearLayout(getContext());
        ((LinearLayout) rootView).setOrientation(LinearLayout.VERTICAL);

        // Passing the root as parent attaches the inflated title bar as its first child.
        inflater.inflate(R.layout.titlebar, (ViewGroup) rootView);

        // Added after the title bar so it sits below it and fills the remaining space.
        View mContentView = createContentView(inflater);
        ((ViewGroup) rootView).addView(mContentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT) ;

        // Binding happens after both parts are attached, so the binder can find the title-bar ids
        // anywhere in rootView; a missing id throws here.
        ButterKnife.bind(this, rootView);

        // All title-bar controls start non-clickable, and each setter below turns on only the one
        // it configures.
        mLeftBtn.setClickable(false);
        mTitleView.setClickable(false);
        mRightBtn.setClickable(false);
        mRightText.setClickable(false);
        mRightBtnTwo.setClickable(false);

        // The subclass hooks run after binding, so they can call the setters, and in this fixed
        // order, so setupData can rely on the views and content being set up.
        setupViews();
        setupContent(savedInstanceState);
        setupData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding nulls the bound fields, which is why the setters check for null before use.
        ButterKnife.unbind(this);
    }

    public void setTitleResId(int resId) {
        // The null check makes a call before onCreateView or after onDestroyView do nothing.
        if (mTitleView != null)
            mTitleView.setText(resId);
    }

    public void setTitleText(String content) {
        if (mTitleView != null)
            mTitleView.setText(content);
    }

    /**
     * 出现title右侧的箭头
     */
    public void showTitleArrow() {
        if (mTitleView != null) {
            Drawable right = getResources().getDrawable(R.drawable.ic_arrow_down);
            // 这一步必须要做,否则不会显示.
            right.setBounds(0, 0, right.getMinimumWidth(), right
                    .getMinimumHeight());
            // The arrow sits on the right of the title, and making the title clickable lets taps
            // reach onTitleClick.
            mTitleView.setCompoundDrawables(null, null, right, null);
            mTitleView.setClickable(true);
        }
    }

    /**
     * 清楚title右侧的箭头
     */
    protected void clearTitleDrawable() {
        // Removes the arrow and makes the background transparent; the title's clickable state is
        // left as it was.
        if (mTitleView != null) {
            mTitleView.setCompoundDrawables(null, null, null, null);
            mTitleView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    public void setLeftButtonIcon(int resId) {
        if (mLeftBtn != null) {
            // A resId of 0 or below hides the button; INVISIBLE keeps its space so the rest of the
            // bar does not shift.
            if (resId > 0) {
                mLeftBtn.setImageResource(resId);
                mLeftBtn.setVisibility(View.VISIBLE);
                mLeftBtn.setClickable(true);
            } else {
                mLeftBtn.setVisibility(View.INVISIBLE);
                mLeftBtn.setClickable(false);
            }
        }
    }

    /**
     * The right icon and right text share a slot: showing the icon hides the text with GONE, and
     * setRightText does the reverse.
     */
    public void setRightButtonIcon(int resId) {
        if (mRightBtn != null) {
            mRightBtn.setImageResource(resId);
            mRightBtn.setVisibility(View.VISIBLE);
            mRightBtn.setClickable(true);

            applyTitleMargin(mRightBtn);
            if (mRightText != null) {
                mRightText.setVisibility(View.GONE);
                mRightText.setClickable(false);
            }
        }
    }

    public void setRightActionsVisible(boolean visible){
        mRightBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        mRightBtn.setClickable(visible);

        mRightText.setVisibility(visible ? View.VISIBLE : View.GONE);
        mRightText.setClickable(visible);
    }

    private void applyTitleMargin(View view) {
        // Sets a right margin of 44dp converted to pixels and leaves the other margins at 0.
        ViewUtils.setMargins(view, 0, 0, DisplayUtils.dp2px(44.0f), 0);
    }

    public void setRightText(String title) {
        if (mRightText != null) {
            mRightText.setText(title);
            mRightText.setVisibility(View.VISIBLE);
            mRightText.setClickable(true);
            applyTitleMargin(mRightText);

            if (mRightBtn != null) {
                mRightBtn.setVisibility(View.GONE);
                mRightBtn.setClickable(false);
            }
        }
    }

    public void setRightButtonTwoIcon(int resId) {
        if (mRightBtnTwo != null) {
            mRightBtnTwo.setImageResource(resId);
            mRightBtnTwo.setVisibility(View.VISIBLE);
            mRightBtnTwo.setClickable(true);
        }
    }

    public void setRightTextResId(int stringId) {
        // Resolves the string resource and passes its plain text to setRightText, so any styling
        // in the resource is dropped.
        setRightText(getResources().getText(stringId).toString());
    }

    /**
     * Default hooks do nothing; subclasses override the ones for the controls they enable.
     */
    public void onLeftClick(View v){
        //ignore
    }

    public void onRightClick(View v){
        //ignore
    }

    public void onTitleClick(View v){
        //ignore
    }

    public void onRightBtnTwoClick(View v){
        //ignore
    }

    @OnClick({R.id.titleBar_left_btn, R.id.titleBar_title, R.id.titleBar_right_btn, R.id.titleBar_right_text, R.id.titleBar_right_btn_two})
    @Override
    public void onClick(View v) {
        // The right icon and the right text both go to onRightClick, so a subclass handles one
        // right action whichever form is shown.
        switch (v.getId()) {
            case R.id.titleBar_left_btn:
                onLeftClick(v);
                break;
            case R.id.titleBar_right_btn:
            case R.id.titleBar_right_text:
                onRightClick(v);
                break;
            case R.id.titleBar_right_btn_two:
                onRightBtnTwoClick(v);
                break;
            case R.id.titleBar_title:
                onTitleClick(v);
                break;
        }
    }

    protected abstract View createContentView(LayoutInflater inflater);

    public abstract void setupViews();

    public abstract void setupContent(Bundle savedInstanceState);

    public abstract void setupData();

    public void showLeftTip(boolean show) {
        // The badge is created on the first call and cached in the button's tag; its horizontal
        // margin comes from the button's screen x plus its width plus 20, so a button at x 0 that
        // is 96 wide gives 116. Later calls only show or hide it and do not recompute the
        // position.
        int[] location = new int[2];
        mLeftBtn.getLocationOnScreen(location);
        BadgeView badgeView = (BadgeView) mLeftBtn.getTag();
        if (badgeView == null) {
            badgeView = new BadgeView(activity, mLeftBtn);
            badgeView.setBadgeMargin(location[0] + mLeftBtn.getWidth() + 20, DisplayUtils.dp2px(10.0f));
            mLeftBtn.setTag(badgeView);
        }

        if (show) {
            badgeView.show();
        } else {
            badgeView.hide();
        }
    }


    /**
     * The pager tab and the title text take the same place, so showing one hides the other.
     */
    public void showPagerTab(){
        mPagerTab.setVisibility(View.VISIBLE);
        mTitleView.setVisibility(View.GONE);
    }

    public void showTitleView(){
        mPagerTab.setVisibility(View.GONE);
        mTitleView.setVisibility(View.VISIBLE);
    }

    /**
     * Exposes the bound tab so subclasses can attach it to their pager; it is null once the view
     * has been destroyed.
     */
    public PagerTab getPagerTab() {
        return mPagerTab;
    }
}
