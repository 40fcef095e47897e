/*
 * Homework statistics screen: a list whose header holds three count tabs, a WebView chart and a
 * top-list title, with rows below that list teachers and their homework counts. On start it merges
 * a cached response with a network request, binds each non-null response to the views and writes
 * it back to a per-user preference cache. Binding stores three charts. refreshChart picks one by
 * currentTab and passes it as JSON into the page script. It runs after a tab click, after binding
 * and when the page finishes loading, so the chart is drawn whichever of these happens last.
 */
package com.qualatec.cloudcampus.module.homework;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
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
import com.qualatec.thrift.cloudcampus.Chart;
import com.qualatec.thrift.cloudcampus.GetHomeworkCountRsp;
import com.qualatec.thrift.cloudcampus.HomeworkCount;
import com.qualatec.thrift.cloudcampus.HomeworkCountTeacherItem;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 作业统计页面
 */
public class HomeworkCountActiviy extends TitleActivity implements View.OnClickListener {
    private static final String TAG = HomeworkCountActiviy.class.getSimpleName();
    @Bind(R.id.homework_count_list) ListView mListView;
    private WebView webView;
    private TextView headerTitleView; // 当前的日期 和 月份
    private TextView classCountView; // 班级作业数
    private TextView teacherCountView; // 老师人数
    private TextView homeworkCountView; // 发布作业量
    private View hiddenLayout; // 如果班级数据为空 则隐藏
    private TextView top20TitleView; // top20 标题
    private int currentTab = 0; // 当前tab 0班级作业数 1 老师人数 2 发布作业量
    // 切换table layout 中的控件
    private ImageView leftArrow;
    private ImageView centerArrow;
    private ImageView rightArrow;
    private LinearLayout leftBtn2;
    private LinearLayout centerBtn;
    private LinearLayout rightBtn2;
    // 班级作业动态数据
    private List<HomeworkCountTeacherItem> teacherItems;
    /**
     * These charts stay null until a response is bound, and refreshChart draws nothing while the
     * selected one is null.
     */
    private Chart classChart;
    private Chart teacherChart;
    private Chart homeworkChart;

    /**
     * Built when the activity object is constructed from the user id followed by the class's
     * simple name, so each account reads and writes its own cached response.
     */
    private final String cacheKey = AccountManager.getInstance().getUserId() + HomeworkCountActiviy.this.getClass().getSimpleName();

    /**
     * The delayed runnable in refreshChart reads this field when it runs, not when it is posted,
     * so a quick tab switch within the delay sends the newer chart.
     */
    private Chart currentChart = null; // 当前的图表

    /* 初始化Title*/
    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleID(R.string.homework_count_title);
        setRightText(R.string.homework_count_right_title);
    }

    /* 初始化数据 */
    @Override
    public void onInitData(Bundle savedInstanceState) {
        super.onInitData(savedInstanceState);
        // bindResponse reads this list even when it is given null, so it must exist before any
        // response or error arrives.
        teacherItems = new ArrayList<>();
    }

    /* 初始化View*/
    @Override
    public void onInitView() {
        super.onInitView();
        // The header must be inflated before leftBtnClick, which uses the arrow and tab views it
        // creates. No charts are loaded yet, so that first refreshChart draws nothing.
        mListView.addHeaderView(initHeaderView());
        leftBtnClick();
        // mergeDelayError passes on the cached value and the network response as each arrives, and
        // holds a network error until the cached source has also finished, so the cache still
        // binds when the request fails. The cached value also goes through cacheResponse, which
        // stores the same data again.
        Observable.mergeDelayError(
                loadCachedCount().observeOn(AndroidSchedulers.mainThread()),
                RequestManager.getInstance().getHomeworkCount().observeOn(AndroidSchedulers.mainThread())
        ).subscribe(new Action1<GetHomeworkCountRsp>() {
            @Override
            public void call(GetHomeworkCountRsp rsp) {
                // A missing cache entry arrives here as null and is skipped.
                if (rsp != null) {
                    bindResponse(rsp);
                    cacheResponse(rsp);
                }
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // On failure bindResponse(null) only updates the header visibility and sets a new
                // adapter over the rows already held.
                Logger.debug(throwable.getMessage());
                bindResponse(null);
            }
        });
    }

    /**
     * Inflates the list header, keeps its views for binding and tab switching, sends the three tab
     * layouts to onClick, and loads the local bar.html page with JavaScript enabled, which
     * refreshChart needs in order to call into it.
     */
    private View initHeaderView() {
        View view = View.inflate(this, R.layout.layout_home_work_top_twenty, null);
        headerTitleView = (TextView) view.findViewById(R.id.homework_count_head_title);
        classCountView = (TextView) view.findViewById(R.id.home_work_class_count);
        teacherCountView = (TextView) view.findViewById(R.id.home_work_teacher_count);
        homeworkCountView = (TextView) view.findViewById(R.id.home_work_class_task_count);
        hiddenLayout = view.findViewById(R.id.need_hidden_layout);
        /* 三个箭头 icon */
        leftArrow = (ImageView) view.findViewById(R.id.homework_count_left_arrow);
        centerArrow = (ImageView) view.findViewById(R.id.homework_count_center_arrow);
        rightArrow = (ImageView) view.findViewById(R.id.homework_count_right_arrow);
        /* 三个按钮*/
        leftBtn2 = (LinearLayout) view.findViewById(R.id.home_work_left_btn);
        centerBtn = (LinearLayout) view.findViewById(R.id.home_work_center_btn);
        rightBtn2 = (LinearLayout) view.findViewById(R.id.home_work_right_btn);
        top20TitleView = (TextView) view.findViewById(R.id.tv_top20);

        leftBtn2.setOnClickListener(this);
        centerBtn.setOnClickListener(this);
        rightBtn2.setOnClickListener(this);
        webView = (WebView) view.findViewById(R.id.homework_count_webview);
        // Skips all WebView setup when the inflated header has no such view.
        if (webView != null) {
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new HomeworkWebViewClient());
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {// API 11 到 16 上移除 searchBoxJavaBridge_ 接口
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
                    removeSearchBoxBridge();
                }
            }
            webView.loadUrl("file:///android_asset/bar.html");
        }
        return view;
    }

    /**
     * TargetApi allows the API 11 call removeJavascriptInterface; the caller's version checks keep
     * it from running below that level.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    private void removeSearchBoxBridge() {
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
    }

    /**
     * Loads every requested URL in this same WebView and returns true, and redraws the chart each
     * time a page finishes loading.
     */
    private class HomeworkWebViewClient extends WebViewClient {
        @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Logger.debug("shouldOverrideUrlLoading:" + url);
            view.loadUrl(url);
            return true;
        }

        @Override public void onPageFinished(WebView view, String url) {
            // A chart bound before the page was ready may not have reached its script, so it is
            // pushed again here.
            refreshChart();
        }
    }

    /**
     * 进入页面的时候先读取本地的缓存内容
     */
    private Observable<GetHomeworkCountRsp> loadCachedCount() {
        // Reads the cache synchronously when called and wraps the result, which may be null, in a
        // single-item Observable.
        GetHomeworkCountRsp rsp = PreferenceUtils.getCachedData(this, cacheKey, GetHomeworkCountRsp.class);
        return Observable.just(rsp);
    }

    // 更新缓存的内容
    private void cacheResponse(GetHomeworkCountRsp rsp) {
        // 86400 seconds is 24 × 60 × 60, one day.
        PreferenceUtils.cacheDataAs24Hours(this, cacheKey, rsp, 86400);
    }

    // 绑定数据
    private void bindResponse(GetHomeworkCountRsp rsp) {
        // With a response, this copies the counts and top-list title into the header, replaces the
        // rows and stores the three charts before redrawing. With null, the header and charts keep
        // their last values.
        if (rsp != null) {
            HomeworkCount homeworkCount = rsp.getHomeworkCount();
            // The response must carry a HomeworkCount, since it is used here without a null check.
            headerTitleView.setText(homeworkCount.time + ":");
            classCountView.setText(homeworkCount.classCount);
            teacherCountView.setText(homeworkCount.teacherCount);
            homeworkCountView.setText(homeworkCount.homeworkCount);
            top20TitleView.setText(homeworkCount.getTopListTitle());
            // The list is cleared and refilled in place, because every adapter built below wraps
            // this same list object.
            teacherItems.clear();
            teacherItems.addAll(homeworkCount.getTopList());
            // chart data
            classChart = homeworkCount.getClassChart();
            teacherChart = homeworkCount.getTeacherChart();
            homeworkChart = homeworkCount.getHomeworkChart();
            refreshChart();
        }
        // 是否隐藏班级数据
        if (CollectionUtils.isEmpty(teacherItems)) {
            // INVISIBLE keeps the header section's space, unlike GONE, so the layout does not
            // shift when there are no rows.
            hiddenLayout.setVisibility(View.INVISIBLE);
        } else {
            hiddenLayout.setVisibility(View.VISIBLE);
        }
        // A new adapter is set on every call. Each row shows the teacher name and the teacher's
        // count formatted into a string resource.
        mListView.setAdapter(new BaseListAdapter<HomeworkCountTeacherItem>(this, R.layout.item_leader_home_work, teacherItems) {
            @Override protected void convert(AdapterViewHolder holder, HomeworkCountTeacherItem item) {
                holder.setText(R.id.item_home_work_leader_nick_name, item.getTeacherName());
                holder.setText(R.id.item_home_work_leader_number, String.format(HomeworkCountActiviy.this.getResources().getString(R.string.item_home_work_leader_nick_name_text), item.getHomeworkCount()));
            }
        });
    }

    /**
     * Selects tab 0: only the left arrow is visible and only the left layout gets the selected
     * background, then the class chart is drawn.
     */
    public void leftBtnClick() {
        currentTab = 0;
        leftArrow.setVisibility(View.VISIBLE);
        centerArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.INVISIBLE);
        setTabSelected(leftBtn2, true);
        setTabSelected(centerBtn, false);
        setTabSelected(rightBtn2, false);
        refreshChart();
    }

    /**
     * currentTab is set before refreshChart, because refreshChart chooses the chart from it.
     */
    public void centerBtnClick() {
        leftArrow.setVisibility(View.INVISIBLE);
        centerArrow.setVisibility(View.VISIBLE);
        rightArrow.setVisibility(View.INVISIBLE);
        setTabSelected(leftBtn2, false);
        setTabSelected(centerBtn, true);
        setTabSelected(rightBtn2, false);
        currentTab = 1;
        refreshChart();
    }

    /**
     * Tab 2 draws homeworkChart. As with the other tabs, the arrows and backgrounds are updated
     * before the redraw.
     */
    public void rightBtnClick() {
        leftArrow.setVisibility(View.INVISIBLE);
        centerArrow.setVisibility(View.INVISIBLE);
        rightArrow.setVisibility(View.VISIBLE);
        setTabSelected(leftBtn2, false);
        setTabSelected(centerBtn, false);
        setTabSelected(rightBtn2, true);
        currentTab = 2;
        refreshChart();
    }

    /**
     * Maps tab 0, 1 and 2 to the class, teacher and homework chart; any other value leaves
     * currentChart as it was. The chart is serialized with Gson and passed to the page function
     * updateChat after a 100 ms delay on the WebView's queue.
     */
    private void refreshChart() {
        if (currentTab == 0) {
            currentChart = classChart;
        } else if (currentTab == 1) {
            currentChart = teacherChart;
        } else if (currentTab == 2) {
            currentChart = homeworkChart;
        }
        if (currentChart != null) {
            webView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    webView.loadUrl("javascript:updateChat(" + new Gson().toJson(currentChart) + ")");
                }
            }, 100);
        }

    }

    /**
     * The selected and normal states differ only in their background drawable.
     */
    private void setTabSelected(LinearLayout layout, boolean selected) {
        layout.setBackgroundResource(selected ? R.drawable.shape_react_selected_bg : R.drawable.shape_react_normal_bg);
    }

    @Override
    public int getContentView() {
        return R.layout.activity_homework_count;
    }

    // 右按钮点击事件
    @Override
    public void onRightClick(View view) {
        // Reports the analytics event, then opens the class detail screen.
        super.onRightClick(view);
        UmengEvent.HOMEWORKSTATISTIC_DETAILBTNEVENT.reportEvent();
        startActivity(new Intent(this, HomeWorkClassInfoActivity.class));
    }

    /**
     * Reports one analytics event per tab and then switches to it. Clicks from any other view id
     * match no case and do nothing.
     */
    @Override public void onClick(View view) {
        // 统计
        switch (view.getId()) {
            case R.id.home_work_left_btn:
                UmengEvent.HOMEWORK_PAGE_MANAGER_CLASSCOUNT_BTN.reportEvent();
                leftBtnClick();
                break;
            case R.id.home_work_center_btn:
                UmengEvent.HOMEWORK_PAGE_MANAGER_TEACHERCOUNT_BTN.reportEvent();
                centerBtnClick();
                break;
            case R.id.home_work_right_btn:
                UmengEvent.HOMEWORK_PAGE_MANAGER_HOMEWORKCOUNT_BTN.reportEvent();
                rightBtnClick();
                break;
        }
    }

}
