package com.qualatec.cloudcampus.module.homeworkCheck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatec.thrift.homeworkcheck.ServiceStatus;

/**
 * The page shown when there are no checked homeworks: what the homework check service state
 * means for the user (0 not opened, 1 opened, 3 expired) and the service number.
 */
public class HomeworkCheckUnPaidLayout extends LinearLayout {
    private final TextView messageView;
    private final TextView serviceView;

    public HomeworkCheckUnPaidLayout(Context context) {
        this(context, null);
    }

    public HomeworkCheckUnPaidLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        addView(messageView);
        serviceView = new TextView(context);
        serviceView.setGravity(Gravity.CENTER);
        addView(serviceView);
    }

    public void setUI(ServiceStatus status) {
        messageView.setText(HomeworkCheckHeadLayout.stateText(status.state));
        serviceView.setText(status.huoyanId > 0 ? "服务编号：" + status.huoyanId : "");
    }
}
