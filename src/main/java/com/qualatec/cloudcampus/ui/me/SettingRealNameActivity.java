/*
 * Lets a user who has just registered enter a real name and save it. The title's right button
 * trims the input, rejects empty text, and sends it as a Nickname change through RequestManager
 * while a progress dialog is shown. On success the main screen opens and this screen closes; on
 * failure the dialog is dismissed and the user stays here to retry.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;
import android.widget.EditText;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.thrift.cloudcampus.UserInfoField;

import org.apache.thrift.TBase;

/**
 * 注册后设置真实姓名，保存后进入首页
 */
public class SettingRealNameActivity extends TitleActivity {

    private EditText nameView;

    @Override
    public void onInitTitle() {
        setTitleText("真实姓名");
        setRightText("保存");
    }

    @Override
    public int getContentView() {
        return R.layout.screen_setting_real_name;
    }

    @Override
    public void onInitView() {
        nameView = (EditText) findViewById(R.id.screen_real_name_input);
    }

    @Override
    public void onRightClick(View v) {
        String name = nameView.getText().toString().trim();
        // Input made only of spaces is trimmed to empty and rejected before any request is sent.
        if (CollectionUtils.isEmpty(name)) {
            ToastUtils.show("请输入真实姓名");
            return;
        }
        showProgressDialog("");
        RequestManager.getInstance().changeUserInfo(new RequestManager.ResponseCallback() {
            @Override
            public void onResponse(TBase response) {
                dismissProgressDialog();
                // Opens the main screen before finish, so no gap appears between screens.
                ActivityNavigator.openMainActivity(SettingRealNameActivity.this, 0);
                finish();
            }

            @Override
            public void onErrorResponse(String msg, int code) {
                dismissProgressDialog();
                // Shows the server's message when there is one, and "保存失败" when it is empty.
                ToastUtils.show(CollectionUtils.isEmpty(msg) ? "保存失败" : msg);
            }
        }, UserInfoField.Nickname, name, "", 0L, "", "");
    }
}
