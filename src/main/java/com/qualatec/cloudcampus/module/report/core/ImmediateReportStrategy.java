/*
 * Saves every reported record to the database, and uploads all stored records when the strategy
 * starts or when flush is called.
 */
package com.qualatec.cloudcampus.module.report.core;

class ImmediateReportStrategy extends ReportFlusher implements ReportStrategy {

    @Override
    public void onStart() {
        flush();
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
