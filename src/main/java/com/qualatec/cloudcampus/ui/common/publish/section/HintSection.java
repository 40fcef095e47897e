/*
 * A publish section that only displays a prompt: it fills its text view with the host activity's
 * publish hint, always counts as having content, and contributes no data.
 */
package com.qualatec.cloudcampus.ui.common.publish.section;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.qualatec.cloudcampus.R;

/**
 * desc: 显示发布提示
 *
 */
public class HintSection extends PublishSection {

    TextView hintText;

    public HintSection(Activity activity, int type, int stubId) {
        super(activity, type, stubId);
    }

    @Override
    public void initView() {
        hintText = (TextView) stubView.findViewById(R.id.publish_hint);
        hintText.setText(activity.getPublishHint());
    }

    @Override
    public boolean hasContent() {
        return true;
    }

    @Override
    public Bundle collectData() {
        return null;//提示部分无返回数据
    }
}
