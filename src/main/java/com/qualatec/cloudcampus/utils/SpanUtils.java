package com.qualatec.cloudcampus.utils;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.URLSpan;
import android.text.util.Linkify;
import android.view.View;
import android.widget.TextView;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.ExtraParams;
import com.qualatec.cloudcampus.view.text.LinkMovement;
import com.qualatec.thrift.cloudcampus.Link;
import com.qualatec.thrift.cloudcampus.LinkText;

import java.util.List;
import java.util.regex.Pattern;

import logging.core.Logger;

public class SpanUtils {

    public static SpannableStringBuilder colorText(String text){
        SpannableStringBuilder spannableString=new SpannableStringBuilder(text);
        Context context= MainApplication.getContext();
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.garden_red_bg)),0,text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * start and end must satisfy 0 <= start <= end <= text.length() or setSpan throws; for example
     * colorRange("Hello", 1, 3, id) colours only "el".
     */
    public static SpannableStringBuilder colorRange(String text,int start,int end,int colorId){
        SpannableStringBuilder spannableString=new SpannableStringBuilder(text);
        Context context= MainApplication.getContext();
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(colorId)),start,end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static void linkify(TextView tv_content){
        linkify(tv_content,true);
    }

    public static void linkify(TextView tv_content, boolean requestFocus){
        linkifyWithColorAndMovement(tv_content, R.color.classGroup_tv_cyan, requestFocus);
    }
    public static void linkifyWithColor(TextView tv_content,int colorId){
        linkifyWithColorAndMovement(tv_content, colorId, true);
    }

    private static void linkifyWithColorAndMovement(TextView tv_content, int colorId, boolean requestFocus) {
        Context context = tv_content.getContext();
        Linkify.addLinks(tv_content, Linkify.WEB_URLS);
        Pattern p = Pattern.compile("yxy://\\S*");
        Linkify.addLinks(tv_content, p, "yxy");
        Spannable spannable = new SpannableString(tv_content.getText());
        URLSpan[] spans = spannable.getSpans(0, spannable.length(), URLSpan.class);
        for (URLSpan span : spans) {
            int start = spannable.getSpanStart(span);
            int end = spannable.getSpanEnd(span);
            spannable.removeSpan(span);
            // getURL() is read from the old span before the variable is reassigned, so the
            // replacement keeps the same target.
            span = new URLSpanNoUnderLine(span.getURL());
            spannable.setSpan(span, start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        tv_content.setText(spannable);
        tv_content.setLinkTextColor(context.getResources().getColor(colorId));
        // With requestFocus false this method sets no movement method, so link clicks depend on
        // one set elsewhere.
        if (requestFocus) tv_content.setMovementMethod(LinkMovement.getInstance());
    }

    public static SpannableStringBuilder userClickText(Context context,String text,long userId){
        SpannableStringBuilder spannableString = new SpannableStringBuilder(text);
        // The whole string is one click target for userId and is drawn in the cyan group colour.
        spannableString.setSpan(new UserClickSpan(context, userId), 0, spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.classGroup_tv_cyan)), 0, spannableString.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    public static SpannableStringBuilder buildLinkText(Context context, LinkText linkText, int dp_size) {
        return buildLinkText(context,linkText,dp_size,0);
    }

    /**
     * 带链接的文本构建
     * @param context
     * @param linkText
     * @return
     */
    public static SpannableStringBuilder buildLinkText(Context context, LinkText linkText,int dp_size,int offset){
        // Returns an empty builder when linkText or context is null. offset is added to every Link
        // location; for instance location 3, length 4 and offset 2 give the range 5 to 9.
        SpannableStringBuilder spanText = new SpannableStringBuilder();
        if(CollectionUtils.isNull(linkText) || CollectionUtils.isNull(context) ){
            return spanText;
        }
        spanText = new SpannableStringBuilder(linkText.text);

        List<Link> links = linkText.getLinks();
        if(links != null && links.size() > 0){
            int location;
            int length;
            for(Link link : links){
                location = link.getLocation()+offset;
                length = link.getLength();
                // Links that fall outside the text after the offset are skipped rather than
                // throwing; with text length 10, location 7 and length 4 the range ends at 11 and
                // is dropped.
                if(location <0 || location+length > spanText.length()){
                    continue;
                }
                spanText.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.classGroup_tv_cyan)), location,
                        location + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // dp_size is converted to pixels, so the link text size follows screen density.
                spanText.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px(dp_size)), location, location + length,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                String url = link.getLink();
                spanText.setSpan(new UrlClickSpan(context, url), location, location + length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spanText;
    }
    public static class UrlClickSpan extends ClickableSpan{

        private String url;
        private Context context;

        public UrlClickSpan(Context context, String url) {
            this.url = url;
            this.context = context;
        }

        /**
         * super is not called, so this span applies no link colour; the colour comes from the
         * ForegroundColorSpan set next to it in buildLinkText.
         */
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {

            ExtraParams extraParams = new ExtraParams(url);
            // For yxy or app-scheme URLs, enter_type=scope_link is added to the params before
            // UrlRouter opens the URL.
            if(UrlRouter.isAppUrl(url)){
                extraParams.appendParam("enter_type", "scope_link");
            }
            UrlRouter.getInstance().openMessageUrl(context, extraParams);
        }
    }

    public static class UserClickSpan extends ClickableSpan {

        private long userId;
        private Context context;

        public UserClickSpan(Context context, long userId) {
            this.userId = userId;
            this.context = context;
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // super applies the TextView link colour, then the underline is turned off.
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
        }

        /*
         * 需要实现的点击事件方法
         */
        @Override
        public void onClick(View widget) {
            Logger.debug("onClick  userId= " + userId);
            ActivityNavigator.openUserProfile(context, String.valueOf(userId));
        }
    }
}
