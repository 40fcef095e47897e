/*
 * Screen shown after an activity is published, offering to share it. onInitData reads the Share
 * passed as the "share" intent extra. The share button builds a dialog from that Share's title,
 * URL, summary and cover image. Logged-in users who are not visitors also get a class-feed entry,
 * which posts the activity to the feed instead of sending it to an external target. Pressing back
 * opens the class activity list and reports that no invite was sent.
 */
package com.qualatec.cloudcampus.module.feed.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import butterknife.OnClick;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.manger.EventReporter;
import com.qualatec.cloudcampus.manger.ShareDialogHelper;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ActivityNavigator;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.thrift.cloudcampus.LinkText;
import com.qualatec.thrift.cloudcampus.PostFeedRsp;
import com.qualatec.thrift.cloudcampus.Share;
import com.umeng.socialize.UMShareAPI;

import rx.functions.Action1;

/** <pre>
 *      desc   : 活动发布成功后分享页
 * </pre> */
public class AmusementShareActivity extends TitleActivity {

    private Share shareInfo;

    @Override
    public void onInitTitle() {
        setTitleText("活动发布成功");
        setBackBtn();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Read once here. share uses it both for the dialog content and for the feed post.
        shareInfo = (Share) getIntent().getSerializableExtra("share");
    }

    @Override
    public void onLeftClick(View view) {
        // Back goes to the class activity list rather than the previous screen, and is counted as
        // finishing without inviting.
        ActivityNavigator.openClassAmusementList(this);
        UmengEvent.AMUSEMENT_PUBLISH_SUCCESS_AND_NO_INVITE.reportEvent();
        finish();
    }

    @Override
    public int getContentView() {
        return R.layout.activity_amusement_share;
    }

    @OnClick(R.id.tv_amusement_share)
    public void share(View view) {
        ShareDialogHelper.Builder builder = ShareDialogHelper.newBuilder()
                .setTitle(shareInfo.getTitle())
                .setTargetUrl(shareInfo.getShareURL())
                .setText(shareInfo.getSummary())
                .setImagePath(shareInfo.getCoverURL());

        // 如果是游客登录或者未登录,那么不显示分享到班级圈
        if(!AccountManager.getInstance().isVisitor() && isLogin ){
            // The extra entry is added after the builder's other settings. The click handler below
            // identifies it by position 4.
            builder.addItem(R.drawable.share_class, "班级圈");
        }
        final ShareDialogHelper dialog = builder.build();
        dialog.show(this, new ShareDialogHelper.ShareItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every tap is reported with the tapped item's name before the chosen target is
                // handled.
                UmengEvent.AMUSEMENT_PUBLISH_SUCCESS_AND_INVITE.reportEventWithType(dialog.getItemName(position));
                if (position == 4) {//分享到班级圈
                    // Posts a feed with fixed link text and this Share attached. Only a toast
                    // reports whether it succeeded or failed.
                    RequestManager.getInstance().postFeed(new LinkText("我创建了一个新活动，快来参加吧！"), null, 0L, 0L, 1
                            , shareInfo)
                            .subscribe(new Action1<PostFeedRsp>() {
                                @Override
                                public void call(PostFeedRsp postFeedRsp) {
                                    ToastUtils.show("分享成功");
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    ToastUtils.show("分享失败");
                                }
                            });
                } else {//分享到好友
                    // External targets only log a generic share event here.
                    EventReporter.reportEvent("activity_share",null);
                }
            }
        });


    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the Umeng share SDK, which needs them for screens it opened
        // during sharing.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
