/*
 * Shows a leader's behavior summary: a list of top teachers under a header that holds a WebView
 * chart, date and count texts and two chart toggle buttons. onInitData builds the header and then
 * loadData merges a preference-cached response with a network response. Each non-null emission
 * fills the header, replaces topList, stores both charts and writes itself back to the cache.
 * updateChart pushes the chart chosen by chartType into the page's script, both when a toggle is
 * tapped and when bar.html finishes loading. The title's right action opens
 * BehaviorClassInfoActivity.
 */
package com.qualatec.cloudcampus.module.behavior;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import logging.core.Logger;

import butterknife.Bind;

import com.google.gson.Gson;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.module.report.UmengEvent;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.adapter.AdapterViewHolder;
import com.qualatec.cloudcampus.view.adapter.BaseListAdapter;
import com.qualatec.thrift.cloudcampus.BehaviorCount;
import com.qualatec.thrift.cloudcampus.BehaviorCountTeacherItem;
import com.qualatec.thrift.cloudcampus.Chart;
import com.qualatec.thrift.cloudcampus.GetBehaviorCountRsp;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

public class BehaviorLeaderViewActivity extends TitleActivity implements View.OnClickListener {

    private static final String TAG = BehaviorLeaderViewActivity.class.getSimpleName();
    /**
     * Filled by the generated ViewBinder from the activity layout, unlike the header views, which
     * initHeadView finds by hand.
     */
    @Bind(R.id.behavior_leader_list)
    ListView mListView;
    @Bind(R.id.empty_view_leader)
    FrameLayout empty_view;
    private WebView webView;
    private ImageView leftArrow;
    private ImageView rightArrow;
    private LinearLayout leftBtn;
    private LinearLayout rightBtn;

    private TextView headTitleView;
    private TextView classCountView;
    private TextView teacherCountView;
    private TextView top20View;

    private BaseListAdapter adapter;

    private List<BehaviorCountTeacherItem> topList;
    /**
     * Prefixing the simple class name with the user id gives each account its own cache entry on a
     * shared device; it is computed once, when the activity instance is constructed.
     */
    private final String cacheKey = AccountManager.getInstance().getUserId() + getClass().getSimpleName();

    private Chart classChart;
    private Chart teacherChart;
    private int chartType = 0;//0 班级布置 ， 1 教师数量
    /**
     * Kept as a field so the delayed runnable in updateChart reads the selection current when it
     * runs, not when it was posted.
     */
    private Chart currentChart = null;
    /**
     * Header part shown only when topList has items; INVISIBLE keeps its space in the layout.
     */
    private View needHiddenLayout;

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleID(R.string.behavior_leader_title);
        setRightText(R.string.homework_count_right_title);
    }

    @Override
    public void onInitView() {
        super.onInitView();
        // Starting state matches chartType 0: left arrow shown and left button highlighted.
        leftArrow.setVisibility(View.VISIBLE);
        rightArrow.setVisibility(View.INVISIBLE);
        leftBtn.setBackgroundResource(R.drawable.shape_react_selected_bg);
        rightBtn.setBackgroundResource(R.drawable.shape_react_normal_bg);

    }

    private void updateEmptyState() {
        if(CollectionUtils.isEmpty(topList)){
            needHiddenLayout.setVisibility(View.INVISIBLE);
        }else{
            needHiddenLayout.setVisibility(View.VISIBLE);
        }

    }


    @Override
    public void onInitData(Bundle bundle) {
        super.onInitData(bundle);
        // This one list instance is the backing data for every adapter that bindBehaviorCount
        // creates.
        topList = new ArrayList<>();
        // Must run before loadData, since bindBehaviorCount writes into the header views this
        // method looks up.
        initHeadView();
        loadData();

    }

    private void initHeadView() {
        View head = View.inflate(this, R.layout.layout_behavior_leader_headview, null);
        webView = (WebView) head.findViewById(R.id.behavior_leader_webview);
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new BehaviorWebViewClient());

            // API 11-16：移除 searchBoxJavaBridge_ 接口
            if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
                removeSearchBoxJavaBridge();
            }

            // When this page finishes loading, BehaviorWebViewClient.onPageFinished calls
            // updateChart.
            webView.loadUrl("file:///android_asset/bar.html");
        }
        needHiddenLayout = head.findViewById(R.id.need_hidden_layout);
        headTitleView = (TextView) head.findViewById(R.id.behavior_count_head_title);
        rightArrow = (ImageView) head.findViewById(R.id.behavior_count_right_arrow);
        leftArrow = (ImageView) head.findViewById(R.id.behavior_count_left_arrow);
        leftBtn = (LinearLayout) head.findViewById(R.id.behavior_left_btn);
        rightBtn = (LinearLayout) head.findViewById(R.id.behavior_right_btn);
        classCountView = (TextView) head.findViewById(R.id.behavior_class_count);
        teacherCountView = (TextView) head.findViewById(R.id.behavior_teacher_count);
        top20View = (TextView) head.findViewById(R.id.tv_top20);

        leftBtn.setOnClickListener(this);
        rightBtn.setOnClickListener(this);

        // The header is added before any setAdapter call, which older ListView versions require.
        mListView.addHeaderView(head);
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void removeSearchBoxJavaBridge() {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    private void loadData() {

        // Observable.just reads the preference when loadData runs, not on subscription; the value
        // is null when nothing is cached.
        Observable<GetBehaviorCountRsp> cachedBehaviors = getCachedBehaviorCount().observeOn(AndroidSchedulers.mainThread());
        //发送网络请求
        Observable<GetBehaviorCountRsp> loadRemoteBehaviorCountRsp = RequestManager.getInstance().getBehaviorCount().observeOn(AndroidSchedulers.mainThread());
        //合并缓存和网络数据
        Observable<GetBehaviorCountRsp> getHomeBehaviorCountRsp = Observable.mergeDelayError(cachedBehaviors, loadRemoteBehaviorCountRsp);

        //处理结果
        getHomeBehaviorCountRsp
                .subscribe(new Action1<GetBehaviorCountRsp>() {
                    @Override
                    public void call(GetBehaviorCountRsp getBehaviorCountRsp) {
                        handleRsp(getBehaviorCountRsp);
                    }

                    public void handleRsp(GetBehaviorCountRsp rsp) {
                        // Skips the null that the cache source emits when nothing has been cached.
                        if(rsp != null){
                            bindBehaviorCount(rsp);
                            // The cached response is re-stored too, as well as the fresh one.
                            cacheBehaviorCount(rsp);
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        handleError(throwable);
                    }

                    public void handleError(Throwable e) {
                        // Only the message is logged; whatever was already bound stays on screen.
                        Logger.log(e.getMessage());
                    }
                });
    }

    private Observable<GetBehaviorCountRsp> getCachedBehaviorCount() {
        return Observable.just(PreferenceUtils.getObject(this, cacheKey, GetBehaviorCountRsp.class));
    }

    private void cacheBehaviorCount(GetBehaviorCountRsp rsp) {
        // The last argument is 24 * 60 * 60 = 86400, the number of seconds in one day.
        PreferenceUtils.putObject(this, cacheKey, rsp, 24 * 60 * 60);
    }


    private void bindBehaviorCount(GetBehaviorCountRsp rsp) {
        // With no behaviorCount the header and topList keep their previous contents, but the empty
        // state and adapter are still refreshed.
        BehaviorCount behaviorCount = rsp.behaviorCount;
        if(behaviorCount != null){
            headTitleView.setText(behaviorCount.getTime());
            classCountView.setText(behaviorCount.getClassCount());
            teacherCountView.setText(behaviorCount.getTeacherCount());
            top20View.setText(behaviorCount.getTopListTitle());

            // Clearing and refilling keeps topList the same instance that the adapters hold.
            topList.clear();
            topList.addAll(behaviorCount.getTopList());

            classChart = behaviorCount.getClassChart();
            teacherChart = behaviorCount.getTeacherChart();
            updateChart();
        }
        updateEmptyState();
        // A new adapter is built per response, so two emissions (cache, then network) set the
        // list's adapter twice.
        adapter = new BaseListAdapter<BehaviorCountTeacherItem>(this, R.layout.item_behavior_leader, topList) {
            @Override
            protected void convert(AdapterViewHolder holder, BehaviorCountTeacherItem item) {
                holder.setText(R.id.teacher_name, item.getTeacherName());
                // teacher_use_day is a format string filled with the item's homework count.
                holder.setText(R.id.use_count_day, BehaviorLeaderViewActivity.this.getResources().getString(R.string.teacher_use_day, item.getHomeworkCount()));
            }
        };
        mListView.setAdapter(adapter);

    }

    /**
     * chartType 0 picks classChart and 1 picks teacherChart; any other value leaves currentChart
     * as it was.
     */
    private void updateChart() {
        if (chartType == 0) {
            currentChart = classChart;
        } else if (chartType == 1) {
            currentChart = teacherChart;
        }

        // A null chart (none loaded yet) sends nothing to the page.
        if (currentChart != null) {
            // Runs on the WebView's thread after 100 ms; if bar.html is still loading,
            // onPageFinished calls this method again.
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Gson turns the Chart into a JSON object literal that becomes the argument of
                    // the page function, e.g. javascript:updateChat({...}).
                    webView.loadUrl("javascript:updateChat(" + new Gson().toJson(currentChart) + ")");
                }
            }, 100);
        }

    }


    @Override
    public int getContentView() {
        return R.layout.activity_behavior_leader;
    }

    /**
     * Highlights the left button and sets chartType 0, so the redraw uses classChart.
     */
    private void showTeacherCount() {
        leftArrow.setVisibility(View.VISIBLE);
        rightArrow.setVisibility(View.GONE);

        leftBtn.setBackgroundResource(R.drawable.shape_react_selected_bg);
        rightBtn.setBackgroundResource(R.drawable.shape_react_normal_bg);
        chartType = 0;
        updateChart();
    }

    /**
     * Highlights the right button and sets chartType 1, so the redraw uses teacherChart.
     */
    private void showClassCount() {
        leftArrow.setVisibility(View.GONE);
        rightArrow.setVisibility(View.VISIBLE);

        rightBtn.setBackgroundResource(R.drawable.shape_react_selected_bg);
        leftBtn.setBackgroundResource(R.drawable.shape_react_normal_bg);
        chartType = 1;
        updateChart();
    }

    @Override
    public void onRightClick(View view) {
        // The analytics event is reported before the detail screen is started.
        UmengEvent.PERFORMANCESTATISTIC_DETAILBTNEVENT.reportEvent();

        Intent intent = new Intent(this, BehaviorClassInfoActivity.class);
        startActivity(intent);
    }

    @Override
    public void onClick(View view) {
        // Both header buttons share this listener; each reports its own event before switching the
        // chart.
        switch (view.getId()) {
            case R.id.behavior_left_btn:
                UmengEvent.BEHAVIOUR_PAGE_MANAGER_TEACHERCOUNT_BTN.reportEvent();
                showTeacherCount();
                break;

            case R.id.behavior_right_btn:
                UmengEvent.BEHAVIOUR_PAGE_MANAGER_CLASSCOUNT_BTN.reportEvent();
                showClassCount();
                break;
            default:
                break;
        }
    }


    /**
     * Keeps every link navigation inside this WebView instead of handing it to another app.
     */
    private class BehaviorWebViewClient extends WebViewClient {
        @Override
        //覆盖原来的操作
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.log("shouldOverrideUrlLoading:" + url);
            // Loading the URL here and returning true tells the WebView the host handled the
            // navigation.
            view.loadUrl(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Redraws after the page loads so a chart bound before bar.html was ready still gets
            // drawn.
            updateChart();
        }
    }
}
