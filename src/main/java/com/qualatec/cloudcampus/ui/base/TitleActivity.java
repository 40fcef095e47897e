/*
 * Base activity with a title bar. onCreate finds the bar's views, sends all of their clicks to one
 * listener, and then makes every control except the close button unclickable until a setter
 * enables it. After that it calls the subclass's onInitTitle. The setters show an image or a text
 * on each side, and on each side image and text exclude each other, so setting one hides and
 * disables the other. Clicks are routed by view id to overridable handlers. When the intent marks
 * an entry from the splash screen, swipe-back is turned off, and leaving by back, the left button
 * or the close button first opens the main activity.
 */
package com.qualatec.cloudcampus.ui.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.view.badge.BadgeView;

public abstract class TitleActivity extends BaseActivity {

    private ImageButton leftBtn;
    private TextView leftCloseBtn;
    private TextView titleView;
    private ImageButton rightBtn;
    private TextView rightText;
    private TextView leftText;
    private ImageButton rightBtnTwo;
    private ImageButton rightBtnThree;
    /**
     * Set only in onCreate, from the launching intent.
     */
    private boolean fromSplash;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a root view no bar views are looked up and all fields stay null; setters that
        // check for null then do nothing.
        if (getRootView() == null) {
            return;
        }
        leftBtn = (ImageButton) findViewById(R.id.titleBar_left_btn);
        leftCloseBtn = (TextView) findViewById(R.id.titleBar_left_close_btn);
        titleView = (TextView) findViewById(R.id.titleBar_title);
        rightBtn = (ImageButton) findViewById(R.id.titleBar_right_btn);
        rightText = (TextView) findViewById(R.id.titleBar_right_text);
        leftText = (TextView) findViewById(R.id.titleBar_left_text);
        rightBtnTwo = (ImageButton) findViewById(R.id.titleBar_right_btn_two);
        rightBtnThree = (ImageButton) findViewById(R.id.titleBar_right_btn_three);

        // setOnClickListener makes a view clickable, which is why clickability is switched off
        // again afterwards.
        leftBtn.setOnClickListener(clickListener);
        leftCloseBtn.setOnClickListener(clickListener);
        titleView.setOnClickListener(clickListener);
        rightBtn.setOnClickListener(clickListener);
        rightText.setOnClickListener(clickListener);
        leftText.setOnClickListener(clickListener);
        rightBtnTwo.setOnClickListener(clickListener);
        rightBtnThree.setOnClickListener(clickListener);

        // The close button is not in this list, so it stays clickable once its listener is set.
        leftBtn.setClickable(false);
        titleView.setClickable(false);
        rightBtn.setClickable(false);
        rightText.setClickable(false);
        leftText.setClickable(false);
        rightBtnTwo.setClickable(false);
        rightBtnThree.setClickable(false);

        // Runs after the fields are found, so the subclass's setter calls inside onInitTitle reach
        // real views.
        onInitTitle();

        // Only the exact extra value "Splash" counts; a missing or different value leaves
        // fromSplash false and swipe-back unchanged.
        if (this.getIntent() != null && this.getIntent().hasExtra("enter_type")) {
            String enterType = this.getIntent().getStringExtra("enter_type");
            if (enterType != null && enterType.equals("Splash")) {
                fromSplash = true;
                setSwipeBackEnable(false);
            }
        }
    }

    public abstract void onInitTitle();

    @Override
    public void onInitView() {
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
    }

    @Override
    public boolean isEnableBarTint() {
        return true;
    }

    @Override
    public boolean hasTitle() {
        return true;
    }

    public void setTitleID(int textId) {
        if (titleView != null) {
            titleView.setText(textId);
        }
    }

    /**
     * 设置标题文本
     */
    public void setTitleText(String title) {
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /**
     * 显示下拉箭头并使标题可点击
     */
    public void enableTitleBtn() {
        if (titleView != null) {
            Drawable rightDrawable = getResources().getDrawable(R.drawable.ic_grey_expandable_arrow_down);
            if (rightDrawable != null) {
                // setCompoundDrawables draws with the bounds as given, so the bounds are set from
                // the drawable's minimum size first.
                rightDrawable.setBounds(0, 0, rightDrawable.getMinimumWidth(), rightDrawable.getMinimumHeight());
            }
            titleView.setCompoundDrawables(null, null, rightDrawable, null);
            // The background is made transparent when the title becomes a button; setTitleEnabled
            // leaves the background alone, and enableTitleClick also changes it but adds no arrow.
            titleView.setBackgroundColor(getResources().getColor(R.color.transparent));
            titleView.setClickable(true);
        }
    }

    /**
     * 设置左边按钮图片
     */
    public void setLeftBtn(int resId) {
        // Showing the left image hides and disables the left text; setLeftText does the reverse.
        if (leftBtn != null) {
            leftBtn.setImageResource(resId);
            leftBtn.setVisibility(View.VISIBLE);
            leftBtn.setClickable(true);
            if (leftText != null) {
                leftText.setVisibility(View.GONE);
                leftText.setClickable(false);
            }
        }
    }

    /**
     * 设置右边按钮2图片
     */
    public void setRightBtnTwoRes(int resId) {
        if (rightBtnTwo != null) {
            rightBtnTwo.setImageResource(resId);
            rightBtnTwo.setVisibility(View.VISIBLE);
            rightBtnTwo.setClickable(true);
        }
    }

    /**
     * Unlike the boolean overload of the same name, this sets the image and also enables clicks.
     */
    public void setRigthBtnThree(int resId) {
        if (rightBtnThree != null) {
            rightBtnThree.setImageResource(resId);
            rightBtnThree.setVisibility(View.VISIBLE);
            rightBtnThree.setClickable(true);
        }
    }

    /**
     * Clickability and colour move together: the primary colour when enabled, grey when disabled.
     */
    protected void setRightTextEnabled(boolean enabled) {
        if (rightText != null) {
            rightText.setClickable(enabled);
            rightText.setTextColor(enabled ? getResources().getColor(R.color.primary) : getResources().getColor(R.color.text_grey));
        }
    }

    protected void setTitleEnabled(boolean enabled) {
        if (titleView != null) {
            titleView.setClickable(enabled);
        }
    }

    protected void enableTitleClick() {
        if (titleView != null) {
            titleView.setClickable(true);
            titleView.setBackgroundColor(getResources().getColor(R.color.transparent));
        }
    }

    public void setRightBtnRedot(boolean visible) {
        int[] location = new int[2];
        // The on-screen position is read each time but used only when the badge is first created.
        // Before layout both position and width can still be 0.
        rightBtn.getLocationOnScreen(location);
        BadgeView badge = (BadgeView) rightBtn.getTag();
        // The badge is cached in rightBtn's tag, so that tag must not hold anything else or the
        // cast fails.
        if (badge == null) {
            badge = new BadgeView(this, rightBtn);
            // Example: with the button at x=900 and 48 px wide, the horizontal margin is
            // 900+48+20=968 px, and the vertical margin is 10 dp converted to px.
            badge.setBadgeMargin(location[0] + rightBtn.getWidth() + 20, DisplayUtils.dp2px(10.0F));
            rightBtn.setTag(badge);
        }
        if (visible) {
            badge.show();
        } else {
            badge.hide();
        }
    }

    /**
     * 把title的左边设置成返回功能
     */
    public void setBackBtn() {
        // The back image uses the default left-click handling, which finishes the activity.
        setLeftBtn(R.drawable.ic_titlebar_back);
    }

    /**
     * 设置关闭按钮是否可见
     */
    public void setLeftCloseBtn(boolean visible) {
        // No null check here, unlike the image and text setters.
        leftCloseBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右边按钮图片
     */
    public void setRightBtn(int resId) {
        if (rightBtn != null) {
            rightBtn.setImageResource(resId);
            rightBtn.setVisibility(View.VISIBLE);
            rightBtn.setClickable(true);
            if (rightText != null) {
                rightText.setVisibility(View.GONE);
                rightText.setClickable(false);
            }
        }
    }

    /**
     * 设置右边文本
     */
    public void setRightText(int resId) {
        // Resolves the string resource and then uses the String overload, so the right image is
        // hidden as well.
        setRightText(getResources().getText(resId).toString());
    }

    /**
     * 设置左边文本
     */
    public void setLeftText(int resId) {
        setLeftText(getResources().getText(resId).toString());
    }

    /**
     * 设置右边按钮2可视化
     */
    public void setRightBtnTwo(boolean visible) {
        rightBtnTwo.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右边按钮3可视化
     */
    public void setRigthBtnThree(boolean visible) {
        rightBtnThree.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置右边按钮是否可见
     */
    public void setRightBtn(boolean visible) {
        // Changes visibility and clickability together but leaves the right text as it is.
        rightBtn.setVisibility(visible ? View.VISIBLE : View.GONE);
        rightBtn.setClickable(visible);
    }

    /**
     * 设置右边文本
     */
    public void setRightText(String text) {
        // Any text, even an empty one, makes the right text visible and clickable and hides the
        // right image.
        if (rightText != null) {
            rightText.setText(text);
            rightText.setVisibility(View.VISIBLE);
            rightText.setClickable(true);
            if (rightBtn != null) {
                rightBtn.setVisibility(View.GONE);
                rightBtn.setClickable(false);
            }
        }

    }

    /**
     * 设置左边文本
     */
    public void setLeftText(String text) {
        if (leftText != null) {
            leftText.setText(text);
            leftText.setVisibility(View.VISIBLE);
            leftText.setClickable(true);
            if (leftBtn != null) {
                leftBtn.setVisibility(View.GONE);
                leftBtn.setClickable(false);
            }
        }
    }

    /**
     * 设置右边文本颜色
     */
    public void setRightTextColor(int color) {
        rightText.setTextColor(color);
    }

    /**
     * 设置左边文本颜色
     */
    public void setLeftTextColor(int color) {
        leftText.setTextColor(color);
    }

    public void setTitleTextColor(int titleTextColor) {
        titleView.setTextColor(titleTextColor);
    }

    private View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The left image and left text share one handler, and so do the right image and right
            // text.
            switch (v.getId()) {
                case R.id.titleBar_left_btn:
                case R.id.titleBar_left_text:
                    TitleActivity.this.onLeftClick(v);
                    break;
                case R.id.titleBar_right_btn:
                case R.id.titleBar_right_text:
                    TitleActivity.this.onRightClick(v);
                    break;
                case R.id.titleBar_right_btn_two:
                    TitleActivity.this.onRightBtnTwoClick(v);
                    break;
                case R.id.titleBar_right_btn_three:
                    TitleActivity.this.onRightBtnThreeClick(v);
                    break;
                case R.id.titleBar_title:
                    TitleActivity.this.onTitleClick(v);
                    break;
                case R.id.titleBar_left_close_btn:
                    TitleActivity.this.onLeftCloseClick(v);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Default left action. An override that skips super loses the return to the main activity
     * after a splash entry.
     */
    public void onLeftClick(View v) {

        if (fromSplash) {
            loadConfig();
        }

        finish();
    }

    @Override
    public void onBackPressed() {
        // Back follows the same rule as the left button, so every exit path opens the main
        // activity after a splash entry.
        if (fromSplash) {
            loadConfig();
        }
        super.onBackPressed();
    }

    public void onLeftCloseClick(View v) {

        if (fromSplash) {
            loadConfig();
        }

        finish();

    }

    public void onRightClick(View v) {
    }

    public void onTitleClick(View v) {
    }

    public void onRightBtnTwoClick(View v) {
    }

    public void onRightBtnThreeClick(View v) {
    }

    private void loadConfig() {
        // Called before finishing or going back, so the main activity is started while this one is
        // still open.
        ActivityNavigator.openMainActivity((Context) this, 0);
    }

}
