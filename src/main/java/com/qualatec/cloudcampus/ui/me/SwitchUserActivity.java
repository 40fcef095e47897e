/*
 * Lists the identities stored in AccountManager and switches to the one that is tapped. Only beans
 * with user info are shown, and users and names are filled in the same loop, so a list position
 * maps straight to its bean. Tapping the current identity just closes the screen; any other choice
 * runs switchUser behind a progress dialog and opens the main screen on success.
 */
package com.qualatec.cloudcampus.ui.me;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.account.AccountObserver;
import com.qualatec.cloudcampus.account.bean.UserInfoBean;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.thrift.cloudcampus.UserInfo;
import com.qualatec.thrift.cloudcampus.UserRole;

import java.util.ArrayList;
import java.util.List;

/**
 * 切换用户：列出当前帐号下的各个身份，点选后切换并回到首页
 */
public class SwitchUserActivity extends TitleActivity {

    /**
     * Kept parallel to the adapter's names: index i in both refers to the same identity.
     */
    private List<UserInfoBean> users = new ArrayList<>();

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleText("切换身份");
    }

    @Override
    public int getContentView() {
        return R.layout.screen_switch_user;
    }

    @Override
    public void onInitView() {
        List<UserInfoBean> all = AccountManager.getInstance().getAllUserInfoBeans();
        List<String> names = new ArrayList<>();
        if (all != null) {
            for (UserInfoBean bean : all) {
                // Beans without user info are left out of both lists, which keeps the positions
                // aligned.
                if (bean.userInfo == null) {
                    continue;
                }
                UserInfo info = bean.userInfo;
                users.add(bean);
                // The current identity is prefixed with "✓ ", and the school name is appended only
                // when it is not null.
                names.add((bean.userId == AccountManager.getInstance().getUserId() ? "✓ " : "")
                        + info.getNickName() + "（" + roleName(info.getRole()) + "）"
                        + (info.getSchoolName() != null ? " " + info.getSchoolName() : ""));
            }
        }
        ListView listView = (ListView) findViewById(R.id.screen_switch_user_list);
        listView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchTo(users.get(position).userId);
            }
        });
    }

    /**
     * Any role other than Parent, Teacher or Student, including null, is labelled "校务".
     */
    private static String roleName(UserRole role) {
        if (role == UserRole.Parent) {
            return "家长";
        } else if (role == UserRole.Teacher) {
            return "老师";
        } else if (role == UserRole.Student) {
            return "学生";
        }
        return "校务";
    }

    private void switchTo(long userId) {
        // Choosing the identity that is already active closes the screen without sending a
        // request.
        if (userId == AccountManager.getInstance().getUserId()) {
            finish();
            return;
        }
        showProgressDialog("正在切换...");
        AccountManager.getInstance().switchUser(new AccountObserver() {
            @Override
            public void onLoginSuccess(boolean isFirstLogin) {
                dismissProgressDialog();
                ActivityNavigator.openMainActivity(SwitchUserActivity.this, 0);
                finish();
            }

            @Override
            public void onLoginError(String msg, int errorCode) {
                dismissProgressDialog();
                // On failure the screen stays open with the list, so another identity can be
                // tried.
                ToastUtils.show("切换失败：" + msg);
            }
        }, userId);
    }
}
