/*
 * Shows how far one school notice has been read and answered, for the notice id passed in the
 * launching intent. On start it requests the notice's feedback from RequestManager and stores the
 * view rate, feedback rate and need-feedback flag. showFeedback then picks one of two layouts.
 * With no per-person entries it shows a circular progress bar, animated by messages to a Handler.
 * Otherwise it fills a list split into read and unread sections. The animation state is kept in
 * displayedRate and moves step by step toward viewRate.
 */
package com.qualatec.cloudcampus.module.notice;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.FeedbackAdapter;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.progress.HoloCircularProgressBar;
import com.qualatec.thrift.cloudcampus.GetSchoolNoticeFeedBackRsp;
import com.qualatec.thrift.cloudcampus.SchoolNoticeFeedback;
import com.qualatec.thrift.cloudcampus.UpdateType;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.apache.thrift.TBase;

public class SchoolNoticeFeedbackActivity extends TitleActivity {

    /**
     * Intent extra key for the notice id; a missing extra falls back to 0 in onInitData.
     */
    public static final String NOTICE_ID = "notice_id";
    private long noticeId;
    /**
     * Fractions from the response, where 1.0 means 100%; the prompt and progress text multiply
     * them by 100.
     */
    private double feedbackRate;
    private double viewRate;
    /**
     * Value currently drawn by the progress bar. The animation starts it at 0 and raises it until
     * it equals viewRate.
     */
    private double displayedRate = 0d;
    private List<SchoolNoticeFeedback> feedbackList;
    private FeedbackAdapter adapter;

    /**
     * Number of entries counted as read by classifyFeedback, used in the section headers as
     * "read/total".
     */
    private int readCount;
    private boolean needFeedback = false;

    /**
     * Adapter rows for the two sections, rebuilt from feedbackList on each showFeedback call.
     */
    private List<ItemInfo> readList = new ArrayList<>();
    private List<ItemInfo> unreadList = new ArrayList<>();

    @Bind(R.id.textview_rate)
    TextView textViewRate;
    @Bind(R.id.listView_school_feedback)
    ListView mListView;
    @Bind(R.id.ll_school_feedback)
    View ll_gridLayout;
    @Bind(R.id.rl_school_feedback)
    View rl_progressLayout;
    @Bind(R.id.tv_school_feedback_prompt)
    TextView mprogress_prompt;

    private HoloCircularProgressBar progressBar;
    private static final int UPDATE_RATE_WHAT = 10021;
    /**
     * Milliseconds between animation steps once the first step has run.
     */
    private static final int UPDATE_RATE_DELAY = 8;

    private final FeedbackHandler handler = new FeedbackHandler(this);

    /**
     * Holds the activity through a WeakReference so queued animation messages do not keep a
     * finished activity alive. Messages that arrive after the activity is collected are dropped.
     */
    private static class FeedbackHandler extends Handler {

        private WeakReference<SchoolNoticeFeedbackActivity> activityRef;

        public FeedbackHandler(SchoolNoticeFeedbackActivity activity) {
            this.activityRef = new WeakReference<SchoolNoticeFeedbackActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if (activityRef.get() != null) {
                switch (msg.what) {
                    case UPDATE_RATE_WHAT: {
                        // Each UPDATE_RATE_WHAT message runs one animation step, and that step
                        // queues the next one if needed.
                        activityRef.get().noteFragmentStateNotSaved();
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleText(getString(R.string.notice_feedback));
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        noticeId = getIntent().getLongExtra(NOTICE_ID, 0L);
        feedbackList = new ArrayList<SchoolNoticeFeedback>();
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // The progress bar has no @Bind field, so it is looked up directly by id.
        progressBar = (HoloCircularProgressBar) findViewById(R.id.holoCircularProgressBar);
        adapter = new FeedbackAdapter(this);
        // The adapter is attached before loadConfig so showFeedback can fill it when the response
        // arrives.
        mListView.setAdapter(adapter);
        loadConfig();
    }

    /**
     * Shows a progress dialog and requests the feedback for noticeId; the dialog is dismissed on
     * both success and error.
     */
    private void loadConfig() {
        showProgressDialog(R.string.homework_feedback_request);
        RequestManager.getInstance().getSchoolNoticeFeedBack(new RequestManager.ResponseCallback() {
            @Override
            public void onResponse(TBase rsp) {
                onFeedbackLoaded((GetSchoolNoticeFeedBackRsp) rsp);
            }

            @Override
            public void onErrorResponse(String err, int statusCode) {
                dismissProgressDialog();
                ToastUtils.show(err);
            }

            public void onFeedbackLoaded(GetSchoolNoticeFeedBackRsp rsp) {
                // The rates and flag are stored before showFeedback, because it reads these fields
                // rather than the response.
                feedbackRate = rsp.rate;
                viewRate = rsp.getViewRate();
                needFeedback = rsp.isNeedFeedback();
                showFeedback(rsp);
                dismissProgressDialog();
            }

        }, noticeId);
    }


    private void showFeedback(GetSchoolNoticeFeedBackRsp rsp) {
        // Clears the previous lists first, so repeated loads do not duplicate rows. A null
        // feedback list from the response is treated as empty.
        feedbackList.clear();
        readList.clear();
        unreadList.clear();
        if (rsp.getFeedBackList() != null) {
            feedbackList.addAll(rsp.getFeedBackList());
        }
        if (CollectionUtils.isEmpty(feedbackList)) {
            rl_progressLayout.setVisibility(View.VISIBLE);
            ll_gridLayout.setVisibility(View.INVISIBLE);
            if (viewRate > 0) {
                // Starts the progress animation after 200 ms instead of setting the value
                // directly.
                handler.sendEmptyMessageDelayed(UPDATE_RATE_WHAT, 200);
            } else {
                progressBar.setProgress((float) 0);
                textViewRate.setText("0%");
            }
            if (needFeedback) {
                // Rates are printed as whole percentages with %.0f; for example, a viewRate of
                // 0.456 gives 45.6, shown as "46". The feedback prompt includes both rates, while
                // the read prompt includes only the view rate.
                mprogress_prompt.setText(String.format(getResources().getString(R.string.tv_school_feedback_prompt), String.format("%.0f", ((float) viewRate * 100F)), String.format("%.0f", ((float) feedbackRate * 100F))));
            } else {
                mprogress_prompt.setText(String.format(getResources().getString(R.string.tv_school_read_prompt), String.format("%.0f", ((float) viewRate * 100F))));
            }
        } else {
            rl_progressLayout.setVisibility(View.INVISIBLE);
            ll_gridLayout.setVisibility(View.VISIBLE);
            // Each section is added only if it has rows, as a header row followed by its entries.
            // For example, with 5 entries and 3 read, the headers begin "3/5" and "2/5".
            classifyFeedback(feedbackList);
            if (CollectionUtils.isNotEmpty(readList)) {
                ItemInfo info = new ItemInfo();
                info.title = String.format("%d/%d", readCount, feedbackList.size()) + getResources().getString(R.string.feedback_read);
                adapter.addNotice(info);
                adapter.addNotices(readList);
            }
            if (CollectionUtils.isNotEmpty(unreadList)) {
                ItemInfo info2 = new ItemInfo();
                info2.title = String.format("%d/%d", feedbackList.size() - readCount, feedbackList.size()) + getResources().getString(R.string.feedback_unread);
                adapter.addNotice(info2);
                adapter.addNotices(unreadList);
            }
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps each feedback entry to an ItemInfo, with selected set from finished and enabled from
     * viewed. An entry counts as read when either flag is set, and as unread only when both are
     * false.
     */
    private void classifyFeedback(List<SchoolNoticeFeedback> feedbackList) {
        for (SchoolNoticeFeedback f : feedbackList) {
            ItemInfo info = new ItemInfo();
            info.title = f.getName();
            info.selected = f.isFinished();
            info.enabled = f.isIsView();
            if (info.selected || info.enabled) {
                readCount++;
                readList.add(info);
            } else {
                unreadList.add(info);
            }
        }
    }
    @Override
    public int getContentView() {
        return R.layout.activity_schoolnotice_feedback;
    }
    @Override
    public void onLeftClick(View view) {
        finish();
    }
    @Override
    public List<UpdateType> needConfig() {
        // Declares the single update type this screen asks for: the address book update.
        List<UpdateType> types = new ArrayList<UpdateType>();
        types.add(UpdateType.UpdateAddressBook);
        return types;
    }

    /**
     * Runs one animation step. The step size depends on how far the animation has got, measured as
     * displayedRate / viewRate rounded to two decimals. For example, with viewRate 0.5 and
     * displayedRate 0.1 the ratio is 0.2, so the step is 0.01 and the value becomes 0.11. At
     * displayedRate 0.2 the ratio is 0.4, so the step is 0.03.
     */
    private void noteFragmentStateNotSaved() {
        if (viewRate > displayedRate) {
            float scaledRate = Math.round(displayedRate / viewRate * 100) / 100F;
            double stepRate = 0.01d;
            if (0.25f < scaledRate) {
                stepRate = 0.03f;
            } else if (0.75f < scaledRate) {
                stepRate = 0.06f;
            }
            displayedRate += stepRate;
            // Clamps the overshoot of the last step, so the bar and text end exactly at viewRate.
            if (displayedRate > viewRate) {
                displayedRate = viewRate;
            }

            progressBar.setProgress((float) displayedRate);
            textViewRate.setText(String.format("%.0f", (displayedRate * 100)) + "%");
        }
        // Queues the next step every 8 ms until displayedRate reaches viewRate, which ends the
        // loop.
        if (displayedRate < viewRate) {
            handler.sendEmptyMessageDelayed(UPDATE_RATE_WHAT, UPDATE_RATE_DELAY);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops any queued animation step so the loop stops once the activity is destroyed.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

}
