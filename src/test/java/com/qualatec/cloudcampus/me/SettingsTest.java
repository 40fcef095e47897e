package com.qualatec.cloudcampus.me;

import android.app.Activity;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.image.ImageLoaderHelper;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.cloudcampus.ui.LoginActivity;
import com.qualatec.cloudcampus.ui.me.FeedbackActivity;
import com.qualatec.cloudcampus.ui.me.JoinRegisterActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Job: the me tab's other items. The school sign-up (from the login screen) and the feedback go
 * to the feedback service, sharing offers the share service's platforms, and the settings clear the
 * image cache and open the about and help pages (the newer version they offer: AppUpdateTest).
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

    @Test
    public void meTabItems() throws Exception {
        // 登录遇到问题, third item: the sign-up's own checks, then it is sent
        Activity join = clickInDialog(click(openLogin(), R.id.tv_login_problems), "企业账号登录");
        assertTrue(join instanceof JoinRegisterActivity);
        type(join, R.id.edit_join_phoneNumber, "13912345678");
        type(join, R.id.edit_join_contactName, "李4");
        click(join, R.id.ll_join_work);
        click(join, R.id.btn_join_sure);
        assertToast("联系人不能包含数字");
        type(join, R.id.edit_join_contactName, "李校长");
        Activity login = ProgramLauncher.act(join, "click:提交", 3);
        assertToast("提交成功");
        assertTrue(login instanceof LoginActivity);

        // feedback: empty text is refused; what is sent shows in the conversation
        Activity main = ProgramLauncher.act(logInAs(login, "teacher01", "teach123"), "click:我", 3);
        Activity feedback = ProgramLauncher.act(main, "click:意见反馈,type:input= ,click:发送", 2);
        assertTrue(feedback instanceof FeedbackActivity);
        assertToast("请输入内容");
        feedback = ProgramLauncher.act(feedback, "type:input=班级圈的图片打开很慢,click:发送", 2);
        assertToast("反馈提交成功");
        assertShown(feedback, t -> t.containsAll(List.of("王老师", "班级圈的图片打开很慢")));

        // sharing: the platforms offered; a tap closes the sheet (WeChat is not installed)
        main = ProgramLauncher.act(ProgramLauncher.act(feedback, "back", 2), "click:分享给好友", 2);
        assertTrue(dialogs().containsAll(List.of("微信好友", "朋友圈", "QQ好友", "QQ空间")));
        main = clickInDialog(main, "微信好友");
        assertFalse(dialogs().contains("微信好友"));

        // settings: the version is the latest; the image cache (1.5 MB of pictures and more) shows its size and is
        // cleared; about and help pages
        try (FileOutputStream out = new FileOutputStream(new File(ImageLoaderHelper.getDiskCacheDirectory(), "photo"))) {
            out.write(new byte[3 << 19]);
        }
        Activity set = ProgramLauncher.act(main, "click:通用设置", 3);
        assertShown(set, t -> t.stream().anyMatch(s -> s.matches("[\\d.]+MB") && Float.parseFloat(s.replace("MB", "")) >= 1.5f));
        assertShown(set, t -> t.get(2).startsWith("当前为最新版本：V1.0"));
        assertShown(set, t -> !t.contains("门户网址"));
        File avatar = ImageLoader.getInstance().getDiskCache().get(server.getUrl() + "avatar.png");
        assertTrue(waitFor(avatar::exists));
        set = clickInDialog(click(set, R.id.item_clearcache), "清除缓存");
        assertFalse(avatar.exists());
        assertShown(set, t -> t.contains("0MB"));
        Activity web = ProgramLauncher.act(set, "click:关于云校园", 3);
        assertTrue(web instanceof WebActivity);
        assertEquals("关于云校园", web.getIntent().getStringExtra("TITLE"));
        web = ProgramLauncher.act(ProgramLauncher.act(web, "back", 2), "click:帮助", 3);
        assertEquals("帮助", web.getIntent().getStringExtra("TITLE"));
    }
}
