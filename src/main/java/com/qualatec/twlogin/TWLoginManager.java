/*
 * Exposes the account system as static calls that forward to the NetManager singleton, report back
 * through listener callbacks, and write successful results into the TWLoginModel singleton. init
 * must run first: it stores the app credentials in NetConfig, gathers device data, readies the
 * model and pings the server, whose reply sets the clock offset used by expiry checks and may
 * start an automatic token refresh. Password login and password change first resolve the account
 * name to an id and make the real request inside that callback. Each listener argument is
 * null-checked, so passing null only leaves the outcome in the log.
 */
package com.qualatec.twlogin;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Base64;

import com.qualatec.twlogin.listener.CommonListener;
import com.qualatec.twlogin.listener.GetAuthorizedUrlListener;
import com.qualatec.twlogin.listener.LoginListener;
import com.qualatec.twlogin.listener.RefreshValidateCodeListener;
import com.qualatec.twlogin.listener.RegisterListener;
import com.qualatec.twlogin.net.NetConfig;
import com.qualatec.twlogin.net.NetManager;
import com.qualatec.twlogin.net.NetReceiver;
import com.qualatec.twlogin.net.TWLoginModel;
import com.qualatec.twlogin.net.model.business.ChangePwdRsp;
import com.qualatec.twlogin.net.model.business.GetAccountIdRsp;
import com.qualatec.twlogin.net.model.business.GetAuthorizedUrlRsp;
import com.qualatec.twlogin.net.model.business.GetSMSValidateCodeRsp;
import com.qualatec.twlogin.net.model.business.LoginRsp;
import com.qualatec.twlogin.net.model.business.PingRsp;
import com.qualatec.twlogin.net.model.business.RefreshTokenRsp;
import com.qualatec.twlogin.net.model.business.RefreshValidateRsp;
import com.qualatec.twlogin.net.model.business.RegisterByPhoneRsp;
import com.qualatec.twlogin.net.model.business.RegisterRsp;
import com.qualatec.twlogin.net.model.business.ResetPwdRsp;
import com.qualatec.twlogin.net.model.business.SmsLoginRsp;
import com.qualatec.twlogin.net.model.business.VerifyOnceTokenRsp;
import com.qualatec.twlogin.report.ReportAction;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.twlogin.utils.DLog;
import com.qualatec.twlogin.utils.Installation;

import java.util.List;

public class TWLoginManager {
    private static final String TAG = "twlogin";
    /**
     * Set by init to the caller's context and then replaced in setup by its application context;
     * null until init has run.
     */
    private static Context context;


    /**
     * Calling this function will switch logging on and off.
     */
    public static void setDebug(boolean on) {
        DLog.isOn = on;
        DLog.d(TAG, "Debug Log " + (on? "isOn":"isOff") );
    }

    public static void setTestUrl(boolean on) {
        // The API and report endpoints always switch together, so test and public servers are
        // never mixed.
        NetConfig.API_URL = on?NetConfig.API_URL_TEST:NetConfig.API_URL_PUBLIC;
        NetConfig.REPORT_URL = on?NetConfig.REPORT_URL_TEST:NetConfig.REPORT_URL_PUBLIC;
        DLog.d(TAG,"setUrl:" + NetConfig.API_URL + "," + NetConfig.REPORT_URL);
        // Runs after both URL fields are assigned, so the login server is rebuilt while the newly
        // selected URLs are in place.
        NetManager.getInstance().makeNewLoginServer();
    }

    /**
     * An empty appId or appKey leaves the existing NetConfig value in place rather than clearing
     * it.
     */
    public static void init(Context c, String appId, String appKey) {
        context = c;
        if (CollectionUtils.isNotEmpty(appId)) {
            NetConfig.appId = appId ;
        }
        if (CollectionUtils.isNotEmpty(appKey)) {
            NetConfig.appKey = appKey ;
        }
        // setup must run before ping, because the ping reply reads the current login info from
        // TWLoginModel, which setup initializes.
        setup(c);
        ping() ;
    }
	
	/**
	 * Returns the application context once init has run, and null before that.
	 */
	public static Context getContext() {
        return context ;
    }

    private static void setup(Context c){
        // Keeps the application context instead of the caller's, so a stored Activity is not held
        // for as long as this static field lives.
        context = c.getApplicationContext() ;
        TWLoginModel.getInstance().init(context);
        NetConfig.brand = Build.BRAND;
        NetConfig.model = Build.MODEL;
        NetConfig.systemVersion = Build.VERSION.RELEASE;
        // Receives the original context c, not the application context just stored.
        NetConfig.uuid = Installation.id(c);
        NetReceiver.updateNetworkType();
    }

    /**
     * Fetches the server timestamp and client IP, then refreshes the stored token if it is missing
     * its renewal window; failure is only logged and leaves the offset untouched.
     */
    private static void ping() {
        NetManager.getInstance().ping(
                new NetManager.INetListener<PingRsp> (){
                    @Override
                    public void onSuccess(PingRsp o) {
                        DLog.d(TAG,"ping onSuccess:" + o);
                        NetConfig.serverTimestamp = o.timestamp ;
                        // The offset is local seconds minus server seconds, e.g. local 1000 and
                        // server 990 give an offset of 10.
                        NetConfig.timeOffset = (System.currentTimeMillis()/1000L) - o.timestamp ;
                        DLog.d("twloginReport","set IP:" + o.IP);
                        ReportAction.IP = o.IP;

                        // Checked only after the offset is updated, so needRefreshToken works
                        // against the server-corrected clock.
                        if (needRefreshToken(TWLoginModel.getInstance().getCurrentLoginInfo())) {
                            // The automatic refresh has no caller waiting on it; both outcomes are
                            // only logged.
                            refreshToken(new CommonListener() {
                                @Override
                                public void onSuccess() {
                                    DLog.d(TAG,"auto refreshToken success");
                                }

                                @Override
                                public void onFailure(int errorCode, String r) {
                                    DLog.e(TAG,"auto refreshToken failed:" + errorCode + "," + r);
                                }
                            });
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String r) {
                        DLog.e(TAG, "Ping onFailure:" + errorCode + "," + r);
                    }
                }) ;
    }

    /**
     * Refresh is due when a token exists and the gap from NetConfig.currentTimeMillisWithOffset()
     * to refreshTokenExpire is below 7*24*60*60 = 604800; an already-expired token gives a
     * negative gap and also qualifies, e.g. expire 1000 and now 2000 give -1000. A null login info
     * or empty token returns false.
     */
    private static boolean needRefreshToken(LoginInfo loginInfo) {
        return loginInfo != null
                && loginInfo.isValidateToken()
                && (loginInfo.refreshTokenExpire - NetConfig.currentTimeMillisWithOffset()) < 7*24*60*60L;
    }

    /**
     * 取消所有请求
     */
    public static void cancelRequests() {
        NetManager.getInstance().cancelRequests();
    }

    /**
     * Two chained requests: the account name is first turned into an id, and only then is the
     * login sent with that id, password and vcode.
     */
    public static void login(final LoginListener loginListener, final String account, final String pwd, final String vcode) {
        NetManager.getInstance().getAccountId(new NetManager.INetListener<GetAccountIdRsp>() {
            @Override
            public void onSuccess(GetAccountIdRsp rsp) {
                // The id is stored on the current login info before the login request, so the
                // model holds it even if the password check later fails.
                TWLoginModel.getInstance().setCurrentLoginInfoAccountId(rsp.accountId) ;
                DLog.d(TAG,"getAccountId success:" + rsp);
                NetManager.getInstance().login(new NetManager.INetListener<LoginRsp>() {
                    @Override
                    public void onSuccess(LoginRsp rsp2) {
                        DLog.d(TAG,"login success:" + rsp2);
                        // The model entry is built from the login reply, the id from the first
                        // reply and the typed account name; the listener then receives the model's
                        // current info rather than the raw reply.
                        TWLoginModel.getInstance().setCurrentLoginInfo(rsp2, rsp.accountId, account);
                        if (loginListener != null) {
                            loginListener.onSuccess(getCurrentLoginInfo());
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String r) {
                        DLog.w(TAG,"login falied:" + errorCode + "," + r);
                        if (loginListener != null) {
                            loginListener.onFailure(errorCode,r);
                        }
                    }
                }, rsp.accountId, pwd, vcode);
            }

            @Override
            public void onFailure(int errorCode, String r) {
                // Failures from the id lookup reach the same onFailure as login failures, so
                // callers can only tell them apart by code and message.
                DLog.e(TAG,"getAccountId onFailure:" + errorCode + "," + r);
                if (loginListener != null) {
                    loginListener.onFailure(errorCode, r);
                }
            }
        }, account);
    }
	
    /**
     * Local login state is cleared only after the server confirms; on failure the model keeps the
     * current account and only a log line is written.
     */
    public static void logout(){
        NetManager.getInstance().logout(new NetManager.INetListener<LoginRsp>() {
            @Override
            public void onSuccess(LoginRsp rsp) {
                DLog.d(TAG,"logout success:" + rsp);
                TWLoginModel.getInstance().logout();
            }

            @Override
            public void onFailure(int errorCode, String r) {
                DLog.e(TAG,"logout onFailure:" + errorCode + "," + r);
            }
        });

    }

    /**
     * Returns TWLoginModel's result unchanged; no network request is made.
     */
    public static boolean setCurrentLoginInfo(String accountName) {
        return TWLoginModel.getInstance().setCurrentLoginInfo(accountName) ;
    }

    /**
     * 获取当前账号信息
     */
    public static LoginInfo getCurrentLoginInfo() {
        return TWLoginModel.getInstance().getCurrentLoginInfo() ;
    }

    /**
     * 获取登录历史记录
     */
    public static List<LoginInfo> getLoginInfos() {
        return TWLoginModel.getInstance().getLoginInfos() ;
    }

    /**
     * 刷新token
     */
    public static void refreshToken(final CommonListener commonListener) {
        // On success the new token and expiry overwrite those on the current login info, so later
        // isExpireToken and needRefreshToken checks see the renewed expiry.
        NetManager.getInstance().refreshToken(new NetManager.INetListener<RefreshTokenRsp>() {

            @Override
            public void onSuccess(RefreshTokenRsp rsp) {
                DLog.d(TAG,"refreshToken onSuccess:" + rsp);
                TWLoginModel.getInstance().setCurrentLoginInfoToken(rsp.refreshToken,rsp.refreshTokenExpire);
                if (commonListener != null) {
                    commonListener.onSuccess();
                }
            }

            @Override
            public void onFailure(int errorCode, String r) {
                DLog.e(TAG,"refreshToken onFailure:" + errorCode + "," + r);
                if (commonListener != null) {
                    commonListener.onFailure(errorCode, r);
                }
            }
        });
    }

    /**
     * 刷新验证码
     */
    public static void refreshValidateCode(final RefreshValidateCodeListener listener) {
        // Requests a new validation picture and session and hands the caller a decoded Bitmap
        // rather than the raw text.
        NetManager.getInstance().refreshValidate(new NetManager.INetListener<RefreshValidateRsp>() {

            @Override
            public void onSuccess(RefreshValidateRsp rsp) {
                DLog.d(TAG,"refreshValidate success:" + rsp);
                // Stored before decoding because getValidatePic reads the picture back from the
                // model, not from the reply.
                TWLoginModel.getInstance().setCurrentLoginValidate(rsp.validatePic, rsp.validateSession);
                Bitmap bitmap = getValidatePic();
                if (listener != null) {
                    if (bitmap !=null) {
                        listener.onSuccess(bitmap);
                    } else {
                        // A reply whose picture cannot be decoded is reported as code -14, with
                        // the message taken from NetManager.retCodeHints.
                        listener.onFailure(-14, NetManager.retCodeHints.get(-14));
                    }
                }
            }

            @Override
            public void onFailure(int errorCode, String r) {
                DLog.e(TAG,"refreshValidate onFailure:" + errorCode + "," + r);
                if (listener != null) {
                    listener.onFailure(errorCode, r);
                }
            }
        });
    }

    /**
     * Decodes the current login info's validatePic from Base64 into a Bitmap; returns null when
     * the field is empty or when BitmapFactory cannot decode the bytes, since decodeByteArray
     * returns null for unreadable data.
     */
    public static Bitmap getValidatePic() {
        Bitmap bitmap = null ;
        if (CollectionUtils.isNotEmpty(TWLoginModel.getInstance().getCurrentLoginInfo().validatePic)) {
            byte[] bytes = Base64.decode(TWLoginModel.getInstance().getCurrentLoginInfo().validatePic, Base64.DEFAULT);
            try {
                bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return bitmap ;
    }

    /**
     * 获取短信验证码
     */
    public static void getSMSValidateCode(final CommonListener listener, String phone, boolean isVoice) {
        // The phone number and isVoice flag go through unchanged; nothing is stored in the model,
        // so the caller keeps the phone number for the later register or smsLogin call.
        NetManager.getInstance().getSMSValidateCode(new NetManager.INetListener<GetSMSValidateCodeRsp>() {
            @Override
            public void onSuccess(GetSMSValidateCodeRsp rsp) {
                DLog.d(TAG,"getSMSValidateCode success:" + rsp);
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(int errorCode, String r) {
                DLog.e(TAG,"getSMSValidateCode onFailure:" + errorCode + "," + r);
                if (listener != null) {
                    listener.onFailure(errorCode, r);
                }
            }
        }, phone, isVoice);
    }

    /**
     * 使用手机注册
     *
     */
    public static void registerByPhone(final RegisterListener listener, String phone, String pwd, String phoneVcode, String vcode) {
        // Only the new account id is returned to the caller; the model is not updated, so the user
        // is not logged in by registering.
        NetManager.getInstance().registerByPhone(new NetManager.INetListener<RegisterByPhoneRsp>() {
            @Override
            public void onSuccess(RegisterByPhoneRsp rsp) {
                DLog.d(TAG,"registerByPhone success:" + rsp);
                if (listener != null) {
                    listener.onSuccess(rsp.accountId);
                }
            }

            @Override
            public void onFailure(int errorCode, String r) {
                DLog.e(TAG,"registerByPhone onFailure:" + errorCode + "," + r);
                if (listener != null) {
                    listener.onFailure(errorCode, r);
                }
            }
        }, phone, pwd, phoneVcode, vcode);
    }

    /**
     * 注册(不使用手机)
     */
    public static void registerNotPhone(final RegisterListener listener, String account, String pwd, String vcode, String nickname) {
        // Like registerByPhone, success yields just the new account id and leaves the current
        // login info untouched.
        NetManager.getInstance().registerNotPhone(new NetManager.INetListener<RegisterRsp>() {
            @Override
            public void onSuccess(RegisterRsp rsp) {
                DLog.d(TAG,"registerNotPhone success:" + rsp);
                if (listener != null) {
                    listener.onSuccess(rsp.accountId);
                }

            }

            @Override
            public void onFailure(int errorCode, String r) {
                DLog.e(TAG,"registerNotPhone onFailure:" + errorCode + "," + r);
                if (listener != null) {
                    listener.onFailure(errorCode,r);
                }
            }
        }, account, pwd, vcode, nickname);
    }

    /**
     * 修改密码(原密码)
     */
    public static void changePwd(final CommonListener listener, final String account, final String oldPwd, final String newPwd, final String vcode) {
        // Uses the same two-step pattern as login: resolve the account name to an id, then send
        // the password change with that id.
        NetManager.getInstance().getAccountId(new NetManager.INetListener<GetAccountIdRsp>() {

            @Override
            public void onFailure(int errorCode, String r) {
                DLog.e(TAG,"getAccountId onFailure:" + errorCode + "," + r);
                if (listener != null) {
                    listener.onFailure(errorCode, r);
                }
            }

            @Override
            public void onSuccess(GetAccountIdRsp rsp) {
                // Copied to a final local because the inner onSuccess parameter is also named rsp
                // and hides the outer reply.
                final long accountId = rsp.accountId;
                DLog.d(TAG,"getAccountId success:" + rsp);
                NetManager.getInstance().changePwd(new NetManager.INetListener<ChangePwdRsp>() {
                    @Override
                    public void onSuccess(ChangePwdRsp rsp) {
                        DLog.d(TAG,"changePwd success:" + rsp);
                        if (listener != null) {
                            listener.onSuccess();
                        }
                    }

                    @Override
                    public void onFailure(int errorCode, String r) {
                        DLog.e(TAG,"changePwd onFailure:" + errorCode + "," + r);
                        if (listener != null) {
                            listener.onFailure(errorCode,r);
                        }
                    }
                }, accountId, oldPwd, newPwd, vcode);
            }
        }, account);
    }

    /**
     * 重置密码
     */
    public static void resetPwd(final CommonListener listener, String account, String newPwd, String vcode) {
        // Unlike changePwd, this is a single request that sends the account name directly, with no
        // id lookup first.
        NetManager.getInstance().resetPwd(new NetManager.INetListener<ResetPwdRsp>() {
            @Override
            public void onSuccess(ResetPwdRsp rsp) {
                DLog.d(TAG,"resetPwd success:" + rsp);
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(int errorCode, String r) {
                DLog.e(TAG,"resetPwd onFailure:" + errorCode + "," + r);
                if (listener != null) {
                    listener.onFailure(errorCode,r);
                }

            }
        }, account, newPwd, vcode);
    }


    /**
     * 获取授权登录的url
     */
    public static void getAuthorizedUrl(final GetAuthorizedUrlListener listener, String ip) {
        // Passes the caller's ip and an empty string as the request's last two arguments; only the
        // returned url reaches the listener.
        NetManager.getInstance().getAuthorizedUrl(new NetManager.INetListener<GetAuthorizedUrlRsp>() {
            @Override
            public void onSuccess(GetAuthorizedUrlRsp rsp) {
                DLog.d(TAG,"getAuthorizedUrl success:" + rsp);
                if (listener != null) {
                    listener.onSuccess(rsp.url);
                }
            }

            @Override
            public void onFailure(int errorCode, String r) {
                DLog.e(TAG,"getAuthorizedUrl onFailure:" + errorCode + "," + r);
                if (listener != null) {
                    listener.onFailure(errorCode, r);
                }
            }
        }, ip, "");
    }

    /**
     * The result is not stored in the model; success only reaches the listener.
     */
    public static void verifyOnceToken(final CommonListener listener, String onceToken) {
        NetManager.getInstance().verifyOnceToken(new NetManager.INetListener<VerifyOnceTokenRsp>() {
            @Override
            public void onSuccess(VerifyOnceTokenRsp rsp) {
                DLog.d(TAG,"verifyOnceToken success:" + rsp);
                if (listener != null) {
                    listener.onSuccess();
                }
            }

            @Override
            public void onFailure(int errorCode, String r) {
                DLog.e(TAG,"verifyOnceToken onFailure:" + errorCode + "," + r);
                if (listener != null) {
                    listener.onFailure(errorCode, r);
                }
            }
        }, onceToken);
    }

    /**
     * One request with no id lookup first: the phone number and SMS code go straight to the
     * server.
     */
    public static void smsLogin(final LoginListener loginListener, final String mobilePhone, String smsCode) {
        NetManager.getInstance().smsLogin(new NetManager.INetListener<SmsLoginRsp>() {
            @Override
            public void onSuccess(SmsLoginRsp rsp2) {
                DLog.d(TAG, "sms login success:" + rsp2);
                // Uses the overload without an account id and records the phone number as the
                // account name, so later lookups by name use the phone number.
                TWLoginModel.getInstance().setCurrentLoginInfo(rsp2, mobilePhone);
                if (loginListener != null) {
                    loginListener.onSuccess(getCurrentLoginInfo());
                }
            }

            @Override
            public void onFailure(int errorCode, String r) {
                DLog.w(TAG, "sms login falied:" + errorCode + "," + r);
                if (loginListener != null) {
                    loginListener.onFailure(errorCode, r);
                }
            }
        }, mobilePhone, smsCode);
    }
}
