package com.qualatec.cloudcampus.me;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.cloudcampus.manger.AppUpdateManager;
import com.qualatec.cloudcampus.ui.ConfirmDialog;
import com.qualatec.cloudcampus.ui.LoginActivity;
import com.qualatec.cloudcampus.ui.me.FeedbackActivity;
import com.qualatec.cloudcampus.ui.me.JoinRegisterActivity;
import com.umeng.fb.FeedbackAgent;
import com.umeng.fb.model.Reply;
import com.umeng.socialize.ShareAction;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: the me tab's other items. The school sign-up (from the login screen) and the feedback go
 * to the feedback service, sharing goes to the share service with the online config's words or
 * their defaults, and the settings clear the image cache, open the about and help pages and offer
 * a newer version.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SettingsTest {
    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
    }

    @After
    public void stop() {
        server.stop();
    }

    /** What the feedback service was sent last. */
    private static String lastSent() {
        List<Reply> replies = new FeedbackAgent(RuntimeEnvironment.getApplication()).getDefaultConversation().getReplyList();
        return replies.get(replies.size() - 1).content;
    }

    @Test
    public void meTabItems() {
        // 登录遇到问题, third item: the sign-up's own checks, then it is sent
        Activity join = clickInDialog(click(openLogin(), R.id.tv_login_problems), "企业账号登录");
        assertTrue(join instanceof JoinRegisterActivity);
        type(join, R.id.edit_join_phoneNumber, "13912345678");
        type(join, R.id.edit_join_contactName, "李4");
        click(join, R.id.ll_join_work);
        click(join, R.id.btn_join_sure);
        assertEquals("联系人不能包含数字", ShadowToast.getTextOfLatestToast());
        type(join, R.id.edit_join_contactName, "李校长");
        Activity login = ProgramLauncher.act(join, "click:提交", 3);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login instanceof LoginActivity);
        assertTrue(lastSent().startsWith("学校合作注册：\n合作类型：学生/家长\n联系人：李校长\n联系电话：13912345678\n我是+教职工"));

        // feedback: empty text is refused; what is sent shows in the conversation
        Activity main = ProgramLauncher.act(logInAs(login, "teacher01", "teach123"), "click:我", 3);
        Activity feedback = ProgramLauncher.act(main, "click:意见反馈,type:input= ,click:发送", 2);
        assertTrue(feedback instanceof FeedbackActivity);
        assertEquals("请输入内容", ShadowToast.getTextOfLatestToast());
        feedback = ProgramLauncher.act(feedback, "type:input=班级圈的图片打开很慢,click:发送", 2);
        assertEquals("反馈提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(texts(feedback).containsAll(List.of("王老师", "班级圈的图片打开很慢")));
        assertTrue(lastSent().contains("UserId:20001"));

        // sharing: the online config's title, the default text and address
        RuntimeEnvironment.getApplication().getSharedPreferences("umeng_online_config", Context.MODE_PRIVATE).edit()
                .putString("share_title", "一起用云校园").commit();
        main = clickInDialog(ProgramLauncher.act(ProgramLauncher.act(feedback, "back", 2), "click:分享给好友", 2), "微信好友");
        assertEquals(List.of("WEIXIN 一起用云校园 | 云校园，家校沟通好帮手 | about:blank | app_share_logo"), ShareAction.shared);

        // settings: the version is the latest; the image cache is cleared; about and help pages
        Activity set = ProgramLauncher.act(main, "click:通用设置", 3);
        assertTrue(texts(set).get(2).startsWith("当前为最新版本：V1.0"));
        assertFalse(texts(set).contains("门户网址"));
        File avatar = ImageLoader.getInstance().getDiskCache().get(server.getUrl() + "avatar.png");
        assertTrue(avatar.exists());
        set = clickInDialog(click(set, R.id.item_clearcache), "清除缓存");
        assertFalse(avatar.exists());
        assertTrue(texts(set).contains("0MB"));
        Activity web = ProgramLauncher.act(set, "click:关于云校园", 3);
        assertTrue(web instanceof WebActivity);
        assertEquals("关于云校园", web.getIntent().getStringExtra("TITLE"));
        web = ProgramLauncher.act(ProgramLauncher.act(web, "back", 2), "click:帮助", 3);
        assertEquals("帮助", web.getIntent().getStringExtra("TITLE"));

        // a newer version, found at the next start (the application asks): the me tab marks the settings,
        // which offer it; 确定 downloads it for the installer
        server.release(2, "1.1", "班级圈更快了", "cloudcampus.apk", false);
        AppUpdateManager.getInstance().fetchUpdateInfo();
        main = settle(ProgramLauncher.launch(null, 5), 6000);
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ConfirmDialog && dialog.isShowing()) dialog.findViewById(R.id.dialog_update_cancel).performClick();
        }
        main = ProgramLauncher.act(main, "click:我", 3);
        assertTrue(texts(main).contains("new"));
        set = ProgramLauncher.act(main, "click:通用设置", 3);
        assertTrue(texts(set).contains("当前有可更新的版本：V1.1"));
        clickInDialog(click(set, R.id.item_checkversion), server.getUrl() + "cloudcampus.apk", "确定");
        assertEquals(1, ProgramLauncher.handedOut.size());
        assertEquals("application/vnd.android.package-archive", ProgramLauncher.handedOut.get(0).getType());
    }
}
