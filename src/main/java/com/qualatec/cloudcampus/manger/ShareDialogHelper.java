/*
 * Shows a bottom-anchored grid dialog of share targets and, when one is tapped, starts a share
 * through the Umeng ShareAction API. A Builder collects the title, text, target URL, optional
 * image path and the item list, and build() hands these to a helper that copies the items. show()
 * stores the context and listener and opens a new ShareDialog, whose onCreate binds the items to a
 * GridView and registers the helper as its click listener. onItemClick maps the tapped label to a
 * SHARE_MEDIA platform, then notifies the caller and dismisses the dialog.
 */
package com.qualatec.cloudcampus.manger;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.DrawableRes;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.List;

public class ShareDialogHelper implements AdapterView.OnItemClickListener {
    /**
     * The helper's own copy of the Builder's items, filled once in the constructor, so adding or
     * clearing items on the Builder after build() does not change an existing helper; grid
     * positions index directly into this list.
     */
    private List<ShareItem> items = new ArrayList<ShareItem>();
    /**
     * Set by show() and null before it; onItemClick needs it to be an Activity to share anything.
     */
    private Context context;
    private ShareItemClickListener listener;
    /**
     * Replaced with a fresh dialog on each show(), and dismissed by onItemClick.
     */
    private ShareDialog dialog;
    /**
     * Share content is read from the builder at click time, not copied, so setters called on the
     * Builder after build() still change what is shared.
     */
    private Builder builder;

    private ShareDialogHelper(Builder builder, List<ShareItem> items) {
        this.items.addAll(items);
        this.builder = builder;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    /**
     * Reads the app ids and secrets from string resources and registers them in the Umeng
     * PlatformConfig for the WeChat and QQ Zone platforms used by the share targets below.
     */
    public static void registerPlatforms(Context context) {
        PlatformConfig.setWeixin(context.getResources().getString(R.string.wx_share_id), context.getResources().getString(R.string.wx_share_secret));

        PlatformConfig.setQQZone(context.getResources().getString(R.string.qq_share_id), context.getResources().getString(R.string.qq_share_key));
    }

    /**
     * The listener may be null; onItemClick checks for it before calling.
     */
    public void show(Context context, ShareItemClickListener listener) {
        this.listener = listener;
        this.context = context;
        dialog = new ShareDialog(context);
        dialog.show();
    }

    /**
     * Falls back to the position as text when the list is empty or the index is out of range, so
     * with the four default items position 7 yields "7".
     */
    public String getItemName(int position) {
        String name = String.valueOf(position);
        if (!CollectionUtils.isEmpty(items) && position >= 0 && position < items.size()) {
            name = items.get(position).label;
        }
        return name;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ShareAction is built from an Activity, so with any other context a tap does nothing: no
        // share, no listener call, and the dialog stays open.
        if (context instanceof Activity) {
            ShareListener myShareListener = new ShareListener();
            ShareAction shareAction = new ShareAction((Activity) context);
            UMImage umImage;
            // When no image path was set, the bundled app logo drawable is attached instead.
            if (CollectionUtils.isTextEmpty(builder.imagePath)) {
                umImage = new UMImage(context,R.drawable.app_share_logo);
            } else {
                umImage = new UMImage(context,builder.imagePath);
            }
            shareAction.withTitle(builder.title).withText(builder.text)
                    .withTargetUrl(builder.targetUrl).withMedia(umImage)
                    .setCallback(myShareListener);
            // Dispatch is by label text, so an item added through addItem with any other label
            // reaches the default branch and shares nothing, while the caller's listener is still
            // called and the dialog still closes.
            switch (items.get(position).label) {
                case "微信好友":
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN).share();
                    break;
                case "朋友圈":
                    shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).share();
                    break;
                case "班级圈":

                    break;
                case "QQ好友":
                    shareAction.setPlatform(SHARE_MEDIA.QQ).share();
                    break;
                case "QQ空间":
                    shareAction.setPlatform(SHARE_MEDIA.QZONE).share();
                    break;
                default:
                    break;
            }
            // Called after the share has been started, not after it completes; completion is only
            // logged by ShareListener.
            if (listener != null) {
                listener.onItemClick(parent, view, position, id);
            }

            dialog.dismiss();
        }
    }

    /**
     * Only logs the outcome of each share; results are not passed back to the caller.
     */
    public class ShareListener implements UMShareListener {

        @Override
        public void onResult(SHARE_MEDIA platform) {
            timber.log.Timber.d("share success: " + platform);
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            timber.log.Timber.d("share error: " + platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            timber.log.Timber.d("share cancel: " + platform);
        }
    }


    public static class Builder {
        int maxItems = 10;
        List<ShareItem> items = new ArrayList<ShareItem>();
        int imageResId;
        String text;
        String imagePath;
        String content;
        String targetUrl;
        String title;

        /**
         * The four default targets appear in this order in the grid; call clearItems() first to
         * replace them entirely.
         */
        public Builder() {
            // 默认包含四种分享
            items.add(new ShareItem(R.drawable.umeng_socialize_wechat, "微信好友"));
            items.add(new ShareItem(R.drawable.umeng_socialize_wxcircle, "朋友圈"));
            items.add(new ShareItem(R.drawable.umeng_socialize_qq_on, "QQ好友"));
            items.add(new ShareItem(R.drawable.umeng_socialize_qzone_on, "QQ空间"));


        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setTargetUrl(String targetUrl) {
            this.targetUrl = targetUrl;
            return this;
        }

        public Builder setContent(String content) {
            this.content = content;
            return this;
        }

        public Builder setImagePath(String imagePath) {
            this.imagePath = imagePath;
            return this;
        }

        public Builder setImageResId(@DrawableRes int imageResId) {
            this.imageResId = imageResId;
            return this;
        }

        public Builder setText(String text) {
            this.text = text;
            return this;
        }

        public Builder addItem(@DrawableRes int iconRes, String label) {
            items.add(new ShareItem(iconRes, label));
            return this;
        }

        /**
         * index goes straight to List.add, so it must lie in 0 to the current item count, or an
         * IndexOutOfBoundsException is thrown.
         */
        public Builder addItemAt(@DrawableRes int iconRes, String label, int index) {
            items.add(index, new ShareItem(iconRes, label));
            return this;
        }

        public Builder clearItems() {
            items.clear();
            return this;
        }

        /**
         * The helper copies this list, so one Builder can build several helpers.
         */
        public ShareDialogHelper build() {
            return new ShareDialogHelper(this, items);
        }
    }

    private class ShareDialog extends AlertDialog {
        protected ShareDialog(Context context) {
            super(context);
        }

        protected ShareDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
            super(context, cancelable, cancelListener);
        }

        protected ShareDialog(Context context, int theme) {
            super(context, theme);
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.share_layout);


            Window window = this.getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // The window is anchored to the bottom of the screen, stretched to full screen width,
            // and given a transparent background so only the layout's own drawing shows.
            window.setGravity(Gravity.BOTTOM);
            Rect rect = new Rect();
            View view = window.getDecorView();
            view.getWindowVisibleDisplayFrame(rect);

            params.width = DisplayUtils.getScreenWidth();
            window.setBackgroundDrawableResource(android.R.color.transparent);
            window.setAttributes(params);

            GridView gridView = (GridView) findViewById(R.id.share_grid_view);
            // Each cell is forced square with a side of a quarter of the screen width, e.g. 270 px
            // on a 1080 px wide screen, and shows the item's icon and label.
            gridView.setAdapter(new BaseListAdapter<ShareItem>(getContext(), R.layout.item_share_layout, items) {
                @Override
                protected void bindItem(AdapterViewHolder holder, ShareItem item) {
                    LinearLayout layout = (LinearLayout) holder.getView(R.id.share_layout);
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) layout.getLayoutParams();
                    params.height = params.width = DisplayUtils.getScreenWidth() / 4;
                    layout.setGravity(Gravity.CENTER);
                    layout.setLayoutParams(params);
                    holder.setImageDrawable(R.id.share_image, ShareDialog.this.getContext().getResources().getDrawable(item.iconRes));
                    holder.setText(R.id.share_plate_form, item.label);
                }
            });

            // Routes grid taps to the enclosing helper's onItemClick, which reads the helper's
            // items and builder.
            gridView.setOnItemClickListener(ShareDialogHelper.this);

        }
    }

    /**
     * Lets the caller react to a tap after the share has been started.
     */
    public interface ShareItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private static class ShareItem {
        int iconRes;
        String label;
        int order;

        ShareItem(int iconRes, String label) {
            this.iconRes = iconRes;
            this.label = label;
            this.order = order++;
        }
    }

}
