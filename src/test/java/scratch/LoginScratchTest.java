package standin.server;

import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.net.crypto.CipherFactory;
import com.qualatec.thrift.cloudcampus.LoginReq;
import com.qualatec.thrift.cloudcampus.LoginRsp;
import com.qualatec.thrift.common.Header;
import com.qualatec.thrift.common.Request;
import com.qualatec.thrift.common.Response;
import com.qualatec.twlogin.LoginInfo;
import com.qualatec.twlogin.TWLoginManager;
import com.qualatec.twlogin.listener.CommonListener;
import com.qualatec.twlogin.listener.LoginListener;
import com.qualatec.twlogin.listener.RefreshValidateCodeListener;
import com.qualatec.twlogin.listener.RegisterListener;
import com.qualatec.twlogin.net.NetConfig;
import com.qualatec.twlogin.net.NetManager;
import com.qualatec.twlogin.net.model.business.PingRsp;
import com.qualatec.twlogin.report.ReportBean;

import org.bouncycastle.jce.provider.BouncyCastleProvider;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.security.Security;
import java.util.Vector;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LoginScratchTest {
    static class Res {
        volatile boolean done;
        volatile Object value;
        volatile int code = 0;
        volatile String msg;
    }

    static Res await(Res r) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (!r.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", r.done);
        System.out.println("RESULT code=" + r.code + " msg=" + r.msg + " value=" + r.value);
        return r;
    }

    static Res login(String name, String pw, String vcode) throws Exception {
        Res r = new Res();
        TWLoginManager.login(new LoginListener() {
            public void onSuccess(LoginInfo info) { r.value = info; r.done = true; }
            public void onFailure(int ret, String m) { r.code = ret; r.msg = m; r.done = true; }
        }, name, pw, vcode);
        return await(r);
    }

    static CommonListener common(Res r) {
        return new CommonListener() {
            public void onSuccess() { r.value = "ok"; r.done = true; }
            public void onFailure(int ret, String m) { r.code = ret; r.msg = m; r.done = true; }
        };
    }

    static String sms(StandinServer server, String phone) throws Exception {
        Res r = new Res();
        TWLoginManager.getSMSValidateCode(common(r), phone, false);
        assertEquals(0, await(r).code);
        assertEquals("", r.msg == null ? "" : r.msg);
        return server.lastSmsCode(phone);
    }

    /** The main API's LoginReq over its own wire, with the once token. */
    static Response mainLogin(StandinServer server, String userName, String onceToken) throws Exception {
        LoginReq req = new LoginReq();
        req.setUserName(userName);
        req.setPassword("");
        req.setSdk_token(onceToken);
        Request request = new Request();
        request.setHeader(new Header().setRequestName("LoginReq").setRequestId(7));
        request.setBody(StandinServer.encode(req));
        byte[] answer = server.answer(CipherFactory.getDefaultCodec().encrypt(StandinServer.encode(request)));
        return StandinServer.decode(new Response(), CipherFactory.getDefaultCodec().decrypt(answer));
    }

    @Test
    public void run() throws Exception {
        Security.insertProviderAt(new BouncyCastleProvider(), 1);
        StandinServer server = new StandinServer(0);
        try {
            String url = server.getUrl();
            NetConfig.API_URL_TEST = url;
            NetConfig.REPORT_URL_TEST = url;
            Application app = RuntimeEnvironment.getApplication();
            TWLoginManager.init(app, app.getString(R.string.app_id), app.getString(R.string.app_key));
            TWLoginManager.setTestUrl(true);
            assertTrue(NetConfig.isTestEnv());

            // ping
            Res p = new Res();
            NetManager.getInstance().ping(new NetManager.INetListener<PingRsp>() {
                public void onSuccess(PingRsp o) { p.value = o; p.done = true; }
                public void onFailure(int ret, String m) { p.code = ret; p.msg = m; p.done = true; }
            });
            assertTrue(((PingRsp) await(p).value).timestamp > 0);

            // login teacher01, once token accepted once by the main API
            Res r = login("teacher01", "teach123", "");
            LoginInfo info = (LoginInfo) r.value;
            assertNotNull(info);
            assertEquals(10001, info.accountId);
            assertNotNull(info.onceToken);
            Response rsp = mainLogin(server, "teacher01", info.onceToken);
            System.out.println("MAIN " + rsp.getResult());
            assertEquals(0, rsp.getResult().getRetCode().getValue());
            LoginRsp main = StandinServer.decode(new LoginRsp(), rsp.getBody());
            System.out.println("MAIN users " + main.getUserInfoList());
            assertNotEquals(0, mainLogin(server, "teacher01", info.onceToken).getResult().getRetCode().getValue());

            // verifyOnceToken
            Res v = new Res();
            TWLoginManager.verifyOnceToken(common(v), info.onceToken);
            assertEquals("ok", await(v).value);
            v = new Res();
            TWLoginManager.verifyOnceToken(common(v), "bogus");
            assertEquals(5, await(v).code);

            // refreshToken, logout, then refresh fails
            Res t = new Res();
            String oldToken = TWLoginManager.getCurrentLoginInfo().refreshToken;
            TWLoginManager.refreshToken(common(t));
            assertEquals("ok", await(t).value);
            assertNotEquals(oldToken, TWLoginManager.getCurrentLoginInfo().refreshToken);
            Res l = new Res();
            NetManager.getInstance().logout(new NetManager.INetListener() {
                public void onSuccess(com.qualatec.twlogin.net.model.base.TWLoginRspBase o) { l.value = "ok"; l.done = true; }
                public void onFailure(int ret, String m) { l.code = ret; l.msg = m; l.done = true; }
            });
            assertEquals("ok", await(l).value);
            t = new Res();
            TWLoginManager.refreshToken(common(t));
            assertEquals(14, await(t).code);

            // unknown account, wrong passwords, captcha
            assertEquals(12, login("nobody", "x12345", "").code);
            for (int i = 0; i < 3; i++) {
                assertEquals(10, login("parent01", "wrong1", "").code);
            }
            assertEquals(1, login("parent01", "parent123", "").code);
            Bitmap pic = TWLoginManager.getValidatePic();
            assertNotNull(pic);
            System.out.println("captcha " + pic.getWidth() + "x" + pic.getHeight());
            Res rv = new Res();
            TWLoginManager.refreshValidateCode(new RefreshValidateCodeListener() {
                public void onSuccess(Bitmap b) { rv.value = b; rv.done = true; }
                public void onFailure(int ret, String m) { rv.code = ret; rv.msg = m; rv.done = true; }
            });
            assertNotNull(await(rv).value);
            String captcha = server.lastValidateCode();
            assertEquals(2, login("parent01", "parent123", "0000".equals(captcha) ? "1111" : "0000").code);
            assertEquals(10, login("parent01", "wrong1", server.lastValidateCode()).code);
            assertNotNull(login("parent01", "parent123", server.lastValidateCode()).value);
            assertNotNull(login("parent01", "parent123", "").value);

            // register by phone, then log in with the phone
            String phone = "13612345678";
            String code = sms(server, phone);
            assertNotNull(code);
            Res reg = new Res();
            TWLoginManager.registerByPhone(new RegisterListener() {
                public void onSuccess(long id) { reg.value = id; reg.done = true; }
                public void onFailure(int ret, String m) { reg.code = ret; reg.msg = m; reg.done = true; }
            }, phone, "abc123", "新注册", code);
            assertTrue((Long) await(reg).value > 10006);
            info = (LoginInfo) login(phone, "abc123", "").value;
            assertEquals("新注册", info.nickName);
            assertEquals(0, mainLogin(server, phone, info.onceToken).getResult().getRetCode().getValue());
            Res reg2 = new Res();
            String code2 = sms(server, phone);
            TWLoginManager.registerByPhone(new RegisterListener() {
                public void onSuccess(long id) { reg2.value = id; reg2.done = true; }
                public void onFailure(int ret, String m) { reg2.code = ret; reg2.msg = m; reg2.done = true; }
            }, phone, "abc123", "again", code2);
            assertEquals(6, await(reg2).code);

            // register (not phone)
            Res reg3 = new Res();
            TWLoginManager.registerNotPhone(new RegisterListener() {
                public void onSuccess(long id) { reg3.value = id; reg3.done = true; }
                public void onFailure(int ret, String m) { reg3.code = ret; reg3.msg = m; reg3.done = true; }
            }, "reg01", "pw1234", "RegNick", "");
            assertNotNull(await(reg3).value);
            assertNotNull(login("reg01", "pw1234", "").value);

            // reset password by SMS
            String nc = sms(server, "13600000001");
            Res rs = new Res();
            TWLoginManager.resetPwd(common(rs), "13600000001", "newpw1", "999999".equals(nc) ? "000000" : "999999");
            assertEquals(2, await(rs).code);
            rs = new Res();
            TWLoginManager.resetPwd(common(rs), "13600000001", "newpw1", nc);
            assertEquals("ok", await(rs).value);
            assertEquals(10, login("newuser", "new123", "").code);
            assertNotNull(login("newuser", "newpw1", "").value);

            // change password
            Res cp = new Res();
            TWLoginManager.changePwd(common(cp), "teacher02", "wrong9", "teach789", "");
            assertEquals(10, await(cp).code);
            cp = new Res();
            TWLoginManager.changePwd(common(cp), "teacher02", "teach456", "teach789", "");
            assertEquals("ok", await(cp).value);
            assertEquals(10, login("teacher02", "teach456", "").code);
            assertNotNull(login("teacher02", "teach789", "").value);

            // sms login
            String sc = sms(server, "13900000001");
            Res sl = new Res();
            TWLoginManager.smsLogin(new LoginListener() {
                public void onSuccess(LoginInfo i) { sl.value = i; sl.done = true; }
                public void onFailure(int ret, String m) { sl.code = ret; sl.msg = m; sl.done = true; }
            }, "13900000001", sc);
            LoginInfo si = (LoginInfo) await(sl).value;
            assertEquals(10003, si.accountId);
            assertEquals(0, mainLogin(server, "13900000001", si.onceToken).getResult().getRetCode().getValue());

            // report
            Vector<ReportBean> beans = new Vector<>();
            ReportBean bean = new ReportBean();
            bean.apiName = "LoginRsp";
            beans.add(bean);
            Res rp = new Res();
            NetManager.getInstance().report(new NetManager.INetListener() {
                public void onSuccess(com.qualatec.twlogin.net.model.base.TWLoginRspBase o) { rp.value = "ok"; rp.done = true; }
                public void onFailure(int ret, String m) { rp.code = ret; rp.msg = m; rp.done = true; }
            }, beans);
            assertEquals("ok", await(rp).value);
            System.out.println("REPORTS " + server.login.reports);
            System.out.println("ALL PASSED");
        } finally {
            server.stop();
        }
    }
}
