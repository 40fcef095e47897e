/*
 * Changes each part of a teacher's profile in Robolectric and checks that it shows and survives a
 * fresh login, against a StandinServer started and stopped around the test. The avatar is picked
 * from the album and cropped twice, first at the first login and again from the profile. Gender
 * and birthday are set on the profile. The real name and the account name are set on screens that
 * open() starts directly, and each check is first fed a wrong entry. pickAndCrop is shared with
 * IdentityTest and relies on the pictures put in start().
 */
package com.qualatec.cloudcampus.me;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.GridView;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.chat.ChatTest;
import com.qualatec.cloudcampus.feed.FeedPublishTest;
import com.qualatec.cloudcampus.ui.MainActivity;
import com.qualatec.cloudcampus.ui.common.CropActivity;
import com.qualatec.cloudcampus.ui.me.SettingAccountNameActivity;
import com.qualatec.cloudcampus.ui.me.SettingRealNameActivity;
import com.qualatec.cloudcampus.ui.me.UploadAvatarActivity;
import com.qualatec.cloudcampus.ui.me.UserDetailsActivity;
import com.qualatec.thrift.common.Gender;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Job: the profile. The avatar (at the first login, then from the profile: a photo from the album,
 * cropped, uploaded), gender and birthday on the profile, the real name and the account name on
 * their screens (whose own checks refuse a wrong entry); each change shows on the me tab and
 * stays for the next login.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProfileTest {
    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
        // Two album pictures, red and green, so the second avatar can be told from the first by
        // colour.
        FeedPublishTest.putPictures("red.png", Color.RED, "green.png", Color.GREEN);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Opens the screen as its caller does, and lets it settle. */
    private static Activity open(Activity from, Class<? extends Activity> screen) {
        // Builds the screen from an Intent with Robolectric, runs it through setup and waits 1000
        // ms for it to load.
        return settle(Robolectric.buildActivity(screen, new Intent(from, screen)).setup().get(), 1000);
    }

    /** In the album: taps the picture of this name and takes the crop's frame; the screen shown after. */
    static Activity pickAndCrop(Activity album, String name) {
        GridView grid = (GridView) album.findViewById(R.id.gv_media_in_folder);
        // Position 0 is skipped; each later item is a file path, and every one containing "/" plus
        // the name is clicked.
        for (int i = 1; i < grid.getCount(); i++) {
            if (((String) grid.getItemAtPosition(i)).contains("/" + name)) grid.performItemClick(grid.getChildAt(i), i, i);
        }
        // settle returns the activity in front after 1000 ms, which must be the crop screen the
        // click opened.
        Activity crop = settle(album, 1000);
        assertTrue(crop instanceof CropActivity);
        // OK takes the crop's frame; the screen shown after depends on who opened the album.
        return ProgramLauncher.act(crop, "click:OK", 5);
    }

    @Test
    public void profileChangesShowAndStay() {
        // the first login asks for an avatar: a photo from the album, cropped, put in the object store
        Activity avatar = ProgramLauncher.act(openLogin(), "type:edit_login_username=teacher01,type:edit_login_password=teach123,click:登录", 3);
        assertTrue(avatar instanceof UploadAvatarActivity);
        Activity main = pickAndCrop(click(avatar, R.id.screen_upload_avatar_btn), "red");
        assertTrue(main instanceof MainActivity);
        // An avatar URL on the server shows the cropped picture was uploaded, not only kept
        // locally.
        assertTrue(AccountManager.getInstance().getAvatarUrl().startsWith(server.getUrl()));
        Activity me = ProgramLauncher.act(main, "click:我", 3);
        assertTrue(ChatTest.pictureIs(me.findViewById(R.id.imgView_user_avatar), Color.RED));

        // the profile's avatar row changes it again
        Activity details = click(me, R.id.user_info);
        assertTrue(details instanceof UserDetailsActivity);
        details = pickAndCrop(click(details, R.id.rl_user_avatar), "green");
        assertTrue(details instanceof UserDetailsActivity);
        assertTrue(ChatTest.pictureIs(details.findViewById(R.id.user_image_avatar), Color.GREEN));
        // Kept so the next login can be checked to bring back this same avatar.
        String url = AccountManager.getInstance().getAvatarUrl();

        // gender from its sheet, birthday from the picker (it opens on today)
        details = clickInDialog(click(details, R.id.userdetails_gender_layout), "男");
        details = clickInDialog(click(details, R.id.userdetails_birthday_layout), "确定");
        // The picker opens on today and 确定 accepts it, so the expected birthday is today's date as
        // yyyy-MM-dd.
        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertShown(details, t -> t.containsAll(List.of("男", today)));

        // real name (nothing in this build opens its screen): an empty one is refused
        Activity name = open(details, SettingRealNameActivity.class);
        // The input is a single space, which the check refuses as empty.
        name = ProgramLauncher.act(name, "type:screen_real_name_input= ,click:保存", 2);
        assertToast("请输入真实姓名");
        // Saving returns to the main screen, and the me tab must show the new name.
        main = ProgramLauncher.act(name, "type:screen_real_name_input=王丽,click:保存", 3);
        assertTrue(main instanceof MainActivity);
        assertShown(ProgramLauncher.act(main, "click:我", 3), t -> t.contains("王丽"));

        // account name (its profile row is hidden in this build): wrong forms and a taken name are refused
        Activity account = open(main, SettingAccountNameActivity.class);
        // Each pair is a wrong account name and the toast its check must give: too short, a
        // character other than letters and digits, and an 11-digit phone-like number.
        for (String[] wrong : new String[][]{{"abc", "帐号长度不合法"}, {"wang_li01", "帐号由字母数字组成"}, {"13812345678", "帐号不能为手机号"}}) {
            account = ProgramLauncher.act(account, "type:edit_account_name=" + wrong[0] + ",click:保存", 2);
            assertToast(wrong[1]);
        }
        // teacher02 is another account's name, so the server refuses it.
        account = ProgramLauncher.act(account, "type:edit_account_name=teacher02,click:保存", 3);
        assertToast("用户名已存在");
        account = ProgramLauncher.act(account, "type:edit_account_name=wangli2026,click:保存", 3);
        assertToast("修改成功");

        // the next login, by the new account name, brings them back
        main = logIn(openLogin(logOut(settle(main, 1000))), "wangli2026", "teach123");
        assertEquals("wangli2026", AccountManager.getInstance().getAccountName());
        me = ProgramLauncher.act(main, "click:我", 3);
        assertShown(me, t -> t.contains("王丽"));
        // The avatar URL must match the one saved earlier, and the me tab must show green, the
        // second picture.
        assertEquals(url, AccountManager.getInstance().getCurrentUserInfo().getAvatarURL());
        assertTrue(ChatTest.pictureIs(me.findViewById(R.id.imgView_user_avatar), Color.GREEN));
        assertShown(click(main, R.id.user_info), t -> t.containsAll(List.of("王丽", today)));
        // the profile leaves a told gender's word empty in this build: it is in the user's info
        assertEquals(Gender.Male, AccountManager.getInstance().getCurrentUserInfo().getGender());
    }
}
