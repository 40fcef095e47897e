/*
 * Shows a paged list of learning analyses with a service phone number, and switches to an embedded
 * web page when the list is empty. loadPage requests a page and stores its page data and load-more
 * flag. It then hands the response to showAnalysis, which picks the flipper child and fills the
 * shared analysisItems list that the adapter renders. Tapping a row opens its details. The
 * empty-state button opens HomeworkCommitActivity, and a RESULT_OK from it replaces this screen
 * with the check record screen. Back navigation goes through the web view's history first, and pay
 * result events are forwarded to the web view.
 */
package com.qualatec.cloudcampus.module.homeworkCheck;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Bind;

import com.qualatec.appframework.cache.DateUtils;
import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.jsbridge.YXYWebView;
import com.qualatec.cloudcampus.model.PayResultEvent;
import com.qualatec.cloudcampus.module.homeworkCheck.learnAnalysis.LearnAnalysisDetailsActivity;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.utils.UrlUtils;
import com.qualatec.cloudcampus.view.recycler.RecyclerAdapter;
import com.qualatec.cloudcampus.view.recycler.RecyclerViewHolder;
import com.qualatec.thrift.homeworkcheck.GetLearningAnalysisListRsp;
import com.qualatec.thrift.homeworkcheck.LearningAnalysis;
import com.qualatec.thrift.homeworkcheck.PageData;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import rx.functions.Action1;

public class LearnAnalysisListActivity extends BaseHomeworkPaidStatesActivity {

    @Bind(R.id.learn_paid_view)
    View learnPaidEmptyView;
    private Button homeworkCheckButton;
    @Bind(R.id.service_id)
    TextView serviceID;
    @Bind(R.id.yxy_webview)
    YXYWebView webView;

    /**
     * Backing list shared with the adapter: showAnalysis clears it on a refresh, appends each page
     * and then notifies the adapter.
     */
    private List<LearningAnalysis> analysisItems = new ArrayList<LearningAnalysis>();

    /**
     * Makes sure the service footer is added only once, on the first non-empty response.
     */
    private boolean firstLoad = true;

    @Override
    protected void loadPage(PageData pageData) {
        RequestManager.getInstance().getLearningAnalysisList(pageData).subscribe(new Action1<GetLearningAnalysisListRsp>() {
            @Override public void call(GetLearningAnalysisListRsp rsp) {
                handleResult(rsp);
            }

            private void handleResult(GetLearningAnalysisListRsp rsp) {
                // This response's page data and load-more flag are stored before the list is
                // rendered.
                setPageData(rsp.getPage());
                setLoadMoreEnable(rsp.hasMore);
                showAnalysis(rsp);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable requestError) {
                onRequestError(requestError);
            }

            private void onRequestError(Throwable requestError) {
                // On failure the list contents stay as they were; only the displayed flipper child
                // changes, to index 3.
                stopRefreshAndEnable();
                ToastUtils.show("拉取数据失败");
                timber.log.Timber.e(Log.getStackTraceString(requestError));
                mViewFlipper.setDisplayedChild(3);
            }
        });
    }

    protected void showAnalysis(GetLearningAnalysisListRsp result) {
        stopRefreshAndEnable();

        // Without a service status nothing is rendered, not even the list, though the refresh has
        // already been stopped above.
        if (CollectionUtils.isNull(result.serviceStatus)) return;

        // huoyanId is joined to an empty string so it is passed to the format string as text.
        serviceID.setText(getResources().getString(R.string.huoyan_consultation_phone,""+ result.serviceStatus.huoyanId));
        List<LearningAnalysis> items = result.analysisList;
        // An empty page shows flipper child 5 and loads the H5 URL when the response has one;
        // analysisItems is left unchanged in this branch.
        if (CollectionUtils.isEmpty(items)) {
            mViewFlipper.setDisplayedChild(5);
            if (result.isSetH5URL()) {
                webView.loadUrl(UrlUtils.processUrl(result.getH5URL()));
            }
        } else {
            mViewFlipper.setDisplayedChild(0);
            showServiceStatus(result.serviceStatus);

            // A refresh replaces the list and a load-more page is appended; for example, 10 items
            // plus a next page of 10 gives 20.
            if (isRefresh()) analysisItems.clear();
            analysisItems.addAll(items);
            adapter.notifyDataSetChanged();

            if (firstLoad) {
                firstLoad = false;
                addServiceFooter(result.serviceStatus.huoyanId + "");
            }
        }
    }

    @Override
    public void onInitTitle() {
        setTitleID(R.string.learn_analysis);
        setBackBtn();
    }

    @Override
    public void onInitData(Bundle intent) {
        super.onInitData(intent);
        adapter = new RecyclerAdapter<LearningAnalysis>(this, R.layout.item_learn_analysis, analysisItems) {
            @Override
            protected void convert(final RecyclerViewHolder holder, final LearningAnalysis item) {
                // The red dot shows only for unread items. The time below multiplies createTime by
                // 1000L, treating it as seconds and computing in long, so 1500000000 becomes
                // 1500000000000 ms.
                if (item.hasRead) {
                    holder.getView(R.id.image_redot).setVisibility(View.GONE);
                } else {
                    holder.getView(R.id.image_redot).setVisibility(View.VISIBLE);
                }
                ((TextView) holder.getView(R.id.title_learn)).setText(item.getTitle());
                ((TextView) holder.getView(R.id.learn_time)).setText(DateUtils.formatTime(item.createTime * 1000L));
                // A tap hides this row's dot at once and opens the details screen, passing the
                // item's analysisId under the key analysisID.
                holder.getItemView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        holder.getView(R.id.image_redot).setVisibility(View.GONE);
                        Intent intent = new Intent(LearnAnalysisListActivity.this, LearnAnalysisDetailsActivity.class);
                        intent.putExtra("analysisID", item.analysisId);
                        startActivity(intent);
                    }
                });
            }
        };


    }


    @Override
    public void onInitView() {
        super.onInitView();
        // The button lives inside the empty-state view, so it is looked up there after binding.
        homeworkCheckButton = (Button) learnPaidEmptyView.findViewById(R.id.homework_check_btn);


        homeworkCheckButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LearnAnalysisListActivity.this, HomeworkCommitActivity.class);
                // onActivityResult does not check request code 1; any RESULT_OK result triggers
                // the redirect.
                startActivityForResult(intent, 1);
            }
        });

        // When the web page asks to reload native content, the pull-to-refresh list is refreshed,
        // if it exists.
        webView.setOnReloadNativeListener(new YXYWebView.ReloadListener() {
            @Override
            public void onReloadNative() {
                if (mPullRecycler != null)
                    mPullRecycler.refresh();
            }
        });
    }


    @Override
    public void onLeftClick(View v) {
        // The title back button steps back in web history only while the web view is visible;
        // otherwise it falls through to the base handler.
        if(webView!=null&&webView.getVisibility()==View.VISIBLE&&webView.canGoBack()){
            webView.goBack();
        }else {
            super.onLeftClick(v);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key goes back in web history whenever there is history, without
        // checking whether the web view is visible.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK comes from HomeworkCommitActivity.finish after a successful submission. This
        // screen then opens the check record screen, tagged with its own class name as enter_type,
        // and closes.
        if(resultCode==RESULT_OK){
            Intent bindIntent = new Intent(LearnAnalysisListActivity.this, HomeworkCheckRecordActivity.class);
            bindIntent.putExtra("enter_type", LearnAnalysisListActivity.class.getSimpleName());
            startActivity(bindIntent);
            finish();
        }
    }

    private void addServiceFooter(String serviceNumberStr) {
        View footView = View.inflate(this,R.layout.xlistview_anaylisis_footer,null);
        TextView textView = (TextView)footView.findViewById(R.id.service_id_text);
        textView.setText(getResources().getString(R.string.huoyan_consultation_phone,serviceNumberStr));
        // The footer shows the same consultation phone text as serviceID, built from huoyanId
        // passed in as a string.
        mPullRecycler.addFooterView(footView);
    }

    @Override
    public boolean hasEventBus() {
        return true;
    }
    /**
     * Delivered on the main thread, since the web view must be touched there.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void receivePayResult(PayResultEvent resultEvent) {
        UrlUtils.notifyPayResult(webView, resultEvent);
    }

    @Override protected void onResume() {
        super.onResume();
        // WebView onResume and onPause exist only from API level 11, hence the version check here
        // and in onPause.
        if(Build.VERSION.SDK_INT >= 11) {
            webView.onResume();
        }
    }

    @Override protected void onPause() {
        super.onPause();
        if(Build.VERSION.SDK_INT >= 11) {
            webView.onPause();
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (webView != null) {
            // The web view is detached from the flipper before it is destroyed. The field is then
            // nulled, so later null checks, such as the one in onLeftClick, skip it.
            mViewFlipper.removeView(webView);
            webView.removeAllViews();
            webView.destroy();
            webView = null;
        }
    }
}
