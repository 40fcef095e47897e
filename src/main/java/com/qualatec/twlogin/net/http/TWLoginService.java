/*
 * Retrofit interface for the login server's calls. Each one is an HTTP PUT to a path under /Login
 * that sends a Req as the JSON body and reports the outcome through a Callback of Rsp, so every
 * method returns void. Each TWLoginRspBase subclass calls its matching method from start, passing
 * the Req from makeReq and its stored callback.
 */
package com.qualatec.twlogin.net.http;

import com.qualatec.twlogin.net.model.base.Req;
import com.qualatec.twlogin.net.model.base.Rsp;

import retrofit.Callback;
import retrofit.http.Body;
import retrofit.http.PUT;

public interface TWLoginService {
    @PUT("/Login/login")
    void login(@Body Req req, Callback<Rsp> rspCallback);

    @PUT("/Login/logout")
    void logout(@Body Req req, Callback<Rsp> rspCallback);

    @PUT("/Login/refreshToken")
    void refreshToken(@Body Req req, Callback<Rsp> rspCallback);

    @PUT("/Login/refreshValidate")
    void refreshValidate(@Body Req req, Callback<Rsp> rspCallback);

    @PUT("/Login/register")
    void register(@Body Req req, Callback<Rsp> rspCallback);

    @PUT("/Login/changePwd")
    void changePwd(@Body Req req, Callback<Rsp> rspCallback);

    @PUT("/Login/resetPwd")
    void resetPwd(@Body Req req, Callback<Rsp> rspCallback);

    @PUT("/Login/getSMSValidateCode")
    void getSMSValidateCode(@Body Req req, Callback<Rsp> rspCallback);

    @PUT("/Login/getAccountId")
    void getAccountId(@Body Req req, Callback<Rsp> rspCallback);

    @PUT("/Login/getAuthorizedUrl")
    void getAuthorizedUrl(@Body Req req, Callback<Rsp> rspCallback);

    @PUT("/Login/registerByPhone")
    void registerByPhone(@Body Req req, Callback<Rsp> rspCallback);

    @PUT("/Login/smsLogin")
    void smsLogin(@Body Req req, Callback<Rsp> rspCallback);

    @PUT("/Login/verifyOnceToken")
    void verifyOnceToken(@Body Req req, Callback<Rsp> rspCallback);

    @PUT("/Login/report")
    void report(@Body Req req, Callback<Rsp> rspCallback);

    /**
     * Ping still sends a full Req; its body is an empty string because PingRsp supplies no body
     * object.
     */
    @PUT("/Login/ping")
    void ping(@Body Req req, Callback<Rsp> rspCallback);
}
