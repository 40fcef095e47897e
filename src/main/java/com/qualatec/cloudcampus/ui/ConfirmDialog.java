/*
 * A modal dialog that shows a text passed in as updateLog, with a confirm label and a cancel
 * image, and reports which one the user tapped to a ConfirmDialogListener. The constructor only
 * stores the text, and the views are built in onCreate. setCallback must be called before the
 * dialog can be tapped, because both clicks call the listener directly.
 */
package com.qualatec.cloudcampus.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.qualatec.cloudcampus.R;

public class ConfirmDialog extends Dialog {

    private Context context;
    private String updateLog;
    private ConfirmDialogListener callback;

    public ConfirmDialog(Context context, String updateLog) {
        super(context, R.style.dialog);
        this.context = context;
        this.updateLog = updateLog;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    /**
     * 初始化界面的确定和取消监听器
     */
    public void initViews() {
        LayoutInflater from = LayoutInflater.from(context);
        View view = from.inflate(R.layout.dialog_update, null);
        setContentView(view);
        // Touches outside are ignored, but the back key can still cancel the dialog, and that path
        // calls neither onConfirm nor onCancel.
        setCanceledOnTouchOutside(false);
        TextView update_log = (TextView) view.findViewById(R.id.dialog_update_log);
        TextView update_confirm = (TextView) view.findViewById(R.id.dialog_update_confirm);
        ImageView update_cancel = (ImageView) view.findViewById(R.id.dialog_update_cancel);
        update_log.setText(updateLog);
        update_confirm.setOnClickListener(new ButtonListener());
        update_cancel.setOnClickListener(new ButtonListener());
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        DisplayMetrics d = context.getResources().getDisplayMetrics();
        // Width is 80% of the screen width, truncated to an int: a 1080-pixel-wide display gives
        // 864 pixels.
        lp.width = (int) (d.widthPixels * 0.8);
        dialogWindow.setAttributes(lp);
    }


    /**
     * 设置监听器
     */
    public void setCallback(ConfirmDialogListener callback) {
        this.callback = callback;
    }

    /**
     * One listener class serves both buttons and tells them apart by view id; an id other than the
     * two listed does nothing.
     */
    private class ButtonListener implements View.OnClickListener {

        @Override
        public void onClick(View arg0) {
            switch (arg0.getId()) {
                case R.id.dialog_update_confirm:
                    // The listener runs before dismiss, so it sees the dialog still showing.
                    callback.onConfirm();
                    ConfirmDialog.this.dismiss();
                    break;

                case R.id.dialog_update_cancel:
                    callback.onCancel();
                    ConfirmDialog.this.dismiss();
                    break;
            }
        }
    }

    public interface ConfirmDialogListener {
        void onConfirm();

        void onCancel();
    }
}
