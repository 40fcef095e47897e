/*
 * Moves every strategy call off the caller's thread onto the given executor, so the strategy is
 * only touched from tasks that executor runs.
 */
package com.qualatec.cloudcampus.module.report.core;

import java.util.concurrent.ScheduledExecutorService;

/**
 * Runs the report strategy on one background executor: start() lets it upload what earlier runs
 * stored, submit() stores one record.
 */
public class EventExecutor {
    private final ScheduledExecutorService executor;
    /**
     * Built here rather than passed in, so every EventExecutor gets its own
     * IntervalReportStrategy.
     */
    private final ReportStrategy strategy = new IntervalReportStrategy();

    public EventExecutor(ScheduledExecutorService executor) {
        this.executor = executor;
    }

    public void start() {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                strategy.onStart();
            }
        });
    }

    /**
     * Returns at once; the builder is handed over and read later by the strategy, so callers must
     * not change it after submitting.
     */
    public void submit(final ReportRecord.Builder recordBuilder) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                strategy.report(recordBuilder);
            }
        });
    }
}
