/*
 * Base for each login-server operation. A subclass builds its body object in getBodyReq and sends
 * the request in start. makeReq wraps that body in a Req with a fresh header. The hooks let a
 * subclass say what makes its response valid, whether it handles validation pictures, and whether
 * an empty body is allowed.
 */
package com.qualatec.twlogin.net.model.base;

import android.util.Base64;

import com.google.gson.Gson;
import com.qualatec.twlogin.net.encyption.EncryptionManager;
import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.utils.DLog;

import retrofit.Callback;

public abstract class TWLoginRspBase extends JsonString {

    private static final String TAG = "twlogin";

    /**
     * start passes whatever addCallback set, or null if it was never called.
     */
    protected Callback<Rsp> rspCallback;

    public abstract void start(TWLoginService loginService, Object... objects);

    public Req makeReq(Object... objects) {
        Req req = new Req();
        req.head = HeadReq.makeHead();
        Gson gson = new Gson();
        TWLoginReqBase bodyReq = getBodyReq(objects);
        DLog.d(TAG, "onRequest:" + (bodyReq != null ? bodyReq.getClass().getSimpleName() : null));

        if (bodyReq != null) {
            // The JSON is encrypted with the shared default-key encryptor and then Base64-encoded;
            // getBytes uses the platform charset.
            req.body = Base64.encodeToString(EncryptionManager.getEncyption().encryption(gson.toJson(bodyReq).getBytes()), Base64.DEFAULT);
        } else {
            req.body = "";
        }
        return req;
    }

    protected abstract TWLoginReqBase getBodyReq(Object... objects);

    public void addCallback(Callback<Rsp> callback) {
        this.rspCallback = callback;
    }

    public boolean isValidateRspBody() {
        return false;
    }

    public boolean needValidateCode() {
        return false;
    }

    public void saveValidateCode() {
    }

    /**
     * whether a response without body is accepted
     */
    public boolean mayEmptyRspBody() {
        return false;
    }
}
