/*
 * Builds a centered column in code (message, consultation line and a hidden buy button), and setUI
 * fills all three from one service status. The message comes from
 * HomeworkCheckHeadLayout.stateText, so both views word the states alike.
 */
package com.qualatec.cloudcampus.module.homeworkCheck.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.jsbridge.WebActivity;
import com.qualatec.thrift.homeworkcheck.ServiceStatus;

/**
 * The page shown when there are no checked homeworks: what the homework check service state
 * means for the user (0 not opened, 1 opened, 3 expired), the consultation number and, while the
 * service is not opened, the way to buy it (the status's buy page).
 */
public class HomeworkCheckUnPaidLayout extends LinearLayout {
    private final TextView messageView;
    private final TextView serviceView;
    private final Button buyButton;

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
        buyButton = new Button(context);
        buyButton.setText(R.string.layout_open_privilege);
        buyButton.setVisibility(GONE);
        addView(buyButton);
    }

    public void setUI(final ServiceStatus status) {
        messageView.setText(HomeworkCheckHeadLayout.stateText(status.state));
        // The consultation line is shown only for a positive huoyanId, formatted into the string
        // resource as text; 0 or less leaves the line empty.
        serviceView.setText(status.huoyanId > 0 ? getResources().getString(R.string.huoyan_consultation_phone, "" + status.huoyanId) : "");
        // Visibility follows whether the status has a buy URL, not the state value.
        buyButton.setVisibility(status.isSetBuyURL() ? VISIBLE : GONE);
        // The listener is set on every call, even while the button is hidden. It keeps this
        // status, so a later setUI replaces it with the new one.
        buyButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                WebActivity.startWebActivity(getContext(), status.getBuyURL());
            }
        });
    }
}
