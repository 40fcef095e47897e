/*
 * Shows the statistics of one amusement as a header of totals above a list of per-class
 * participation counts. The amusement is read from the local database using the activityId intent
 * extra. The code relies on onInitData running first: it fills amusement from the stored
 * AmusementStaticsBean and swaps classInfoList for the amusement's own list. onInitView adds the
 * header built by loadConfig before setting the adapter, and then noteFragmentStateNotSaved fills
 * the header views. Tapping a class row opens AmusementDetailActivity for that class and activity.
 */
package com.qualatec.cloudcampus.module.feed.activities;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.data.DatabaseHelper;
import com.qualatec.cloudcampus.module.feed.activities.ui.AmusementDetailActivity;
import com.qualatec.cloudcampus.module.feed.bean.AmusementStaticsBean;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.cloudcampus.view.progress.HoloCircularProgressBar;
import com.qualatec.thrift.cloudcampus.Amusement;
import com.qualatec.thrift.cloudcampus.AmusementClassInfo;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AmusementStatisticsDetailActivity extends TitleActivity {

    private static final String TAG = AmusementStatisticsDetailActivity.class.getSimpleName();

    @Bind(R.id.amusement_detail_list)
    ListView mListView;

    /**
     * This is 0 when the extra is absent, and then no database lookup is made.
     */
    private long activityId;
    private Amusement amusement;
    /**
     * The list starts empty so the adapter always gets a non-null list when no amusement is found.
     * onInitData may replace it before the adapter is built, and the adapter then shows the
     * replacement.
     */
    private List<AmusementClassInfo> classInfoList = new ArrayList<>();

    /**
     * These header views are captured by loadConfig and filled by noteFragmentStateNotSaved; they
     * stay null until loadConfig runs.
     */
    private TextView noParticipateText;
    private TextView participateText;
    private HoloCircularProgressBar progressBar;
    private TextView participantsText;
    private TextView likedCountText;
    private TextView commentCountText;
    private TextView rateText;

    @Override
    public void onInitTitle() {
        setBackBtn();
        // The title is set only when a stored amusement was found.
        if (amusement != null) {
            setTitleText(amusement.actName);
        }
    }

    @Override
    public void onInitView() {
        // The header is added before setAdapter, which older ListView versions require for
        // addHeaderView.
        mListView.addHeaderView(loadConfig());
        mListView.setAdapter(new BaseListAdapter<AmusementClassInfo>(this, R.layout.item_statistics_detail, classInfoList) {

            @Override
            protected void convert(AdapterViewHolder holder, final AmusementClassInfo classInfo) {
                ((TextView) holder.findView(R.id.class_name)).setText(classInfo.className);

                // A null feedCount shows "0" instead.
                if(null != classInfo.feedCount){
                    ((TextView) holder.findView(R.id.participate_count)).setText(classInfo.feedCount);
                }else{
                    ((TextView) holder.findView(R.id.participate_count)).setText("0");
                }


                holder.getItemView().setOnClickListener(new View.OnClickListener() {


                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(AmusementStatisticsDetailActivity.this, AmusementDetailActivity.class);
                        // The class id and the activity id travel as extras; enter_type names this
                        // screen as the caller.
                        intent.putExtra("amusement_detail_class_id", classInfo.classId);
                        intent.putExtra("activityId", activityId);
                        intent.putExtra("enter_type", "AmusementStatisticsDetailActivity");
                        startActivity(intent);
                    }
                });
            }
        });

        // The header values come from amusement, so without a stored record the header stays as
        // inflated.
        if (amusement != null) {
            noteFragmentStateNotSaved();
        }
    }

    @Override
    public void onInitData(Bundle savedInstance) {
        activityId = getIntent().getLongExtra("activityId", 0L);
        if (activityId != 0L) {
            try {
                // Looks up the AmusementStaticsBean whose id equals activityId. A missing row
                // returns null and leaves amusement null.
                AmusementStaticsBean result = (AmusementStaticsBean) DatabaseHelper.getCurrent().getDao(AmusementStaticsBean.class)
                        .queryForId(activityId);
                if (result != null) {
                    amusement = result.amusement;
                }
            } catch (SQLException e) {
                // A database error is only logged. The screen then opens with no amusement, an
                // empty list and an unfilled header.
                e.printStackTrace();
            }
        }

        if (amusement != null) {
            // This runs after the lookup and before onInitView builds the adapter, so the adapter
            // receives this list rather than the empty one.
            classInfoList = amusement.amusementClassInfoList;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_amusement_detail_statistics;
    }


    /**
     * Inflates the header with no parent and keeps its views in fields. It must run before
     * noteFragmentStateNotSaved, which writes to those fields.
     */
    private View loadConfig() {
        View amusementHead = View.inflate(this, R.layout.head_amusement_statis_detail, null);
        progressBar = (HoloCircularProgressBar) amusementHead.findViewById(R.id.holoCircularProgressBar);
        noParticipateText = ((TextView) amusementHead.findViewById(R.id.noparticipate_text));
        participateText = ((TextView) amusementHead.findViewById(R.id.participate_text));
        rateText = ((TextView) amusementHead.findViewById(R.id.textview_rate));
        participantsText = ((TextView) amusementHead.findViewById(R.id.participate_people));
        likedCountText = ((TextView) amusementHead.findViewById(R.id.liked_count));
        commentCountText = ((TextView) amusementHead.findViewById(R.id.comment_count));
        return amusementHead;
    }

    private void noteFragmentStateNotSaved() {
        // participationRatio is shown with a percent sign and, parsed as an integer percentage,
        // drives the progress bar as a fraction. For example, "40" shows 40% and sets progress
        // 0.4. An empty ratio shows 0% and progress 0.
        if (CollectionUtils.isNotEmpty((Object) amusement.participationRatio)) {
            rateText.setText(amusement.participationRatio + "%");
            progressBar.setProgress(Integer.parseInt(amusement.participationRatio) / 100f);
        } else {
            rateText.setText("0%");
            progressBar.setProgress(0);
        }

        // Each class count fills its format string, and "0" is used when the count is empty.
        if (CollectionUtils.isNotEmpty((Object) amusement.getNonParticipationClassesCount())) {
            noParticipateText.setText(getString(R.string.nopartici_count_class, amusement.getNonParticipationClassesCount()));
        } else {
            noParticipateText.setText(getString(R.string.nopartici_count_class, "0"));
        }
        if (CollectionUtils.isNotEmpty((Object) amusement.getParticipationClassesCount())) {
            participateText.setText(getString(R.string.partici_count_class, amusement.getParticipationClassesCount()));
        } else {
            participateText.setText(getString(R.string.partici_count_class, "0"));
        }

        //文字尺寸
        int dimension = getResources().getDimensionPixelSize(R.dimen.statics_text_size);

        String peopleCount = String.valueOf(amusement.useCount);
        String peopleCountHead = getString(R.string.partici_people, amusement.useCount);
        Spannable mSpannable1 = new SpannableString(peopleCountHead);
        // The span covers as many leading characters as useCount has digits. For example, useCount
        // 125 enlarges characters 0 up to 3 of the formatted text to the statics_text_size
        // dimension.
        mSpannable1.setSpan(new AbsoluteSizeSpan(dimension), 0, String.valueOf(peopleCount).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        participantsText.setText(mSpannable1);

        String commentCount = String.valueOf(amusement.commentCount);
        String commentCountHead = getString(R.string.class_amusement_comment_statics, amusement.commentCount);
        Spannable mSpannable2 = new SpannableString(commentCountHead);
        // The comment and like texts use the same scheme: each span length is the digit count of
        // its own number.
        mSpannable2.setSpan(new AbsoluteSizeSpan(dimension), 0, String.valueOf(commentCount).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        commentCountText.setText(mSpannable2);

        String likeCount = String.valueOf(amusement.likeCount);
        String likeCountHead = getString(R.string.class_amusement_mark_statics, amusement.likeCount);
        Spannable mSpannable3 = new SpannableString(likeCountHead);
        mSpannable3.setSpan(new AbsoluteSizeSpan(dimension), 0, String.valueOf(likeCount).length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        likedCountText.setText(mSpannable3);
    }
}
