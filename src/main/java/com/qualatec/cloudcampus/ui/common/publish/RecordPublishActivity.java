/*
 * Publish screen with hint, text and recording sections. It opens the recorder straight away, and
 * on a tap of the right button it turns the typed text and recorded file into a feed item. The
 * item is saved to the local database, posted on the event bus and passed to FeedTaskManager, and
 * then the screen closes. Leaving by the back key or left button asks for confirmation when any
 * required section has content.
 */
package com.qualatec.cloudcampus.ui.common.publish;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import logging.core.Logger;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.cloudcampus.media.RecorderActivity;
import com.qualatec.cloudcampus.model.AmusementFeedEvent;
import com.qualatec.cloudcampus.module.feed.bean.AmusementFeedBean;
import com.qualatec.cloudcampus.module.feed.bean.FakeFeed;
import com.qualatec.cloudcampus.module.feed.task.FeedTaskManager;
import com.qualatec.thrift.cloudcampus.Audio;
import com.qualatec.thrift.cloudcampus.LinkText;

import org.greenrobot.eventbus.EventBus;

import java.sql.SQLException;

/**
 * @描 述: 文字、声音组合的发布功能
 */
public class RecordPublishActivity extends BasePublishActivity {

    @Override
    public int getConfigLayouts() {
        return Config_Hint | Config_Text_Input | Config_Record_Input;
    }

    @Override
    public void onInitTitle() {
        super.onInitTitle();
        setRightText(R.string.activity_record_publish_commit);
        setTitleID(R.string.activity_record_publish_title);
    }

    private long activityId = 0;

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // Defaults to 0 when the extra is absent. The value is carried into the feed item.
        activityId = getIntent().getLongExtra("activityId", 0);

        // Config_Record_Input serves as the request code so that BasePublishActivity routes the
        // recorder's result to the record section.
        startActivityForResult(new Intent(this, RecorderActivity.class), Config_Record_Input);
    }

    @Override
    public int getTextInputHint() {
        return R.string.vote_audio_feed_publish_input_hint;
    }

    @Override
    public int getPublishHint() {
        return R.string.vote_feed_publish_tip;
    }

    @Override
    public int getValidateConfig() {
        // Both text and recording must have content for the right button to be enabled.
        return Config_Text_Input | Config_Record_Input;
    }

    @Override
    public void onRightClick(View v) {
        super.onRightClick(v);
        Logger.log("onRightClick to send audio feed");
        // Stops a second tap from starting another publish while this one runs.
        v.setClickable(false);
        loadConfig();
    }

    /**
     * Separate from the base class's private loadConfig. The keys "text", "filePath" and "during"
     * must match the ones the sections put in their Bundles.
     */
    private void loadConfig() {
        Bundle textBundle = getConfigValue(Config_Text_Input);
        String text = textBundle.getString("text");
        Bundle recordBundle = getConfigValue(Config_Record_Input);
        String filePath = recordBundle.getString("filePath");
        int duration = recordBundle.getInt("during");

        //1 create audio feed
        if (CollectionUtils.isNotEmpty(filePath)) {
            this.showProgressDialog("发布中");
            FeedTaskManager.getInstance().publishAmusement(buildAudioFeed(text, filePath, duration));
            this.dismissProgressDialog();
            finish();
        }
    }


    /**
     * Builds a fake audio feed, stores it locally and posts it as an event.
     */

    private AmusementFeedBean buildAudioFeed(String text, String filePath, int duration) {
        // build audio
        Audio audio = new Audio();
        audio.setAudioURL(filePath);
        audio.setDuration(duration);
        //create fake feed
        long timestamp = System.currentTimeMillis();
        // The timestamp is taken when the item is built, on the client.
        FakeFeed fakeFeed = new FakeFeed(AccountManager.getInstance().getCurrentUserInfo(), new LinkText(text), audio, timestamp, activityId);
        AmusementFeedBean amusementFeedBean = new AmusementFeedBean(fakeFeed);
        try {
            // createOrUpdate inserts the row or replaces an existing one. A SQL failure is only
            // printed, and the event and publish still go ahead.
            DatabaseHelper.getCurrent().getDao(AmusementFeedBean.class).createOrUpdate(amusementFeedBean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The event is posted whether or not the save succeeded.
        EventBus.getDefault().post(new AmusementFeedEvent(amusementFeedBean));
        return amusementFeedBean;
    }

    @Override
    public void onBackPressed() {
        confirmExit();
    }

    @Override
    public void onLeftClick(View v) {
        confirmExit();
    }

    private void confirmExit() {
        // hasContent is true if either the text or the recording is present. With neither, the
        // screen closes without asking.
        if (hasContent()) {
            DialogUtils.showConfirmDialog(RecordPublishActivity.this,
                    getString(R.string.record_publish_back_confirm),
                    new DialogUtils.ConfirmListener() {
                        @Override
                        public void onConfirm() {
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
        } else {
            finish();
        }
    }
}
