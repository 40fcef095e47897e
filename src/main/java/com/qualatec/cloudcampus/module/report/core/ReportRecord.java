/*
 * An immutable value for one reported event: its kind, a timestamp in seconds, a name and string
 * attributes. A builder records the time when it is created and produces records that are stored
 * as JSON rows.
 */
package com.qualatec.cloudcampus.module.report.core;

import java.util.Map;

/**
 * Record实体，存储在数据库中的一条记录
 */
public class ReportRecord {

    // 事件类型
    enum EventType {
        START,
        RESUME,
        PAUSE,
        STOP,
        CRASH,
        INSTALL,
        EVENT
    }

    public final EventType type;
    public final long timestamp;
    public final String name;
    public final Map<String, String> attributes;

    public ReportRecord(EventType type, long timestamp, String name, Map<String, String> attributes) {
        this.type = type;
        this.timestamp = timestamp;
        this.name = name;
        this.attributes = attributes;
    }

    /**
     * Builds from a ReportEvent2 with the type fixed to EVENT, copying its name and attributes.
     */
    public static Builder newBuilder(ReportEvent2 event) {
        Builder builder = new Builder(EventType.EVENT)
                .setName(event.getName())
                .setAttributes(event.getAttributes());
        return builder;
    }

    public static class Builder {

        final EventType type;

        // 秒级时间戳
        final long timestamp = System.currentTimeMillis() / 1000;

        String name = null;

        Map<String, String> attributes = null;

        /**
         * The timestamp field is set when the builder is constructed, so a later build() keeps the
         * creation time; for example, 12,345 ms becomes 12 s.
         */
        public Builder(EventType type) {
            this.type = type;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setAttributes(Map<String, String> attributes) {
            this.attributes = attributes;
            return this;
        }

        public ReportRecord build() {
            return new ReportRecord(type, timestamp, name, attributes);
        }
    }

}
