/*
 * Registers an account by name, password and nickname, proving the user through an image
 * validation code. The validate session is not passed in but read from TWLoginModel's current
 * login info, so a session from an earlier validation response must already be stored there. When
 * the response brings a new picture and session, saveValidateCode stores them back for the next
 * attempt. Success means a positive accountId.
 */
package com.qualatec.twlogin.net.model.business;

import com.qualatec.twlogin.net.NetConfig;
import com.qualatec.twlogin.net.TWLoginModel;
import com.qualatec.twlogin.net.http.TWLoginService;
import com.qualatec.twlogin.net.model.base.TWLoginReqBase;
import com.qualatec.twlogin.net.model.base.TWLoginRspBase;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.Md5Utils;

public class RegisterRsp extends TWLoginRspBase {
    public long accountId;
    public String validatePic;
    public String validateSession;
    @Override
    public void start(TWLoginService service, Object... objects) {
        service.register(makeReq(objects), rspCallback);
    }

    @Override
    public TWLoginReqBase getBodyReq(Object... objects) {
        // Arguments are positional: objects[0] is the account name, [1] the plain password, [2]
        // the nickname and [3] the code the user typed for the image.
        RegisterReq req = new RegisterReq();
        final long timestamp = NetConfig.currentTimeMillisWithOffset();
        final String nonce = NetConfig.getNonceString();
        req.timestamp = timestamp;
        req.nonce = nonce;
        //注册账号
        req.accountName = (String)objects[0];
        //注册密码
        req.pwd = Md5Utils.md5((String)objects[1]);
        //注册用户昵称
        req.nickName = (String)objects[2];
        //登录生成的 key，提交网络请求时自动填充
        req.validateSession = TWLoginModel.getInstance().getCurrentLoginInfo().validateSession;
        //填入的验证码
        req.validateCode = (String)objects[3];

        return req;
    }

    @Override
    public boolean isValidateRspBody() {
        // A zero or negative accountId marks the body invalid, even when the call itself
        // completed.
        return accountId > 0;
    }

    /**
     * 登录注册都需要判断是否需要验证码
     */
    @Override
    public boolean needValidateCode(){
        return true;
    }

    @Override
    public void saveValidateCode(){
        // Only a complete picture and session pair replaces the stored validation.
        if (CollectionUtils.isNotEmpty(validatePic) && CollectionUtils.isNotEmpty(validateSession)){
            TWLoginModel.getInstance().setCurrentLoginValidate(validatePic, validateSession);
        }
    }
}
