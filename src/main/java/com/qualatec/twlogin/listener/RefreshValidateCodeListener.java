package com.qualatec.twlogin.listener;

import android.graphics.Bitmap;

/**
 * <p>重新获取验证图片回调接口</p>
 */
public interface RefreshValidateCodeListener {
    /**
     * Receives the new validation image already turned into a Bitmap.
     */
    void onSuccess(Bitmap validateCodeImgBitmap);

    /**
     * 登录接口错误回调
     *
     * @param ret     错误码，取值为LoginManager.RET_XXX
     * @param message 错误提示
     */
    void onFailure(int ret, String message);
}
