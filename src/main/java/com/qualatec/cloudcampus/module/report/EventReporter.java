/*
 * Lazily created singleton that wraps each reported event in a record builder and hands it to an
 * executor running on one named background thread. It also holds a remote-config switch that
 * network timing reports check before sending.
 */
package com.qualatec.cloudcampus.module.report;

import com.qualatec.appframework.util.CollectionUtils;
import com.qualatec.cloudcampus.MainApplication;
import com.qualatec.cloudcampus.manger.AppHelper;
import com.qualatec.cloudcampus.module.report.core.EventExecutor;
import com.qualatec.cloudcampus.module.report.core.ReportEvent2;
import com.qualatec.cloudcampus.module.report.core.ReportRecord;

import timber.log.Timber;
import java.util.concurrent.Executors;

public class EventReporter {
    public static final String REPORT_EVENT_TAG = "reportEvent";

    private static EventReporter instance = null;

    private EventExecutor eventHandler;

    /**
     * Starts true, and the constructor is the only code here that turns it off; it is public and
     * non-final, so other classes can also change it.
     */
    public boolean shouldReportNetwork = true;

    private EventReporter(){
        eventHandler = new EventExecutor(Executors.newSingleThreadScheduledExecutor(r -> new Thread(r, "Report Events Handler")));

        String shouldReport = AppHelper.getInstance().getOnlineConfig(MainApplication.getContext(), "should_report_network");
        Timber.d("shouldReportNetwork:%s", shouldReport);
        // Only the value "false", in any letter case, disables network events; a missing, empty or
        // other value leaves reporting on.
        if (CollectionUtils.isNotEmpty(shouldReport) && shouldReport.toLowerCase().equals("false")) {
            Timber.d("not report network event");
            shouldReportNetwork = false;
        }

    }


    public static EventReporter getInstance(){
        // Double-checked locking: the outer test skips the lock once the instance exists, and the
        // inner test stops two threads that both passed the outer test from each building an
        // instance.
        if(instance == null){
            synchronized (EventReporter.class){
                if(instance == null){
                    instance = new EventReporter();
                }
            }
        }

        return instance;
    }


    public void startReporting(){
        Timber.tag(REPORT_EVENT_TAG).d("start report");
        eventHandler.start();
    }

    public void onEvent(ReportEvent2 event){
        if(event == null)
            throw new NullPointerException("event must not be null");
        Timber.tag(REPORT_EVENT_TAG).d("onEvent %s", event);
        eventHandler.submit(ReportRecord.newBuilder(event));
    }

}
