/*
 * Builds a Thrift Request from a common header plus a body the subclass encodes, encrypts it for
 * RequestManager, and turns the encrypted reply into either a success value or a RetCode error.
 * sendWithTag wraps the send in an rx Observable, and the Volley listener passes the reply bytes
 * to handleResponse. That method decrypts the reply, reads the Response envelope, checks the
 * request name, request id and result code, then reads the body with getResponseClass before
 * validateResponse decides. Results go to the Subscriber when there is one, otherwise to the
 * callback. Header ext values are held statically across instances: cached after a login or user
 * switch, saved per user id, and attached to each header built.
 */
package com.qualatec.cloudcampus.net.packet;

import com.android.volley.NoConnectionError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.DebugHelper;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.DeviceInfo;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.module.report.NetworkRecord;
import com.qualatec.cloudcampus.net.NetConfig2;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.net.crypto.CipherFactory;
import com.qualatec.cloudcampus.net.http.RetCodeException;
import com.qualatec.cloudcampus.utils.LoginExpireHelper;
import com.qualatec.cloudcampus.utils.ResourceUtils;
import com.qualatec.thrift.cloudcampus.LoginReq;
import com.qualatec.thrift.cloudcampus.SwitchUserReq;
import com.qualatec.thrift.common.ClientInfo;
import com.qualatec.thrift.common.Command;
import com.qualatec.thrift.common.Device;
import com.qualatec.thrift.common.Header;
import com.qualatec.thrift.common.Net;
import com.qualatec.thrift.common.Request;
import com.qualatec.thrift.common.RetCode;

import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.thrift.TBase;

import logging.core.Logger;
import rx.Observable;
import rx.Subscriber;

/**
 * Thrift 请求基类：构造请求头，加密发送并解析响应
 */
public abstract class ApiRequest {
    private static final boolean DEBUG = false;
    private static final boolean ENABLED = true;
    private static final String HEADER_EXT_KEY = "headerExt";
    /**
     * Shared by all instances; incrementAndGet makes the first id 2, and each constructor takes
     * the next value.
     */
    private static AtomicInteger REQUEST_ID_SEQ = new AtomicInteger(1);
    /**
     * Ext map from the last login or user-switch header; headerExtLoaded stops loadCachedHeaderExt
     * from reading preferences again, even when nothing was stored.
     */
    private static Map<String,String> cachedHeaderExt = null;
    private static boolean headerExtLoaded = false;
    /**
     * Used only when notifySuccess or notifyError gets a null Subscriber; stays null with the
     * params-only constructor.
     */
    private RequestManager.ResponseCallback<TBase> callback;
    private int requestId = 0;
    private Object[] params;

    /**
     * Gets the request name in encodeRequest and the final ret code from notifySuccess or
     * notifyError.
     */
    private NetworkRecord reporter = new NetworkRecord();
    /**
     * Both constructors draw a fresh requestId; this one also sets the callback used when no
     * Subscriber is given.
     */
    public ApiRequest(RequestManager.ResponseCallback<TBase> callback, Object[] params) {
        this.callback = callback;
        this.params = params;
        this.requestId = REQUEST_ID_SEQ.incrementAndGet();
    }

    public ApiRequest(Object[] params) {
        this.params = params;
        this.requestId = REQUEST_ID_SEQ.incrementAndGet();
    }

    /**
     * Default command id; the headers built in this class set Cmd_End themselves and do not read
     * this value.
     */
    public Command getCmdId() {
        return Command.Cmd_End;
    }

    public int getRequestId() {
        return requestId;
    }

    /**
     * When true, handleResponse fails with RetCode_CheckToken_Error if no account is logged in
     * when the reply arrives, and notifyError then opens the login-expire dialog.
     */
    public boolean requiresLogin() {
        return false;
    }

    public Observable<TBase> execute() {
        return sendWithTag(null);
    }

    public boolean isEncryptionExempt() {
        return false;
    }

    /**
     * Decryption is skipped only when the app is debuggable and the subclass exempts itself; a
     * non-debuggable build always decrypts.
     */
    public boolean shouldSkipDecryption() {
        return DebugHelper.isAppDebuggable() && isEncryptionExempt();
    }

    public TBase getDefaultResult() { return null;}

    /**
     * Nothing is sent until subscription, and each new subscription sends again. A
     * NoConnectionError maps to RetCode_NoNetwork and any other Volley error maps to
     * RetCode_NetworkError.
     */
    public Observable<TBase> sendWithTag(String tag) {
        return Observable.create((Subscriber<? super TBase> sub) -> {
            // A subscriber that has already unsubscribed causes no send at all.
            if (sub.isUnsubscribed()) return;
            RequestManager.sendThriftWithTag(ApiRequest.this, new Response.Listener<byte[]>() {
                @Override
                public void onResponse(byte[] bytes) {
                    handleResponse(sub, bytes);
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError volleyError) {
                    //没有可用连接
                    if (volleyError instanceof NoConnectionError) {
                        notifyError(sub, ResourceUtils.getString(R.string.retcode_no_network), RetCode.RetCode_NoNetwork);
                    } else {
                        //网络错误
                        notifyError(sub, ResourceUtils.getString(R.string.retcode_network_error), RetCode.RetCode_NetworkError);
                    }
                }
            }, tag);
        });
    }


    public Object[] getParams() {
        return params;
    }

    /**
     * 合法性验证
     */
    public abstract boolean validateResponse(TBase body);

    public abstract String getRequestName();

    public abstract Class<? extends TBase> getResponseClass();


    /**
     * 编码请求体参数
     */
    public abstract ByteBuffer encodeBody(Object... params);

    /**
     * The reverse of handleResponse: the header and the encoded body become one Request, which is
     * serialized and then encrypted whole with the default codec. seqNum becomes the header's
     * request id.
     */
    public byte[] encodeRequest(int seqNum) {
        Logger.debug("getRequest:"+getRequestName());
        reporter.setRequestName(getRequestName());
        Request request = new Request();
        Header header = buildHeader(seqNum);
        request.header = header;
        request.body = encodeBody(params);
        byte[] bytes = ThriftSerializer.serialize(request).array();
        byte[] encrypt = (byte[])CipherFactory.getDefaultCodec().encrypt(bytes);
        return encrypt;
    }

    /**
     * Logs each byte as two uppercase hex digits; for example, bytes 0x0A and 0xFF give "0AFF".
     * The & 0xFF stops negative bytes from widening to eight digits.
     */
    public static void printHexString( byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < b.length; i++) {
        String  hex = Integer.toHexString(b[i] & 0xFF);
        if (hex.length() == 1) {
            hex = '0' + hex;
        }
            sb.append(hex.toUpperCase(Locale.US));
        }
        Logger.debug("printHexString " + sb.toString());
    }

    /**
     * Each path ends in one notifySuccess or notifyError call. A missing or mismatched header, a
     * null result, or a non-Ok result with a null code falls through to RetCode_PkgDecError at the
     * end.
     */
    public void handleResponse(Subscriber<? super TBase> subscriber,
                        byte[] response) {
        TBase resp = null;
        byte[] bytes = (byte[]) response;
        if(!shouldSkipDecryption()) {
            bytes = (byte[]) CipherFactory.getDefaultCodec().decrypt(bytes);
        }
        // Reads the common Response envelope; a null result means decoding failed and leads
        // straight to the final PkgDecError.
        resp = ThriftSerializer.deserialize(bytes, com.qualatec.thrift.common.Response.class);
        if (resp != null) {
            com.qualatec.thrift.common.Response response1 = (com.qualatec.thrift.common.Response) resp;
            if(response1.getHeader() != null) {
                // The point-card toast comes before the login and id checks, so it shows even for
                // replies that then end in an error.
                showPointCardToast(response1.getHeader());
            }
            if (requiresLogin() && !AccountManager.getInstance().isLoggedIn()) {
                notifyError(subscriber, "当前请求需要登录", RetCode.RetCode_CheckToken_Error);
                return;
            }
            // The reply must carry this request's name and this instance's requestId; otherwise it
            // is treated as undecodable.
            if (response1.getHeader() != null && getRequestName().equals(response1.getHeader().getRequestName())
                    && response1.getHeader().getRequestId() == getRequestId()) {
                if (response1.getResult() != null) {
                    if (response1.getResult().getRetCode() == RetCode.RetCode_Ok) {
                        TBase body = null;
                        byte[] responseBody = response1.getBody();
                        // With no body bytes or no response class, body stays null, and
                        // validateResponse decides whether null is acceptable.
                        if (responseBody != null) {
                            if (getResponseClass() != null) {
                                body = ThriftSerializer.deserialize((byte[]) responseBody, getResponseClass());
                            }
                        }
                        if (validateResponse(body)) {
                            //登录或切换用户后，保存ext
                            if (isLoginOrSwitchUser()) {
                                cacheHeaderExt(response1.getHeader());
                            }
                            notifySuccess(subscriber, body);
                        } else {
                            notifyError(subscriber, ResourceUtils.getString(R.string.retcode_invalid_pkg_error), RetCode.RetCode_InvalidPage_Error);
                        }
                        return;
                    } else if (response1.getResult().getRetCode() != null) {
                        notifyError(subscriber, response1.getResult().getMsg(), response1.getResult().getRetCode());
                        return;
                    }
                }
            }
        }
        notifyError(subscriber, ResourceUtils.getString(R.string.retcode_pkg_dec_error), RetCode.RetCode_PkgDecError);
    }

    /**
     * A Subscriber takes precedence, and the callback runs only without one. Success is reported
     * as RetCode_Ok unless the recorded command is Report_Stat, so a stat request produces no
     * further report.
     */
    private void notifySuccess(Subscriber<? super TBase> subscriber, TBase success) {
        if (subscriber != null) {
            subscriber.onNext(success);
            subscriber.onCompleted();
        } else if (callback != null) {
            callback.onResponse(success);
        }
        if(reporter.cmdId != Command.Report_Stat.getValue()) {
            reporter.reportResult(RetCode.RetCode_Ok.getValue());
        }
    }

    /**
     * Always toasts the message followed by the request name; RetCode_MultiLoginOperation also
     * shows the bare message. The subscriber gets a RetCodeException, or else the callback gets
     * the message and code. NoNetwork failures and Report_Stat requests are not reported.
     * CheckToken_Error and Login_Expire open the login-expire dialog after delivery.
     */
    public void notifyError(Subscriber<? super TBase> subscriber, String retMsg, RetCode retCode) {
        ToastUtils.showToast(retMsg +":"+getRequestName());
        Logger.error("onErrorAction "+getRequestName()+":" + retMsg + "," + retCode.getValue());
        if (retCode == RetCode.RetCode_MultiLoginOperation) {
            ToastUtils.showText((CharSequence) retMsg);
        }
        if (subscriber != null) {
            subscriber.onError(new RetCodeException(retCode.getValue(), retMsg));
        } else if (callback != null) {
            callback.onErrorResponse(retMsg, retCode.getValue());
        }
        //上报失败
        if(retCode != RetCode.RetCode_NoNetwork && reporter.cmdId != Command.Report_Stat.getValue()) {
            reporter.reportResult(retCode.getValue());
        }
        if (retCode == RetCode.RetCode_CheckToken_Error || retCode == RetCode.RetCode_Login_Expire) {
            LoginExpireHelper.showLoginExpireDialog();
        }
    }

    /**
     * Reads pointCard and pointCard_isFirst from the header ext, and shows nothing when the ext or
     * pointCard is empty. A missing or "false" flag shows the whole text in the flower toast,
     * "true" splits it into title and content, and any other flag shows nothing.
     */
    private void showPointCardToast(Header headerExt) {
        if(CollectionUtils.isEmpty(headerExt.ext)) {
            return;
        }
        Map<String, String> newValue = headerExt.ext;

        String pointCard = newValue.get("pointCard");
        if(CollectionUtils.isEmpty((CharSequence) pointCard)) {
            return;
        }
        String pointCard_isFrist = newValue.get("pointCard_isFirst");
        if(CollectionUtils.isEmpty((CharSequence) pointCard_isFrist)) {
            ToastUtils.showFlowerToast(MainApplication.getApplication(), R.layout.toast_flower_layout, R.id.text, pointCard);
        } else if("false".equals(pointCard_isFrist)) {
            ToastUtils.showFlowerToast(MainApplication.getApplication(), R.layout.toast_flower_layout, R.id.text, pointCard);
        } else if("true".equals(pointCard_isFrist)){
            // With "true", the text before the first newline is the title and the rest is the
            // content. If there is no newline, indexOf returns -1, so first is the whole string
            // and the title is empty.
            String first = pointCard.substring(pointCard.indexOf("\n")+1);
            // For "Bonus\n+5", the title is "Bonus" and the content is "+5".
            String second = pointCard.substring(0, Math.max(pointCard.indexOf("\n"), 0));
            ToastUtils.showFlowerFirstTipToast(MainApplication.getApplication(), R.layout.toast_flower_first_tip_layout, R.id.toast_content, first, R.id.toast_title, second);
        }
    }

    /**
     * Preferences are read only while nothing is cached and no earlier read has finished. After
     * that, the static value is returned whatever userId is passed, and it is null if nothing was
     * stored.
     */
    private Map<String, String> loadCachedHeaderExt(long userId) {
        if(null == cachedHeaderExt && !headerExtLoaded){
            synchronized (ApiRequest.class) {
                Header header = PreferenceUtils.getObject(MainApplication.getContext(), HEADER_EXT_KEY+userId, Header.class);
                if(null != header) {
                    cachedHeaderExt = header.getExt();
                }
                headerExtLoaded = true;
            }
        }
        return cachedHeaderExt;
    }

    /**
     * Matches by request name, so a subclass counts only if getRequestName returns exactly the
     * simple name LoginReq or SwitchUserReq.
     */
    private boolean isLoginOrSwitchUser() {
        return LoginReq.class.getSimpleName().equals(getRequestName()) || SwitchUserReq.class.getSimpleName().equals(getRequestName());
    }

    /**
     * Updates only when the header is valid and its ext is non-null and differs from the cached
     * map. The whole header is stored under "headerExt" plus the header's user id, which is the
     * key loadCachedHeaderExt reads back.
     */
    private synchronized void cacheHeaderExt(Header header) {
        if(CollectionUtils.isValid(header) && header.getExt() != null && !header.getExt().equals(cachedHeaderExt)) {
            cachedHeaderExt = header.getExt();
            Logger.debug("setHeaderExt:"+cachedHeaderExt);
            PreferenceUtils.putObject(MainApplication.getContext(), HEADER_EXT_KEY+header.getUserId(), header);
        }
    }

    /**
     * Sets the same values as buildHeader, but uses this instance's requestId and writes fields
     * directly. The IsSet calls mark the primitive fields as assigned, which the generated setters
     * in buildHeader do on their own.
     */
    public Header buildDefaultHeader() {
        Header header = new Header();
        header.requestId = getRequestId();
        header.setRequestIdIsSet(true);
        header.cmdId = Command.Cmd_End;
        header.net = buildNet();
        header.client = buildClientInfo();
        header.device = buildDevice();
        header.areaCode = 0;
        header.setAreaCodeIsSet(true);
        header.isForeground = 0;
        header.setIsForegroundIsSet(true);
        header.svrTimestamp = 0;
        header.setSvrTimestampIsSet(true);
        // Seconds since the epoch, not milliseconds; buildHeader uses the same unit.
        header.clientTimestamp = System.currentTimeMillis() / 1000;
        header.setClientTimestampIsSet(true);
        header.version = "2.0";
        header.token = AccountManager.getInstance().getToken();
        header.refresh_token = AccountManager.getInstance().getRefreshToken();
        header.accountName = AccountManager.getInstance().getAccountName();
        header.userId = AccountManager.getInstance().getUserId();
        header.setUserIdIsSet(true);
        header.setAppId(NetConfig2.appId);
        header.setAppKey(NetConfig2.appKey);
        header.setRequestName(getRequestName());
        // The header holds the static cached map itself, so it carries whatever the last login or
        // user switch saved.
        header.ext = loadCachedHeaderExt(AccountManager.getInstance().getUserId());
        return header;
    }

    /**
     * The caller's seqNum, not this instance's requestId, becomes the header's request id, and
     * handleResponse compares the response against getRequestId().
     */
    public Header buildHeader(int seqNum) {
        Header update = new Header();
        update.setRequestId(seqNum);
        update.setCmdId(Command.Cmd_End);
        update.setNet(buildNet());
        update.setClient(buildClientInfo());
        update.setDevice(buildDevice());
        update.setAreaCode(0);
        update.setIsForeground((byte) 0);
        update.setSvrTimestamp(0);
        update.setClientTimestamp(System.currentTimeMillis() / 1000);
        update.setVersion("2.0");
        update.setToken(AccountManager.getInstance().getToken());
        update.setRefresh_token(AccountManager.getInstance().getRefreshToken());
        update.setAccountName(AccountManager.getInstance().getAccountName());
        update.setUserId(AccountManager.getInstance().getUserId());
        update.setAppId(NetConfig2.appId);
        update.setAppKey(NetConfig2.appKey);
        update.setRequestName(getRequestName());
        update.setExt(loadCachedHeaderExt(AccountManager.getInstance().getUserId()));
        return update;
    }

    /**
     * This and the two builders below copy the static DeviceInfo values at call time, so each
     * header reflects what DeviceInfo holds when the request is encoded.
     */
    public static Net buildNet() {
        Net net = new Net();
        net.setNetType(DeviceInfo.netType);
        net.setIpType(DeviceInfo.ipType);
        net.setRequestIp(DeviceInfo.requestIp);
        return net;
    }

    public static ClientInfo buildClientInfo() {
        ClientInfo info = new ClientInfo();
        info.versionName = DeviceInfo.versionName;
        info.versionCode = DeviceInfo.versionCode;
        info.buildNum = DeviceInfo.buildNum;
        info.channel = DeviceInfo.channel;
        return info;
    }

    public static Device buildDevice() {
        Device device = new Device();
        device.imei = DeviceInfo.imei;
        device.mac = DeviceInfo.mac;
        device.sdkName = DeviceInfo.sdkName;
        device.sdkVersion = DeviceInfo.sdkVersion;
        device.brand = DeviceInfo.brand;
        device.model = DeviceInfo.model;
        device.deviceType = DeviceInfo.deviceType;
        return device;
    }

}
