/*
 * A clickable text span that opens its URL through WebActivity.startWebActivity and draws the link
 * in the primary color without an underline.
 */
package com.qualatec.cloudcampus.ui.me.view;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.jsbridge.WebActivity;

public class WebLinkSpan extends ClickableSpan {
    String url;
    Context context;
    public WebLinkSpan(Context context, String url){
        this.url = url;
        this.context = context;
    }

    @Override
    public void onClick(View widget) {
        WebActivity.startWebActivity(context, url);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(context.getResources().getColor(R.color.primary));
        // Turning the underline off replaces ClickableSpan's default underlined link style.
        ds.setUnderlineText(false);
    }
}
