/*
 * Screen shown when the app version cannot run a plugin. It reuses the shared empty-view layout,
 * sets the incompatibility tip as its text, and shows its button as an update action. Button taps
 * start AppUpdateManager's update check.
 */
package com.qualatec.cloudcampus.module.plugin;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.manger.AppUpdateManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;

/**
 * 该app版本不兼容当前的插件
 */
public class PluginIncompatibleActivity extends TitleActivity {

    @Bind(R.id.empty_view_ico_tv)
    TextView tvEmptyTip;
    @Bind(R.id.empty_view_btn)
    Button btnEmpty;

    /**
     * Nothing to load; the screen is built from fixed resources.
     */
    @Override
    public void onInitData(Bundle savedInstanceState) {

    }

    @Override
    public void onInitView() {
        super.onInitView();
        tvEmptyTip.setText(R.string.plugin_incompatible_tip);
        // The button is made visible here because the shared empty layout is also used without a
        // button.
        btnEmpty.setVisibility(View.VISIBLE);
        btnEmpty.setText(R.string.update_right_now);
    }

    @Override
    public void onInitTitle() {
        setTitleText("云校园");
        setBackBtn();
    }

    @Override
    public int getContentView() {
        return R.layout.base_empty_view;
    }

    @OnClick(R.id.empty_view_btn)
    public void updateApp() {
        AppUpdateManager.getInstance().checkUpdate(this);
    }
}
