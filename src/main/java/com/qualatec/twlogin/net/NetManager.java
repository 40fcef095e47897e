/*
 * Singleton gateway for every login API call, and for report uploads. Each public request method
 * follows the same steps. It creates the matching response-model object, attaches a callback built
 * by getCallback, and asks the model to start the call on one of two Retrofit services. The
 * callback checks the response envelope and copies the server's report setting into ReportAction.
 * It then Base64-decodes and decrypts the body and parses it with Gson into the model's own class
 * before calling the INetListener. Every callback stays in requests until it finishes, so
 * cancelRequests can silence the pending ones.
 */
package com.qualatec.twlogin.net;

import android.util.Base64;
import android.util.SparseArray;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.squareup.okhttp.OkHttpClient;
import com.qualatec.twlogin.net.encyption.EncryptionManager;
import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.net.model.base.Rsp;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;
import com.qualatec.twlogin.net.model.business.ChangePwdRsp;
import com.qualatec.twlogin.net.model.business.GetAccountIdRsp;
import com.qualatec.twlogin.net.model.business.GetAuthorizedUrlRsp;
import com.qualatec.twlogin.net.model.business.GetSMSValidateCodeRsp;
import com.qualatec.twlogin.net.model.business.LoginRsp;
import com.qualatec.twlogin.net.model.business.LogoutRsp;
import com.qualatec.twlogin.net.model.business.PingRsp;
import com.qualatec.twlogin.net.model.business.RefreshTokenRsp;
import com.qualatec.twlogin.net.model.business.RefreshValidateRsp;
import com.qualatec.twlogin.net.model.business.RegisterByPhoneRsp;
import com.qualatec.twlogin.net.model.business.RegisterRsp;
import com.qualatec.twlogin.net.model.business.ReportRsp;
import com.qualatec.twlogin.net.model.business.ResetPwdRsp;
import com.qualatec.twlogin.net.model.business.SmsLoginRsp;
import com.qualatec.twlogin.net.model.business.VerifyOnceTokenRsp;
import com.qualatec.twlogin.report.ReportAction;
import com.qualatec.twlogin.report.ReportBean;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.twlogin.utils.DLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import retrofit.Callback;
import retrofit.RestAdapter;
import retrofit.RetrofitError;
import retrofit.client.OkClient;
import retrofit.client.Response;

public class NetManager {
    private static final String TAG = NetConfig.TAG;
    /**
     * Created lazily by getInstance. The constructor's side effects run once, on the first call.
     */
    private static NetManager mInstance = null;

    private TWLoginService wtLoginService;
    private TWLoginService wtReportService;
    /**
     * Callbacks still waiting for a result. getCallback adds each one, doSuccess or doFailure
     * removes it, and cancelRequests empties the list.
     */
    private List<CustomCallback> requests = new ArrayList<CustomCallback>();

    public static NetManager getInstance() {
        if (mInstance == null) {
            synchronized (NetManager.class) {
                if (mInstance == null) {
                    mInstance = new NetManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * The services must exist before any request method runs. The first getInstance call also
     * triggers a report sync.
     */
    private NetManager() {
        makeNewLoginServer();

        ReportAction.syncReport();
    }

    /**
     * Reads NetConfig.API_URL and REPORT_URL when it runs, so call it again after switching
     * endpoints. The login service is given an explicit OkHttp client, while the report service
     * uses the adapter's default client. Both log at FULL when DLog.isOn is set and at BASIC
     * otherwise.
     */
    public void makeNewLoginServer() {
        wtLoginService = new RestAdapter.Builder()
                .setEndpoint(NetConfig.API_URL)
                .setLogLevel(DLog.isOn ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.BASIC)
                .setClient(new OkClient(new OkHttpClient()))
                .build()
                .create(TWLoginService.class);

        wtReportService = new RestAdapter.Builder()
                .setEndpoint(NetConfig.REPORT_URL)
                .setLogLevel(DLog.isOn ? RestAdapter.LogLevel.FULL : RestAdapter.LogLevel.BASIC)
                .build()
                .create(TWLoginService.class);
    }

    /**
     * Cancelling only sets each callback's flag; the HTTP calls keep running. When they finish,
     * success and failure return early, so no listener, report or list update happens. Clearing
     * the list here makes their later removal a no-op.
     */
    public void cancelRequests() {
        for (CustomCallback request : requests) {
            request.cancel();
        }
        requests.clear();
    }


    /*
    * *************************************************************************
    * * name:         ping
    *   DESCRIPTION:  发送测试请求
    * *************************************************************************
    */
    public void ping(INetListener listener) {
        // The model object plays two roles: it starts the call, and its class is the target type
        // when the callback parses the decoded body.
        TWLoginRspBase rspModel = new PingRsp();
        rspModel.addCallback(getCallback(rspModel, listener));

        rspModel.start(wtLoginService);
    }

    /*
    * *************************************************************************
    * * name:         getAccountId
    *   DESCRIPTION:  根据登录名获取accountId
    *   INPUT:        accountName
    * *************************************************************************
    */
    public void getAccountId(final INetListener listener, String accountName) {
        TWLoginRspBase rspModel = new GetAccountIdRsp();
        rspModel.addCallback(getCallback(rspModel, listener));

        rspModel.start(wtLoginService, accountName);
    }


    /*
    * *************************************************************************
    * * name:         refreshValidate
    *   DESCRIPTION:  刷新validate pic
    *   INPUT:
    * *************************************************************************
    */
    public void refreshValidate(final INetListener listener) {
        TWLoginRspBase rspModel = new RefreshValidateRsp();
        rspModel.addCallback(getCallback(rspModel, listener));

        // Reads validateSession from TWLoginModel's current login info. That info is null until
        // TWLoginModel.init has run, so init must come first.
        rspModel.start(wtLoginService, TWLoginModel.getInstance().getCurrentLoginInfo().validateSession);
    }

    /*
    * *************************************************************************
    * * name:         login
    *   DESCRIPTION:  accountName登录
    *   INPUT:        accountId，accountName，passWord
    * *************************************************************************
    */
    public void login(final INetListener listener, long accountId, String accountName, String passWord) {
        TWLoginRspBase rspModel = new LoginRsp();
        rspModel.addCallback(getCallback(rspModel, listener));

        rspModel.start(wtLoginService, accountId, accountName, passWord);
    }

    /*
    * *************************************************************************
    * * name:         logout
    *   DESCRIPTION:  退出登录
    *   INPUT:        nil
    * *************************************************************************
    */
    public void logout(final INetListener listener) {
        TWLoginRspBase rspModel = new LogoutRsp();
        rspModel.addCallback(getCallback(rspModel, listener));

        rspModel.start(wtLoginService);
    }

    /*
    * *************************************************************************
    * * name:         refreshToken
    *   DESCRIPTION:  刷新token
    *   INPUT:        nil
    * *************************************************************************
    */
    public void refreshToken(final INetListener listener) {
        TWLoginRspBase rspModel = new RefreshTokenRsp();
        rspModel.addCallback(getCallback(rspModel, listener));

        rspModel.start(wtLoginService);
    }

    /*
    * *************************************************************************
    * * name:         getSMSValidateCode
    *   DESCRIPTION:  获取手机注册验证码
    *   INPUT:        phone
    * *************************************************************************
    */
    public void getSMSValidateCode(final INetListener listener, String phone, boolean languageEn) {
        TWLoginRspBase rspModel = new GetSMSValidateCodeRsp();
        rspModel.addCallback(getCallback(rspModel, listener));

        rspModel.start(wtLoginService, phone, languageEn);
    }

    /*
    * *************************************************************************
    * * name:         registerByPhone
    *   DESCRIPTION:  手机注册
    *   INPUT:        phone, passWord, smsValidateCode
    * *************************************************************************
    */
    public void registerByPhone(final INetListener listener, String phone, String smsValidateCode, String passWord, String nickName) {
        TWLoginRspBase rspModel = new RegisterByPhoneRsp();
        rspModel.addCallback(getCallback(rspModel, listener));

        rspModel.start(wtLoginService, phone, smsValidateCode, passWord, nickName);
    }

    /*
    * *************************************************************************
    * * name:         registerNotPhone
    *   DESCRIPTION:  非手机注册
    *   INPUT:        accountName，passWord，nickName，validate
    * *************************************************************************
    */
    public void registerNotPhone(final INetListener<RegisterRsp> listener, String accountName, String passWord, String nickName, String validate) {
        TWLoginRspBase rspModel = new RegisterRsp();
        rspModel.addCallback(getCallback(rspModel, listener));

        rspModel.start(wtLoginService, accountName, passWord, nickName, validate);
    }

    /*
    * *************************************************************************
    * * name:         changePwd
    *   DESCRIPTION:  accountName修改密码
    *   INPUT:        accountId，oldPasswd，newPasswd，validate
    * *************************************************************************
    */
    public void changePwd(final INetListener listener, long accountId, String oldPasswd, String newPasswd, String validate) {
        TWLoginRspBase rspModel = new ChangePwdRsp();
        rspModel.addCallback(getCallback(rspModel, listener));

        rspModel.start(wtLoginService, accountId, oldPasswd, newPasswd, validate);
    }

    /*
    * *************************************************************************
    * * name:         resetPwd
    *   DESCRIPTION:  手机重置密码
    *   INPUT:        phone，validate，newPasswd
    * *************************************************************************
    */
    public void resetPwd(final INetListener listener, String phone, String validate, String newPasswd) {
        TWLoginRspBase rspModel = new ResetPwdRsp();
        rspModel.addCallback(getCallback(rspModel, listener));

        rspModel.start(wtLoginService, phone, validate, newPasswd);
    }

    /*
    * *************************************************************************
    * * name:         getAuthorizedUrl
    *   DESCRIPTION:  获取授权链接
    *   INPUT:        appId, landUrl
    * *************************************************************************
    */
    public void getAuthorizedUrl(final INetListener listener, String appId, String landUrl) {
        TWLoginRspBase rspModel = new GetAuthorizedUrlRsp();
        rspModel.addCallback(getCallback(rspModel, listener));

        rspModel.start(wtLoginService, appId, landUrl);
    }

    /*
    * *************************************************************************
    * * name:         report
    *   DESCRIPTION:  上报数据
    *   INPUT:        reportDatas
    * *************************************************************************
    */
    public void report(final INetListener listener, Vector<ReportBean> reportDatas) {
        TWLoginRspBase rspModel = new ReportRsp();
        rspModel.addCallback(getCallback(rspModel, listener));

        // In the test environment, reports go through the login service, whose endpoint is then
        // the test host. Otherwise they use the separate report service.
        if(NetConfig.isTestEnv()){
            rspModel.start(wtLoginService, reportDatas);
        }else {
            rspModel.start(wtReportService, reportDatas);
        }
    }

    /*
    * *************************************************************************
    * * name:         verifyOnceToken
    *   DESCRIPTION:  验证一次性token
    *   INPUT:        token
    * *************************************************************************
    */
    public void verifyOnceToken(final INetListener listener, String token) {
        TWLoginRspBase rspModel = new VerifyOnceTokenRsp();
        rspModel.addCallback(getCallback(rspModel, listener));

        rspModel.start(wtLoginService, token);
    }

    /*
    * *************************************************************************
    * * name:         smsLogin
    *   DESCRIPTION:  短信验证登陆
    *   INPUT:        accountName, smsValidateCode
    * *************************************************************************
    */
    public void smsLogin(final INetListener listener, String accountName, String smsValidateCode) {
        TWLoginRspBase rspModel = new SmsLoginRsp();
        rspModel.addCallback(getCallback(rspModel, listener));

        rspModel.start(wtLoginService, accountName, smsValidateCode);
    }

    /**
     * Only these two messages are used as hints; the rest of the table below holds fixed Chinese
     * text.
     */
    public static final String MESSAGE_NETWORK_ERROR = "网络错误！";
    public static final String MESSAGE_SYSTEM_ERROR = "系统错误！";

    /**
     * Codes below zero are produced on the client. Codes sent by the server in rsp.ret.code reach
     * listeners unchanged, next to the server's own message.
     */
    public static final int RET_NETWORK_ERROR = -1;
    public static final int RET_NETWORK_ERROR_WRONG_TIME = -2;
    public static final int RET_NETWORK_ERROR_NO_JSON = -3;
    public static final int RET_INVALIDATE_RSP = -10;
    public static final int RET_INVALIDATE_RSP_BODY = -11;
    public static final int RET_NULL_RSP_BODY = -12;
    public static final int RET_DECODE_RSP_ERROR = -13;
    public static final int RET_CREATE_VALIDATE_PIC_ERROR = -14;

    /**
     * Maps each local error code to the hint passed to listeners. The codes getCallback uses are
     * all present here. SparseArray.get returns null for any code that is missing.
     */
    public static final SparseArray<String> retCodeHints = new SparseArray<String>() {
        {
            put(RET_NETWORK_ERROR, MESSAGE_NETWORK_ERROR);
            put(RET_NETWORK_ERROR_WRONG_TIME, "您的时钟设置不正确");
            put(RET_NETWORK_ERROR_NO_JSON, "系统回包错误");

            put(RET_INVALIDATE_RSP, "无效的回包");
            put(RET_INVALIDATE_RSP_BODY, "无效的回包body");
            put(RET_NULL_RSP_BODY, "回包body为空");
            put(RET_DECODE_RSP_ERROR, "回包解码错误");
            put(RET_CREATE_VALIDATE_PIC_ERROR, "生成验证码图片失败");
        }
    };


    /**
     * T is the response-model class of the call. onSuccess receives the body parsed into that
     * class, which can be null when the model allows an empty body.
     */
    public interface INetListener<T extends TWLoginRspBase> {
        void onSuccess(T t);

        void onFailure(int ret, String message);
    }

    /**
     * Each request gets its own ReportAction, started with the model's simple class name (for
     * example "LoginRsp"). It is later closed by exactly one success or failure report, unless the
     * request is cancelled first.
     */
    private Callback<Rsp> getCallback(final TWLoginRspBase base, final INetListener listener) {
        final ReportAction report = new ReportAction();
        report.start(base.getClass().getSimpleName());

        // This callback is added to requests before it is returned, so cancelRequests can mark it
        // canceled.
        CustomCallback callback = new CustomCallback<Rsp>() {
            private String tag = "";
            private boolean isCancel = false;

            @Override
            public String getTag() {
                return tag;
            }

            @Override
            public String setTag(String tag) {
                this.tag = tag;
                return this.tag;
            }

            @Override
            public void cancel() {
                isCancel = true;
            }

            @Override
            public boolean isCanceled() {
                return isCancel;
            }

            @Override
            public void success(final Rsp rsp, Response response) {
                // A cancelled request returns here without calling the listener, sending a report
                // or touching the requests list.
                if (isCanceled()) {
                    return;
                }

                // The envelope needs ret, head and body to be non-null, even when ret.code signals
                // an error.
                if (!isValidate(rsp)) {
                    doFailure(RET_INVALIDATE_RSP, retCodeHints.get(RET_INVALIDATE_RSP), null);
                } else {
                    DLog.d(NetConfig.TAG, "onResponse:" + rsp);
                    // The server's head.report value overrides the global ReportAction.reportType
                    // for all later reports.
                    if (ReportAction.reportType != rsp.head.report) {
                        DLog.d("twloginReport", "set reportType:" + rsp.head.report);
                        ReportAction.reportType = rsp.head.report;
                    }
                    // Code 0 means success. The body is decoded and parsed into the same class as
                    // base. An empty decoded string makes Gson return null, which the checks below
                    // treat as a missing body.
                    if (rsp.ret.code == 0) {
                        String result = getDecodeJsonBodyString(rsp.body);
                        try {
                            TWLoginRspBase bodyObject = new Gson().fromJson(result, base.getClass());
                            // Outcomes: a non-null body that fails its own check gives -11. A null
                            // body gives -12, unless the model allows an empty body. Anything else
                            // succeeds, possibly with a null body.
                            if (bodyObject != null && !bodyObject.isValidateRspBody()) {
                                doFailure(RET_INVALIDATE_RSP_BODY, retCodeHints.get(RET_INVALIDATE_RSP_BODY), null);
                            } else if (bodyObject == null && !base.mayEmptyRspBody()) {
                                doFailure(RET_NULL_RSP_BODY, retCodeHints.get(RET_NULL_RSP_BODY), null);
                            } else {
                                doSuccess(bodyObject);
                            }
                        } catch (JsonSyntaxException e) {
                            // Decoded text that is not valid JSON for the model class gives -13.
                            doFailure(RET_DECODE_RSP_ERROR, retCodeHints.get(RET_DECODE_RSP_ERROR), null);
                        }
                    } else {
                        // On a server error, models that need a validate code still parse the body
                        // so saveValidateCode can keep the new code. Parse errors are ignored
                        // here, and the listener always gets the server's code and message
                        // afterwards.
                        if (base.needValidateCode()) {
                            String result = getDecodeJsonBodyString(rsp.body);
                            try {
                                TWLoginRspBase bodyObject = new Gson().fromJson(result, base.getClass());
                                if (bodyObject != null) {
                                    bodyObject.saveValidateCode();
                                }
                            } catch (JsonSyntaxException e) {
                            }
                        }
                        doFailure(rsp.ret.code, rsp.ret.msg, null);
                    }
                }
            }

            @Override
            public void failure(RetrofitError error) {
                if (isCanceled()) {
                    return;
                }

                // Transport-level failure: the Retrofit message is turned into a local code. The
                // listener gets that code's hint, while the raw message goes only to the report.
                int retCode = getNetErrorRetCode(error);
                doFailure(retCode, retCodeHints.get(retCode), error.getMessage());
            }

            // Sorts failures by their message text. Certificate-validity texts map to -2, since a
            // wrong device clock can cause them. Gson's "Expected BEGIN_OBJECT but was STRING"
            // maps to -3. Everything else, including an empty message, stays -1. For example,
            // "Could not validate certificate: ..." gives -2.
            private int getNetErrorRetCode(RetrofitError error) {
                int rc = RET_NETWORK_ERROR;
                String errorMsg = error.getMessage();
                if (CollectionUtils.isNotEmpty(errorMsg)) {
                    if (errorMsg.contains("Certificate not valid until")
                            || errorMsg.contains("Could not validate certificate")
                            || errorMsg.contains("ExtCertPathValidatorException")) {
                        rc = RET_NETWORK_ERROR_WRONG_TIME;
                    } else if (errorMsg.contains("Expected BEGIN_OBJECT but was STRING")) {
                        rc = RET_NETWORK_ERROR_NO_JSON;
                    }
                }
                return rc;
            }

            // Order: the listener is notified first, then the report closes, then the callback
            // leaves requests.
            private void doSuccess(TWLoginRspBase bodyObject) {
                if (listener != null) {
                    listener.onSuccess(bodyObject);
                }
                report.success();
                requests.remove(this);
            }

            private void doFailure(int retCode, String hint, String errorMsg) {
                DLog.e(NetConfig.TAG, "doFailure:" + retCode + "," + hint + "," + errorMsg);
                if (listener != null) {
                    listener.onFailure(retCode, hint);
                }
                // The report takes the raw error message when there is one and falls back to the
                // hint otherwise. Server errors and body errors pass null here, so they report the
                // hint.
                report.failure(retCode, !CollectionUtils.isNotEmpty(errorMsg) ? hint : errorMsg);
                requests.remove(this);
            }
        };
        requests.add(callback);
        return  callback;
    }

    /**
     * Adds a cancel flag and a string tag to Retrofit's callback, so NetManager can mute the
     * pending callbacks it tracks.
     */
    public interface CustomCallback<T> extends Callback<T> {
        public String getTag();

        public String setTag(String tag);

        public void cancel();

        public boolean isCanceled();
    }

    /**
     * True only when the response object and its ret, head and body parts are all non-null.
     */
    private boolean isValidate(Rsp rsp) {
        if (rsp == null
                || rsp.ret == null
                || rsp.head == null
                || rsp.body == null) {
            return false;
        }
        return true;
    }

    /**
     * Base64-decodes with DEFAULT flags, decrypts with the shared EncryptionManager, and builds a
     * string in the platform default charset. It returns "" when the input is empty or when either
     * step yields null.
     */
    private String getDecodeJsonBodyString(String decode) {
        DLog.d(NetConfig.TAG, "decode:" + decode);
        if (CollectionUtils.isNotEmpty(decode)) {
            byte[] src = Base64.decode(decode, Base64.DEFAULT);
            if (CollectionUtils.isNotNull(src)) {
                byte[] decoded = EncryptionManager.getEncyption().decryption(src);
                if (CollectionUtils.isNotNull(decoded)) {
                    DLog.d(NetConfig.TAG, "decode to:" + new String(decoded));
                    return new String(decoded);
                }
            }
        }

        DLog.i(NetConfig.TAG, "decode but empty json body");
        return "";
    }

}
