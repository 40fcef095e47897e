/*
 * Keeps report rows through a DAO and uploads them in pages. flushStored reads every stored row,
 * splits the rows into pages of 100, turns each page into ReportEvent objects and sends the pages
 * one after another through RequestManager. A page's rows are deleted only after its request
 * succeeds, so rows from failed pages stay for a later flush. save only inserts rows.
 */
package com.qualatec.cloudcampus.module.report.core;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.appframework.cache.NetworkUtil;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.data.BaseDao;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.analysis.ReportEvent;
import com.qualatec.thrift.analysis.ReportEventsRsp;
import logging.core.Logger;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;

class ReportFlusher {

    /**
     * A DAO over the ReportDBBean table, used by save, by the row listing and by the delete after
     * each page.
     */
    private BaseDao<ReportDBBean, Long> dao;

    ReportFlusher() {
        dao = new BaseDao<>(ReportDBBean.class, true);
    }

    /**
     * Keeps a page's database rows next to the events built from them, so those same rows can be
     * deleted after the upload.
     */
    private class ReportPage {
        List<ReportDBBean> beans;
        List<ReportEvent> events;
        int pageIndex;

        ReportPage(List<ReportDBBean> beans, List<ReportEvent> events, int pageIndex) {
            this.beans = beans;
            this.events = events;
            this.pageIndex = pageIndex;
        }
    }

    private static final int pageSize = 100;


    /**
     * Returns at once when there is no network or no stored row. The result of the upload is only
     * logged in the subscriber callbacks; nothing is returned or thrown.
     */
    void flushStored() {
        if (!NetworkUtil.isNetworkAvailable(MainApplication.getContext())) {
            Logger.tag("reportEvent").log("no network for report");
            return;
        }

        List<ReportDBBean> list = new ArrayList<>();
        try {
            list = dao.listAll();
            if (CollectionUtils.isEmpty(list)) {
                Logger.tag("reportEvent").log("no data for report");
                return;
            }
            Logger.tag("reportEvent").log("get %d count for flush", list.size());
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // A one-element array lets the anonymous mapper advance the counter, which a captured
        // local int could not do.
        final int[] pageIndex = {0};

        // 分页上报，每页上报成功后删除对应的数据库记录
        Observable.from(list)
                .buffer(pageSize)
                .map(new Func1<List<ReportDBBean>, ReportPage>() {
                    @Override
                    public ReportPage call(List<ReportDBBean> beans) {
                        Logger.tag("reportEvent").log("get %d page with %d size", pageIndex[0], beans.size());
                        List<ReportEvent> events = new ArrayList<>();
                        for (ReportDBBean bean : beans) {
                            // A row whose JSON fails to parse adds a null entry to events.
                            events.add(bean.toReportEvent());
                        }
                        // The post-increment gives this page the current index, so pages are
                        // numbered 0, 1, 2 in order.
                        return new ReportPage(beans, events, pageIndex[0]++);
                    }
                })
                .concatMapDelayError(new Func1<ReportPage, Observable<Integer>>() {
                    @Override
                    public Observable<Integer> call(final ReportPage page) {
                        return Observable.create(new Observable.OnSubscribe<Integer>() {
                            @Override
                            public void call(final Subscriber<? super Integer> subscriber) {
                                Logger.tag("reportEvent").log("start report %d page", page.pageIndex);

                                RequestManager.getInstance().reportEvents(page.events).subscribe(new
                                                                                                       Action1<ReportEventsRsp>() {
                                                                                                           @Override
                                                                                                           public void call(ReportEventsRsp rsp) {
                                                                                                               Logger.tag("reportEvent").log("report %d page success then delete db", page.pageIndex);
                                                                                                               // Deleting only here keeps the rows of a failed
                                                                                                               // upload in the table for the next flush.
                                                                                                               dao.deleteAll((Collection) page.beans);
                                                                                                               // Emitting the index and then completing lets concat
                                                                                                               // move on to the next page.
                                                                                                               subscriber.onNext(page.pageIndex);
                                                                                                               subscriber.onCompleted();
                                                                                                           }
                                                                                                       }, new Action1<Throwable>() {
                                                                                                           @Override
                                                                                                           public void call(Throwable throwable) {
                                                                                                               Logger.tag("reportEvent").log("report %d page error", page.pageIndex);
                                                                                                               // Passing the failure on ends this page's inner
                                                                                                               // observable and leaves its rows in place.
                                                                                                               subscriber.onError(throwable);
                                                                                                           }
                                                                                                       });
                            }
                        });
                    }
                })
                .subscribe(new Action1<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        Logger.tag("reportEvent").log("success report %d page", integer);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        // Reached once, after all pages have run, if any page failed.
                        Logger.tag("reportEvent").log("error for report");
                    }
                });

    }

    /**
     * Inserts one row; the id column is generated on insert.
     */
    void save(ReportDBBean bean) {
        dao.create(bean);
    }
}
