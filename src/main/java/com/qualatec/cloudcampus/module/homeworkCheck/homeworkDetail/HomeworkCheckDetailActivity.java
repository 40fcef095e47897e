/*
 * Pages through the checked pages of one homework, fetched by the "homeworkId" extra, with a
 * counter showing the current page out of the total. papers holds the page list the pager adapter
 * is built on. updateCounter reads it together with the pager's current item, so the counter is
 * refreshed after each response and after each page change.
 */
package com.qualatec.cloudcampus.module.homeworkCheck.homeworkDetail;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import com.qualatec.appframework.cache.ToastUtils;
import com.qualatec.cloudcampus.R;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.cloudcampus.ui.base.TitleActivity;
import com.qualatec.cloudcampus.view.gallery.adapter.PhotoPagerAdapter;
import com.qualatec.thrift.homeworkcheck.GetHomeworkDetailRsp;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 作业批改详情：按 "homeworkId" 取批改后的作业页（图片），逐页浏览
 */
public class HomeworkCheckDetailActivity extends TitleActivity {

    private final List<String> papers = new ArrayList<>();
    private ViewPager pager;
    private TextView counter;

    @Override
    public void onInitTitle() {
        setBackBtn();
        setTitleText("批改详情");
    }

    @Override
    public int getContentView() {
        return R.layout.screen_homework_check_detail;
    }

    @Override
    public void onInitView() {
        pager = (ViewPager) findViewById(R.id.screen_homework_detail_pager);
        counter = (TextView) findViewById(R.id.screen_homework_detail_counter);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCounter();
            }
        });
        long homeworkId = getIntent().getLongExtra("homeworkId", 0);
        RequestManager.getInstance().getHomeworkDetail(homeworkId)
                .observeOn(AndroidSchedulers.mainThread())
                .compose(this.<GetHomeworkDetailRsp>bindToLifecycle())
                .subscribe(new Action1<GetHomeworkDetailRsp>() {
                    @Override
                    public void call(GetHomeworkDetailRsp rsp) {
                        // Clearing first makes a repeated answer replace the pages, and a null
                        // page list leaves zero pages.
                        papers.clear();
                        if (rsp.getPaperList() != null) {
                            papers.addAll(rsp.getPaperList());
                        }
                        // A new adapter is built over the same papers list on every answer, and
                        // the counter is set right after so it shows the new total.
                        pager.setAdapter(new PhotoPagerAdapter(HomeworkCheckDetailActivity.this, papers));
                        updateCounter();
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Failure only shows a toast; the pager and counter keep what they had.
                        ToastUtils.show("获取作业详情失败");
                    }
                });
    }

    private void updateCounter() {
        // E.g. current item 2 of 5 pages shows "3/5", since positions count from 0; with no pages
        // the empty text is shown instead.
        counter.setText(papers.isEmpty() ? "暂无批改内容" : (pager.getCurrentItem() + 1) + "/" + papers.size());
    }
}
