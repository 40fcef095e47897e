/*
 * Holds a navigation URL for UrlRouter. The constructor settles its scheme once, then appendParam
 * adds query pairs in call order, growing the same string that getUrl and toString return.
 */
package com.qualatec.cloudcampus.ui;

import android.support.annotation.NonNull;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.StringUtils;
import com.qualatec.cloudcampus.utils.UrlRouter;

public class ExtraParams {

    /**
     * 跳转的url地址
     */
    private String url;

    /**
     * 补全url的scheme：已带已知scheme的原样保留，已注册的路由加应用scheme，其余加http
     *
     * @param url 跳转路径
     */
    public ExtraParams(@NonNull String url) {
        if (UrlRouter.hasKnownScheme(url)) {
            this.url = url;
        } else if (UrlRouter.isRegisteredRoute(url)) {
            this.url = UrlRouter.appScheme + "://" + url;
        } else {
            this.url = "http://" + url;
        }
    }

    /**
     * 增加参数
     *
     * @param key 参数的key
     * @param value 参数的value
     */
    public void appendParam(String key, String value) {
        if (CollectionUtils.hasText(key) && CollectionUtils.hasText(value)) {
            String[] elements = url.split("\\?");
            if (elements.length >= 2) {
                url += "&" + key + "=" + StringUtils.encode(value);
            } else {
                url += "?" + key + "=" + StringUtils.encode(value);
            }
        }
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return url;
    }
}
