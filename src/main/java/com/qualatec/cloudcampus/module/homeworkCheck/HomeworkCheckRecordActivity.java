/*
 * Lists the user's checked homework records, loading them page by page from RequestManager and
 * choosing which child of the view flipper to show. loadPage stores the returned cursor and
 * load-more flag. handleReviewList then either fills homeworkList for the adapter or shows the
 * unpaid, empty or error child according to the service status. Each row formats date, state,
 * result counts, memo, voice comment and teacher progress, and hides the sections that have no
 * data. A RESULT_OK return from another screen, or a RefreshEvent, triggers a refresh.
 */
package com.qualatec.cloudcampus.module.homeworkCheck;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.model.RefreshEvent;
import com.qualatec.cloudcampus.manger.SoundPlayer;
import com.qualatec.cloudcampus.module.homeworkCheck.homeworkDetail.HomeworkCheckDetailActivity;
import com.qualatec.cloudcampus.view.image.ImageGridViewLinearLayout;
import com.qualatec.cloudcampus.module.homeworkCheck.view.VoiceButton;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.ExtraParams;
import com.qualatec.cloudcampus.utils.DisplayUtils;
import com.qualatec.cloudcampus.utils.UrlRouter;
import com.qualatec.cloudcampus.view.image.CircleUrlImageView;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.thrift.homeworkcheck.GetHomeworkReviewListRsp;
import com.qualatec.thrift.homeworkcheck.Homework;
import com.qualatec.thrift.homeworkcheck.PageData;
import com.qualatec.thrift.homeworkcheck.ServiceStatus;
import com.qualatec.thrift.homeworkcheck.SubjectInfo;
import com.qualatec.thrift.homeworkcheck.TeacherInfo;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

/**
 * 作业检查记录页面：有记录时显示列表，没有记录时按服务状态显示未付费页面或空页面
 */
public class HomeworkCheckRecordActivity extends BaseHomeworkPaidStatesActivity {

    /**
     * The list handed to the adapter. handleReviewList clears it on a refresh, appends on
     * load-more, and then notifies the adapter.
     */
    private List<Homework> homeworkList = new ArrayList<>();
    /**
     * Read from the enter_type extra and sent as the from parameter of the entry event on every
     * resume; it is null when the extra is absent.
     */
    private String enterType;
    /**
     * Request code for the detail screen; onActivityResult refreshes on RESULT_OK whatever the
     * request code is.
     */
    private static final int REQUEST_DETAIL = 100;

    @Override
    public void onInitTitle() {
        setTitleText("检查记录");
        setBackBtn();
    }

    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        enterType = getIntent().getStringExtra("enter_type");
        // Built here because the base onInitView attaches adapter to the recycler, so the adapter
        // must exist before that runs.
        adapter = new RecyclerAdapter<Homework>(this,
                R.layout.item_homework_check_record, homeworkList) {
            @Override
            protected void convert(RecyclerViewHolder holder, final Homework item) {
                TextView titleTV = (TextView) holder
                        .getView(R.id.homework_check_title);
                TextView stateTV = (TextView) holder
                        .getView(R.id.homework_check_state);
                ImageGridViewLinearLayout questionIV = (ImageGridViewLinearLayout) holder
                        .getView(R.id.homework_check_question_pic);
                VoiceButton commentAudioBT = (VoiceButton) holder
                        .getView(R.id.homework_check_comment_audio);
                CircleUrlImageView teacherAvatar = (CircleUrlImageView) holder
                        .getView(R.id.homework_check_teacher_avatar);
                TextView feedbackTV = (TextView) holder
                        .getView(R.id.homework_check_feedback_result);
                TextView levelTV = (TextView) holder
                        .getView(R.id.homework_check_feedback_level);
                TextView feedbackCommentsTV = (TextView) holder
                        .getView(R.id.homework_check_feedback_comment);
                TextView progressTV = (TextView) holder
                        .getView(R.id.homework_check_progress_consume);
                TextView memoTV = (TextView) holder.getView(R.id.homework_check_memo);
                LinearLayout teacherInfo = (LinearLayout) holder
                        .getView(R.id.homework_check_teacher_info);
                LinearLayout resultLayout = (LinearLayout) holder
                        .getView(R.id.homework_check_result_layout);
                LinearLayout feedback = (LinearLayout) holder
                        .getView(R.id.homework_check_feedback);

                final SubjectInfo subject = item.subject;
                final TeacherInfo teacher = item.teacher;
                long createTime = item.createTime;
                int state = item.state;
                List<String> photos = item.photoList;
                String memo = item.memo;
                int rightCount = item.rightCount;
                int wrongCount = item.wrongCount;
                String rightRatio = item.rightRatio;
                String level = item.level;
                String comment = item.comment;
                String voiceComment = item.audioURL;
                String status = item.progress;

                // Subject and teacher values default to empty strings so the title and progress
                // text can still be built when either object is empty.
                String subjectName = "";
                String teacherAvatarUrl = "";
                String teacherName = "";
                if (CollectionUtils.isNotEmpty(subject)) {
                    subjectName = subject.name;
                }
                if (CollectionUtils.isNotEmpty(teacher)) {
                    teacherAvatarUrl = teacher.avatarURL;
                    teacherName = teacher.name;
                }

                // The title reads as the formatted date, then the weekday in full-width brackets,
                // then the subject name.
                String mDate = DateUtils.formatDate(createTime)
                        + "（" + DateUtils.formatWeekday(createTime) + "）"
                        + subjectName;

                String stateText = getState(state);
                // The right and wrong counts are always formatted, in green and red. They are
                // joined with the ratio text only when rightRatio is non-empty; otherwise
                // feedbackResult stays null.
                SpannableStringBuilder right = formatColor(
                        String.format(
                                getString(R.string.homework_check_feedback_item_result_right_count),
                                rightCount),
                        R.color.green);
                SpannableStringBuilder wrong = formatColor(String.format(
                        getString(R.string.homework_check_feedback_item_result_wrong_count),
                        wrongCount), R.color.red);
                String ratioStr = String.format(
                        getString(R.string.homework_check_feedback_item_result_right_ratio),
                        rightRatio);
                SpannableStringBuilder feedbackResult = null;
                if (CollectionUtils.isNotEmpty(rightRatio)) {
                    feedbackResult = new SpannableStringBuilder();
                    feedbackResult.append(right).append(wrong).append(ratioStr);
                }
                SpannableStringBuilder proStat = buildProgressText(status, teacherName);

                titleTV.setText(mDate);
                stateTV.setText(stateText);
                // The photo grid is always shown, and the same list is passed as both the display
                // URLs and the original URLs.
                questionIV.setImageUrls(photos);
                questionIV.setOriginalImageUrls((ArrayList<String>) photos);
                questionIV.setVisibility(View.VISIBLE);
                // Both the result layout and its feedback container follow hasFeedback here; the
                // memo step below may show the container again.
                if (hasFeedback(feedbackResult, level, comment)) {
                    resultLayout.setVisibility(View.VISIBLE);
                    feedback.setVisibility(View.VISIBLE);
                    feedbackTV.setText(feedbackResult);
                    levelTV.setText(level);
                    feedbackCommentsTV.setText(comment);
                } else {
                    feedback.setVisibility(View.GONE);
                    resultLayout.setVisibility(View.GONE);
                }

                // This branch also sets the feedback container's visibility. A memo shows it, and
                // with an empty memo it keeps the result from hasFeedback just above.
                if (CollectionUtils.isNotEmpty(memo)) {
                    memoTV.setVisibility(View.VISIBLE);
                    feedback.setVisibility(View.VISIBLE);
                    memoTV.setText(memo);
                } else {
                    feedback.setVisibility(resultLayout.getVisibility());
                    memoTV.setVisibility(View.GONE);
                }

                // A non-empty audio URL shows the voice button and hands it the URL together with
                // the row position; otherwise the button is hidden.
                if (CollectionUtils.isNotEmpty(voiceComment)) {
                    commentAudioBT.setVisibility(View.VISIBLE);
                    commentAudioBT.play(voiceComment, holder.getItemPosition());
                } else {
                    commentAudioBT.setVisibility(View.GONE);
                }

                // Teacher info is hidden when the homework state is 0 or the progress text is
                // empty, which happens when both the teacher name and the progress are empty.
                if (item.state == 0
                        || (proStat == null || proStat.length() <= 0)) {
                    teacherInfo.setVisibility(View.GONE);
                } else {
                    teacherInfo.setVisibility(View.VISIBLE);
                    teacherAvatar.setUrl(teacherAvatarUrl);
                    progressTV.setText(proStat);
                    teacherInfo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (teacher == null) {
                                return;
                            }
                            Intent intent = new Intent(HomeworkCheckRecordActivity.this,
                                    TeacherInfoActivity.class);
                            // teacher is only used on click, and a missing teacher is skipped
                            // above.
                            intent.putExtra("teacherId", teacher.teacherId);
                            HomeworkCheckRecordActivity.this.startActivity(intent);
                        }
                    });
                }
                // Tapping the row opens the detail screen for a result, so a RESULT_OK return from
                // it calls mPullRecycler.refresh.
                holder.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(HomeworkCheckRecordActivity.this,
                                HomeworkCheckDetailActivity.class);
                        intent.putExtra("homeworkId", item.homeworkId);
                        HomeworkCheckRecordActivity.this.startActivityForResult(intent, REQUEST_DETAIL);
                    }
                });
            }
        };
    }

    @Override
    public void onInitView() {
        super.onInitView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reported on each resume, not only on first entry, so returning from the detail or
        // teacher screen reports again.
        UmengEvent.ENTER_HOMEWORK_CHECK_RECORD.addParam("from", enterType).report();
    }

    /**
     * The first parameter is the feedback-result text, not the progress text. The comment may be
     * null.
     */
    private boolean hasFeedback(SpannableStringBuilder proStat, String level, String comment) {
        // True when level or comment is non-empty. A non-null result text alone does not make it
        // true, so a row with counts but no level or comment hides its result.
        if ((proStat != null && CollectionUtils.isNotEmpty(comment))
                || CollectionUtils.isNotEmpty(level) || CollectionUtils.isNotEmpty(comment)) {
            return true;
        }
        return false;
    }

    /**
     * A null text gives an empty builder with no span. Otherwise the whole text gets the colour,
     * with exclusive bounds so that text appended next to it is not coloured.
     */
    public SpannableStringBuilder formatColor(String text, @ColorRes int color_id) {
        SpannableStringBuilder builder;
        if (text == null) {
            builder = new SpannableStringBuilder();
        } else {
            builder = new SpannableStringBuilder(text);
            builder.setSpan(new ForegroundColorSpan(getResources().getColor(color_id)), 0,
                    text.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return builder;
    }

    /**
     * Sets an absolute size of size dp, converted to pixels, over the whole string; replacement
     * must not be null.
     */
    public SpannableStringBuilder formatSize(String replacement, int size) {
        SpannableStringBuilder sizeBuilder = new SpannableStringBuilder(replacement);
        sizeBuilder.setSpan(new AbsoluteSizeSpan(DisplayUtils.dp2px((float) size)), 0, replacement.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return sizeBuilder;
    }

    /**
     * Never returns null. For teacher name N and progress P it yields N at 14 dp, two spaces, then
     * P. With no name it yields only P, and with neither it yields an empty builder.
     */
    @NonNull
    private SpannableStringBuilder buildProgressText(String status, String teacherName) {
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
        if (CollectionUtils.isNotEmpty(teacherName)) {
            SpannableStringBuilder name = formatSize(teacherName, 14);
            stringBuilder.append(name);
            stringBuilder.append("  ");
        }
        if (CollectionUtils.isNotEmpty(status)) {
            stringBuilder.append(status);
        }
        return stringBuilder;
    }

    /**
     * Indexes the state string array by the numeric state. A negative or out-of-range value, for
     * example 5 against a four-entry array, gives an empty string.
     */
    public String getState(int state) {
        String[] stateStrs = getResources().getStringArray(R.array.homework_check_work_state);
        if (stateStrs != null && state >= 0 && state < stateStrs.length) {
            return stateStrs[state];
        }
        return "";
    }

    /**
     * A null pageData requests the first page. On success the response page becomes the next
     * cursor and hasMore switches load-more, both before the list is handled. On error refreshing
     * stops and the flipper shows child 3.
     */
    @Override
    protected void loadPage(PageData pageData) {
        RequestManager.getInstance()
                .getHomeworkReviewList(pageData)
                .subscribe(new Action1<GetHomeworkReviewListRsp>() {
                               @Override
                               public void call(GetHomeworkReviewListRsp rsp) {
                                   setPageData(rsp.page);
                                   setLoadMoreEnable(rsp.hasMore);
                                   handleReviewList(rsp);
                               }
                           },
                        new Action1<Throwable>() {
                            @Override
                            public void call(Throwable error) {
                                stopRefreshAndEnable();
                                mViewFlipper
                                        .setDisplayedChild(3);
                            }
                        });
    }

    @Override
    public void setLoadMoreEnable(boolean enable) {
        mPullRecycler.setLoadMoreEnabled(enable);
    }

    @Override
    public void stopRefreshAndEnable() {
        mPullRecycler.stopRefresh();
        mPullRecycler.enableRefresh();
    }

    protected void handleReviewList(GetHomeworkReviewListRsp rsp) {
        // Refreshing stops first, so even a response without a service status ends the refresh.
        // Such a response changes nothing else, though its page cursor was already stored.
        stopRefreshAndEnable();
        ServiceStatus status = rsp.serviceStatus;
        if (CollectionUtils.isEmpty(status)) {
            return;
        }
        List<Homework> homwork = rsp.homeworkList;
        if (CollectionUtils.isEmpty(homwork)) {
            // An empty load-more page keeps the records already shown.
            if (!isRefresh() && !homeworkList.isEmpty()) {
                return;
            }
            // With no records, states 0, 1 and 3 show child 1, the unpaid layout filled from the
            // status, while states 2 and 4 show child 2. Any other state leaves the flipper
            // unchanged.
            switch (status.state) {
                case 0:
                case 1:
                case 3:
                    mViewFlipper.setDisplayedChild(1);
                    mUnpaidLayout.setUI(status);
                    break;
                case 2:
                case 4:
                    mViewFlipper.setDisplayedChild(2);
                    break;
            }
        } else {
            // With records, child 0 shows the list and the header reflects the status. A refresh
            // replaces the old records and load-more appends, so page two follows page one in
            // order.
            mViewFlipper.setDisplayedChild(0);
            showServiceStatus(rsp.serviceStatus);
            if(isRefresh()) {
                homeworkList.clear();
            }
            homeworkList.addAll(homwork);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        // Releases the SoundPlayer singleton before the base teardown runs.
        SoundPlayer.getInstance().release();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            mPullRecycler.refresh();
        }
    }

    /**
     * Replaces the base behaviour of opening the commit screen, so commitBtn's click, which calls
     * onRightClick, opens the homeworkReviewPoster route instead.
     */
    @Override
    public void onRightClick(View view) {
        ExtraParams params = new ExtraParams("homeworkReviewPoster");
        UrlRouter.getInstance().openMessageUrl(this, params);
    }

    /**
     * Opts this activity in to the event bus, which onEventMainThread relies on.
     */
    @Override
    public boolean hasEventBus() {
        return true;
    }

    /**
     * Runs on the main thread because it touches the recycler; a null event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshEvent refreshEvent) {
        if(refreshEvent != null) {
            mPullRecycler.refresh();
        }
    }

}
