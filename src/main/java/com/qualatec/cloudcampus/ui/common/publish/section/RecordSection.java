/*
 * Lets the user attach one voice recording to a post. Tapping the label opens RecorderActivity,
 * either to record when no file is held or to replay the held file, and the result comes back
 * through handleResult. The path and duration live in fields: they are shown as a formatted
 * length, cleared by the confirmed delete button and returned by collectData. Each change posts a
 * PublishStateEvent so the host can re-check hasContent.
 */
package com.qualatec.cloudcampus.ui.common.publish.section;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import logging.core.Logger;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.model.PublishStateEvent;
import com.qualatec.cloudcampus.media.RecorderActivity;

import org.greenrobot.eventbus.EventBus;

/**
 * desc: 录音相关，文件路径，时长
 *
 */
public class RecordSection extends PublishSection {

    TextView recordText;

    View deleteButton;

    String filePath;//录音文件路径
    int duration;//录音时长

    public RecordSection(Activity activity, int type, int stubId) {
        super(activity, type, stubId);
    }

    @Override
    public void initView() {
        recordText = (TextView) stubView.findViewById(R.id.publish_record);
        recordText.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent;
                // An empty path starts a fresh recording; otherwise the extras open the recorder
                // in listening mode on the saved file and its length.
                if (CollectionUtils.isEmpty((CharSequence)filePath)){
                    intent = new Intent(activity, RecorderActivity.class);
                    activity.startActivityForResult(intent, type);
                }else{
                    intent = new Intent(activity, RecorderActivity.class);
                    intent.putExtra("Test_Listening",true);
                    intent.putExtra("file_path",filePath);
                    intent.putExtra("audio_time",duration);
                    activity.startActivityForResult(intent, type);
                }
            }
        });

        deleteButton = stubView.findViewById(R.id.publish_record_delete);
        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                DialogUtils.showConfirmDialog(activity, "\u662f\u5426\u786e\u8ba4\u5220\u9664\uff1f", new DialogUtils.ConfirmListener() {

                    @Override
                    public void onCancel() {

                    }

                    @Override
                    public void onConfirm() {
                        // Clearing to an empty string makes hasContent false, and updateView then
                        // restores the default label and hides the delete button.
                        filePath = "";
                        duration = 0;
                        updateView();
                    }
                });
            }
        });
    }

    @Override
    public void handleResult(int requestCode, Intent data) {
        Logger.log("onActivityResult:"+requestCode+","+data);
        // Only a code equal to Activity.RESULT_OK reads the path and duration extras, with
        // duration defaulting to 0; any other code closes the host activity.
        if (requestCode == Activity.RESULT_OK){
            filePath = data.getStringExtra("Recorder_File_Path");
            duration = data.getIntExtra("Recorder_Time",0);
            updateView();
        }else{
            activity.finish();
        }
    }

    @Override
    public boolean hasContent() {
        return CollectionUtils.isNotEmpty(filePath);
    }

    @Override
    public Bundle collectData() {
        Bundle data = new Bundle();
        data.putString("filePath", filePath);
        data.putInt("during",duration);
        return data;
    }

    private void updateView(){
        if (CollectionUtils.isNotEmpty(filePath)){
            // With a zero duration the label keeps its previous text and only the delete button is
            // shown.
            if (duration > 0)
                recordText.setText(formatDuration(duration));
            deleteButton.setVisibility(View.VISIBLE);
        }else{
            recordText.setText(R.string.recorder);
            deleteButton.setVisibility(View.GONE);
        }
        // Posted after every change, including a delete, so listeners see the new hasContent
        // state.
        EventBus.getDefault().post(new PublishStateEvent());
    }

    private String formatDuration(int duration){
        // Minutes appear only from 60 seconds up: 75 gives 1'15'' and 42 gives 42''.
        return new StringBuilder().append(duration/60 > 0 ? duration/60+"'" : "").append(duration%60).append("''").toString();
    }
}
