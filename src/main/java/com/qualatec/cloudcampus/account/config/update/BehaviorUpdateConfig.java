/*
 * Refreshes the performance-report configuration. It fetches the configuration, hands the response
 * and the status update time to AccountManager in one call, and emits true once that call returns.
 */
package com.qualatec.cloudcampus.account.config.update;

import com.qualatec.cloudcampus.account.AccountManager;
import com.qualatec.cloudcampus.net.RequestManager;
import com.qualatec.thrift.cloudcampus.ConfigStatus;
import com.qualatec.thrift.cloudcampus.GetPerformanceReportConfigRsp;

import timber.log.Timber;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * 行为规范拉取
 */

public class BehaviorUpdateConfig extends UpdateConfig {

    public BehaviorUpdateConfig(ConfigStatus status) {
        super(status);
    }

    @Override
    public Observable<Boolean> refresh() {
        Timber.d("start config refresh %s", this);

        // Each response is saved first and then mapped to one true. ConfigUpdater only logs the
        // collected values and acts on whether the stream completes or fails, so the value itself
        // carries nothing more.
        return RequestManager.getInstance().getPerformanceReportConfig()
                .doOnNext(new Action1<GetPerformanceReportConfigRsp>() {
                    @Override
                    public void call(GetPerformanceReportConfigRsp getPerformanceReportConfigRsp) {
                        save(getPerformanceReportConfigRsp);
                    }

                    void save(GetPerformanceReportConfigRsp getPerformanceReportConfigRsp) {
                        Timber.d("GetPerformanceReportConfigRsp");
                        // The response and the timestamp go in a single call, so AccountManager
                        // receives them together and never one without the other.
                        AccountManager.getInstance().setPerformanceReportConfig(getPerformanceReportConfigRsp, status.getUpdateTime());
                    }
                })
                .flatMap(new Func1<GetPerformanceReportConfigRsp, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(GetPerformanceReportConfigRsp event) {
                        return toSuccess(event);
                    }

                    Observable<Boolean> toSuccess(GetPerformanceReportConfigRsp event) {
                        return Observable.just(true);
                    }
                });
    }
}
