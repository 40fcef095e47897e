/*
 * Plain text input section. It applies the host activity's optional input hint and posts a
 * PublishStateEvent after every edit so the host can re-evaluate. It counts as having content once
 * any character is typed and returns the text under the key "text".
 */
package com.qualatec.cloudcampus.ui.common.publish.section;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.model.PublishStateEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * desc: 文本
 *
 */
public class TextSection extends PublishSection {

    EditText textInput;

    public TextSection(Activity activity, int type, int stubId) {
        super(activity, type, stubId);
    }

    @Override
    public void initView() {
        textInput = (EditText) stubView.findViewById(R.id.publish_text);
        // A hint id of zero or less means the host supplies none, which leaves the layout's own
        // hint in place.
        if (activity.getTextInputHint() > 0){
            textInput.setHint(activity.getTextInputHint());
        }
        textInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                EventBus.getDefault().post(new PublishStateEvent());
            }
        });
    }

    @Override
    public boolean hasContent() {
        return textInput.getText().length() > 0;
    }

    @Override
    public Bundle collectData() {
        Bundle data = new Bundle();
        // String.valueOf turns the Editable into a plain String for the bundle.
        data.putString("text", String.valueOf(textInput.getText()));
        return data;
    }
}
