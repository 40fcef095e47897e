/*
 * Screen that turns the user's credit balance into an exchange of 50, 100 or 200. On start it
 * reads the balance from the launching intent, shows it and requests the exchange scale from
 * RequestManager. The scale, or 0 after an error, then drives the prompt, whether the button is
 * enabled and the radio listener. Submitting sends the selected amount and subtracts the credits
 * the reply reports. It then refreshes the display and posts an ExchangePointCardEvent on the
 * default EventBus. The three long fields are shared by every callback here.
 */
package com.qualatec.cloudcampus.ui.me;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioGroup;
import android.widget.TextView;

import logging.core.Logger;

import butterknife.Bind;
import butterknife.OnClick;

import com.qualatec.appframework.util.DialogUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.model.ExchangePointCardEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.thrift.cloudcampus.ExchangeScaleRsp;
import com.qualatec.thrift.cloudcampus.ExchangeUserCreditRsp;

import org.apache.thrift.TBase;
import org.greenrobot.eventbus.EventBus;

/**
 * 卡牌兑换
 */
public class ExchangeActivity extends TitleActivity {
    private static final String TAG = ExchangeActivity.class.getSimpleName();

    /**
     * Amount picked on the radio group. loadConfig sets it to 50, and it is the value sent with
     * the exchange request.
     */
    private long selectedAmount;
    /**
     * Current balance, shown in tvTotalCredit and reduced after each successful exchange.
     */
    private long credit;
    /**
     * Credits needed per unit of amount. A value of 0 means unknown, which disables the button and
     * makes the prompt show 0.
     */
    private long exchangeScale;

    @Bind(R.id.tv_total_credit)
    TextView tvTotalCredit;

    @Bind(R.id.tv_exchange_prompt)
    TextView tvExchangePrompt;

    @Bind(R.id.btn_exchange)
    Button exchangeBtn;

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleText("兑换");
    }

    @Override
    public int getContentView() {
        return R.layout.activity_exchange;
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        credit = getIntent().getLongExtra("pointCardOfCount", 0);
        // A missing extra already gives 0, and -1 is also shown and compared as 0.
        if (credit == -1){
            credit = 0;
        }
        tvTotalCredit.setText(credit + "");
        showProgressDialog(R.string.exchange_data_loading);
        RequestManager.getInstance().exchangeScale(new RequestManager.ResponseCallback() {
            @Override
            public void onResponse(TBase response) {
                ExchangeScaleRsp rsp = (ExchangeScaleRsp) response;
                onScaleLoaded(rsp);
            }

            public void onScaleLoaded(ExchangeScaleRsp rsp) {
                // With a null response the progress dialog stays open and loadConfig does not run,
                // so the prompt and the radio listener are not set up.
                if (rsp != null) {
                    dismissProgressDialog();
                    exchangeScale = rsp.scale;
                    loadConfig();
                }
            }

            @Override
            public void onErrorResponse(String error, int errno) {
                dismissProgressDialog();
                ToastUtils.show("兑换数据加载失败！");
                // After a failure the screen still initialises, but with scale 0 the button stays
                // disabled and the prompt shows 0.
                exchangeScale = 0;
                loadConfig();
            }
        });
    }

    private void loadConfig() {

        // The selection starts at 50 before the button state is computed from it.
        selectedAmount = 50;
        tvExchangePrompt.setText(String.format(getString(R.string.exchange_how_much_money), noteFragmentStateNotSaved()));
        initSwipeBack();
        initListener();
    }

    /**
     * Returns the largest of 200, 100 or 50 whose cost (amount × scale) the balance covers, or 0
     * when none fits or the scale is 0. Example: scale 10, credit 1500 fails 1500 ≥ 2000 and
     * passes 1500 ≥ 1000, giving 100.
     */
    private int noteFragmentStateNotSaved() {
        int result = 0;
        if(exchangeScale != 0){
            if(credit >= 200 * exchangeScale){
                result = 200;
            }else if(credit >= 100 * exchangeScale){
                result = 100;
            }else if(credit >= 50 * exchangeScale){
                result = 50;
            }
        }
        return result;
    }

    private void initSwipeBack() {
        // Integer division enables the button only when credit ≥ selectedAmount × scale, and the
        // scale check comes first so there is no division by zero. Example: credit 999, amount
        // 100, scale 10 gives 999/1000 = 0, so the button is disabled.
        if (exchangeScale != 0 && (credit / (selectedAmount * exchangeScale)) >= 1) {
            exchangeBtn.setEnabled(true);
        } else {
            exchangeBtn.setEnabled(false);
        }
    }

    private void initListener() {
        RadioGroup group = (RadioGroup) findViewById(R.id.RGroup_exchange);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedID) {
                // An unmatched id leaves selectedAmount unchanged, and the button state is
                // recomputed after any change.
                if (checkedID == R.id.Rbtn_exchange_50) {
                    selectedAmount = 50;
                } else if (checkedID == R.id.Rbtn_exchange_100) {
                    selectedAmount = 100;
                } else if (checkedID == R.id.Rbtn_exchange_200) {
                    selectedAmount = 200;
                }
                initSwipeBack();
            }
        });
    }

    /**
     * 兑换请求
     */
    @OnClick(R.id.btn_exchange)
    public void exchange(View v) {
        showProgressDialog("兑换中……");
        RequestManager.getInstance().exchangeUserCredit(new RequestManager.ResponseCallback() {
            @Override
            public void onResponse(TBase response) {
                ExchangeUserCreditRsp rsp = (ExchangeUserCreditRsp) response;
                handleExchangeResult(rsp);
            }

            public void handleExchangeResult(ExchangeUserCreditRsp rsp) {
                // Updates are skipped while the activity is finishing. A null response also leaves
                // the dialog open.
                if (rsp != null && !isFinishing()) {
                    dismissProgressDialog();
                    if (rsp.state) {
                        DialogUtils.showAlert(ExchangeActivity.this, null, getString(R.string.exchange_flower_success));
                        // The balance drops by the credits the server reports, not by
                        // selectedAmount × scale. The button and prompt are then recomputed from
                        // the new balance.
                        credit -= rsp.nCredits;
                        tvTotalCredit.setText(credit + "");
                        initSwipeBack();
                        tvExchangePrompt.setText(String.format(getString(R.string.exchange_how_much_money), noteFragmentStateNotSaved()));
                        Logger.debug("post ExchangePointCardEvent to PointCardActivity");
                        EventBus.getDefault().post(new ExchangePointCardEvent());
                    } else {
                        DialogUtils.showAlert(ExchangeActivity.this, null, getString(R.string.exchange_flower_failed));
                    }
                }
            }

            @Override
            public void onErrorResponse(String error, int errno) {
                if (!isFinishing()) {
                    dismissProgressDialog();
                    DialogUtils.showAlert(ExchangeActivity.this, null, getString(R.string.exchange_flower_error));
                }
            }
        }, selectedAmount);
    }
}
