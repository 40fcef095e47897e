/*
 * A policy that decides when recorded events are stored and uploaded.
 */
package com.qualatec.cloudcampus.module.report.core;

/**
 * 上报策略
 */
interface ReportStrategy {

    void flush();

    void onStart();

    void report(ReportRecord.Builder recordBuilder);
}
