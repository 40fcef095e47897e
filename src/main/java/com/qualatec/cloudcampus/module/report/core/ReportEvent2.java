/*
 * Collects parameters for one event through chained put calls. Each event has its own ReportParams
 * and validator, so values never carry over between events.
 */
package com.qualatec.cloudcampus.module.report.core;

import java.util.Map;

/**
 * One named event with its validated parameters, handed to EventReporter.onEvent.
 */
public class ReportEvent2 {
    private final String name;
    private final ReportParams params = new ReportParams(new ParamValidator());

    public ReportEvent2(String name) {
        this.name = name;
    }

    public ReportEvent2 put(String key, String value) {
        params.put(key, value);
        return this;
    }

    public ReportEvent2 put(String key, Number value) {
        params.put(key, value);
        return this;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getAttributes() {
        // Returns the map held by params itself, not a copy, so changes made through it alter the
        // event.
        return params.values;
    }

    @Override
    public String toString() {
        return name + params;
    }
}
