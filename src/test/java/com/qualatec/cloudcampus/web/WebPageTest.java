/*
 * Tests the JavaScript bridge of WebActivity by calling its Java interface directly, as the page's
 * script would, and reading back the JavaScript the app evaluates. call invokes
 * YXYBridge.callNative with the callback id page_<handler> and idles the main looper; answered
 * then parses the argument of the last YXYBridge_callback script for that id. The single test runs
 * in a set order: user and login queries, payment, sharing, image picking, an attachment download,
 * and finally a server restart that forgets the login. The restart must come last because it logs
 * the app out.
 */
package com.qualatec.cloudcampus.web;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;

import com.qualatec.cloudcampus.ProgramLauncher;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.cloudcampus.ui.LoginActivity;
import com.qualatec.cloudcampus.ui.common.photo.PhotoSelectedGridActivity;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Base64;
import java.util.List;

import standin.server.StandinServer;

import static com.qualatec.cloudcampus.account.Screens.*;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job: the school's page (the home board's banner) asks the app through the JS bridge who is
 * signed in, offers sharing, picks an image, finds no way to pay, and logs out a login the server
 * forgot; an attachment page downloads its file.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebPageTest {
    /**
     * The server's files directory; the test reads the same files to compare bytes.
     */
    private static final String FILES = "stubs/standin/server/files/";
    private StandinServer server;

    @Before
    public void start() throws Exception {
        server = ProgramLauncher.startServer();
        // Storage is marked as mounted so the attachment download has somewhere to save.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Calls a bridge handler as the page's script does; returns what the app answered the page. */
    private static String call(Activity web, String handler, String data) throws Exception {
        // Reflection is used because the bridge object is reached only as registered on the
        // WebView under YXYBridge.
        Object bridge = page(web).getJavascriptInterface("YXYBridge");
        bridge.getClass().getMethod("callNative", String.class, String.class, String.class)
                .invoke(bridge, handler, data, "page_" + handler);
        // Idling runs the handler's queued work and its callback script before the answer is read.
        shadowOf(Looper.getMainLooper()).idle();
        return answered(web, handler);
    }

    /** The app's last answer to the page, if it answered this handler's call. */
    private static String answered(Activity web, String handler) throws Exception {
        String script = page(web).getLastEvaluatedJavascript();
        // JSONObject.quote writes the id as it appears in the script; the answer is everything
        // after this prefix up to the closing parenthesis.
        String prefix = "YXYBridge_callback(" + JSONObject.quote("page_" + handler) + ",";
        // Wrapping the argument as the value of key a lets JSONObject parse it, and getString
        // returns it as text; a different last script or a callback for another handler gives
        // null.
        return script != null && script.startsWith(prefix)
                ? new JSONObject("{\"a\":" + script.substring(prefix.length(), script.length() - 1) + "}").getString("a")
                : null;
    }

    private static ShadowWebView page(Activity web) {
        return webPage(web, R.id.webView);
    }

    private static JSONObject data(String answer) throws Exception {
        // Answers carry their payload under data.
        return new JSONObject(answer).getJSONObject("data");
    }

    @Test
    public void schoolPageUsesTheBridge() throws Exception {
        Activity main = logInFromStart("teacher01", "teach123");

        // the board's school banner opens the school's page from the server
        Activity web = click(main, R.id.class_feed_banner_img);
        assertTrue(web instanceof WebActivity);
        assertEquals(server.getUrl() + "school.html", page(web).getLastLoadedUrl());

        // the page's questions are answered with the signed-in user and the login
        JSONObject user = data(call(web, "getUserInfo", ""));
        assertEquals(20001, user.getLong("userId"));
        assertEquals("王老师", user.getString("nickName"));
        assertEquals("三年级一班 三年级二班", user.getString("classNames"));
        JSONObject login = data(call(web, "getUserToken", ""));
        assertEquals(AccountManager.getInstance().getToken(), login.getString("token"));
        assertEquals("teacher01", login.getString("accountName"));
        // The bridge reports its own version as 5.1.
        assertEquals("5.1", data(call(web, "getJSBridgeVersion", "")).getString("version"));

        // pay: WeChat is not installed, the Alipay client pays nothing, and the page is told its status and memo
        assertEquals("[\"alipay\"]", call(web, "supportPay", ""));
        call(web, "alipay", "service=homework");
        Activity paying = web; // the Alipay client answers on its own thread
        // The result arrives as a YXYBridge_handle call named wxPayResult, even for Alipay, rather
        // than as a callback.
        assertTrue(waitFor(() -> String.valueOf(page(paying).getLastEvaluatedJavascript()).startsWith("YXYBridge_handle(\"wxPayResult\"")));
        String told = page(web).getLastEvaluatedJavascript();
        // Both the status 4000 and the memo 支付宝未安装 must be in the script; the message prints the
        // script if they are not.
        assertTrue(told, told.contains("4000") && told.contains("支付宝未安装"));

        // sharing: the title's share button offers the page's platforms; WeChat posts nothing to the class feed
        call(web, "showShare", "{\"show\":true,\"typeMask\":\"01100\",\"title\":\"学校主页\",\"message\":\"青山实验小学\","
                + "\"jumpUrl\":\"" + server.getUrl() + "school.html\",\"coverUrl\":\"\",\"shareUrl\":\"" + server.getUrl() + "school.html\"}");
        assertTrue(shows(web, R.id.titleBar_right_btn));
        web = click(web, R.id.titleBar_right_btn);
        assertTrue(dialogs().containsAll(List.of("微信好友", "朋友圈")));
        assertFalse(dialogs().contains("班级圈"));
        // Comparing toast counts before and after shows that choosing WeChat shows no toast.
        int toasts = ShadowToast.shownToastCount();
        web = clickInDialog(web, "微信好友");
        // Choosing a platform closes the share dialog.
        assertFalse(dialogs().contains("朋友圈"));
        assertEquals(toasts, ShadowToast.shownToastCount());

        // an image for the page: the photo picker opens, and the picked photo goes to the page as data
        call(web, "selectLocalImage", "");
        // The picker is started for a result, which the test supplies itself with receiveResult.
        Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
        shadowOf(web).getNextStartedActivity(); // picking is the photo screens' job: the picker answers as it does
        assertEquals(PhotoSelectedGridActivity.class.getName(), picker.getComponent().getClassName());
        // A temp copy of avatar.png is given to the app as the selected photo, leaving the
        // original untouched.
        File photo = File.createTempFile("photo", ".png");
        Files.copy(Paths.get(FILES + "avatar.png"), photo.toPath(), java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        byte[] bytes = Files.readAllBytes(photo.toPath());
        shadowOf(web).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("selected_pic", photo.getPath()));
        shadowOf(Looper.getMainLooper()).idle();
        String image = data(answered(web, "selectLocalImage")).getString("filePath");
        // The page gets a data URL whose base64 part must decode to the file's exact bytes.
        assertTrue(image.startsWith("data:image/jpeg;base64,"));
        assertArrayEquals(bytes, Base64.getMimeDecoder().decode(image.substring(image.indexOf(',') + 1)));

        // an attachment page (as homework and notices open one) downloads its file from the server
        WebActivity.startWebActivity(web, server.getUrl() + "school.html", "附件详情", server.getUrl() + "banner1.png", "运动会.png");
        Activity attachment = settle(web, 500);
        assertTrue(attachment instanceof WebActivity);
        assertTrue(shows(attachment, R.id.webview_download_btn));
        attachment = click(attachment, R.id.webview_download_btn);
        // The file is saved under external storage in Yunxiaoyuan/attachment with the given name.
        File saved = new File(Environment.getExternalStorageDirectory(), "Yunxiaoyuan/attachment/运动会.png");
        assertToast("附件已保存到 " + saved.getAbsolutePath());
        assertArrayEquals(Files.readAllBytes(Paths.get(FILES + "banner1.png")), Files.readAllBytes(saved.toPath()));
        // The download button is enabled again once the download is over.
        assertTrue(attachment.findViewById(R.id.webview_download_btn).isEnabled());

        // the server restarts and forgets the login: the page's needRelogin leads to logging in again
        int port = server.getPort();
        server.stop();
        server = new StandinServer(port);
        call(attachment, "needRelogin", "");
        // needRelogin makes the app show the expiry dialog; 确定 opens the login screen and signs
        // the account out.
        clickInDialog(settle(attachment, 2000), "登录已过期，请重新登录", "确定");
        assertNotNull(lastStarted(LoginActivity.class));
        assertFalse(AccountManager.getInstance().isLoggedIn());
    }
}
