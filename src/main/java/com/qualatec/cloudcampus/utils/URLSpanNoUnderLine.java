/*
 * Draws a link without an underline and sends taps through UrlRouter as message URLs, instead of
 * URLSpan's own click handling.
 */
package com.qualatec.cloudcampus.utils;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.URLSpan;
import android.view.View;

import com.qualatec.cloudcampus.ui.ExtraParams;

/**
 * 自定义URLSpan，点击响应处理url，处理样式实现无下划线效果。
 */
public class URLSpanNoUnderLine extends URLSpan {
    private String url;

    public URLSpanNoUnderLine(String url) {
        super(url);
        this.url = url;
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Calling super first keeps the link colour it sets; only the underline is turned off.
        super.updateDrawState(ds);

        // 去掉下划线
        ds.setUnderlineText(false);
    }

    @Override
    public void onClick(View widget) {
        // The clicked widget's context is what the route is opened from.
        Context context = widget.getContext();
        ExtraParams builder = new ExtraParams(this.url);
        UrlRouter.getInstance().openMessageUrl(context, builder);
    }
}
