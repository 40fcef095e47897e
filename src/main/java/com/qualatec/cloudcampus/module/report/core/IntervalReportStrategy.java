/*
 * Stores each record locally, and at start uploads the stored records only when the saved
 * last-report time is more than six hours old.
 */
package com.qualatec.cloudcampus.module.report.core;

import com.qualatec.appframework.cache.PreferenceUtils;
import com.qualatec.cloudcampus.MainApplication;

/**
 * 定时策略
 */
public class IntervalReportStrategy extends ReportFlusher implements ReportStrategy {

    public static final String LAST_REPORT_TIME_KEY = "LastReportTime";

    /**
     * Six hours is 6 * 60 * 60 * 1000 = 21,600,000 ms.
     */
    private static final long REPORT_INTERVAL_MS = 6 * 60 * 60 * 1000L;

    private long lastReportTime = 0;

    @Override
    public void onStart() {
        // A missing preference gives 0, so the elapsed time is far above the interval and that
        // start flushes.
        lastReportTime = (Long) PreferenceUtils.get(MainApplication.getContext(),
                LAST_REPORT_TIME_KEY, 0L);
        if ((System.currentTimeMillis() - lastReportTime) > REPORT_INTERVAL_MS) {
            flush();
        }
    }

    @Override
    public void flush() {
        flushStored();
    }

    @Override
    public void report(ReportRecord.Builder recordBuilder) {
        ReportDBBean record = ReportDBBean.fromRecord(recordBuilder.build());
        save(record);
    }
}
