package com.qualatec.cloudcampus.module.report.core;

/**
 * Noop策略，不上传任何数据
 */
public class NoopReportStrategy implements ReportStrategy {

    @Override
    public void onStart() {
        // do nothing
    }

    @Override
    public void flush() {
        // do nothing
    }

    @Override
    public void report(ReportRecord.Builder recordBuilder) {
        // do nothing
    }
}
