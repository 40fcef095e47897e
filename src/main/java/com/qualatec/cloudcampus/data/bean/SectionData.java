/*
 * Wraps either a section header string or a content item for grouped display. isHeader tells which
 * one, and each constructor sets one of header and t and leaves the other null.
 */
package com.qualatec.cloudcampus.data.bean;

/**
 * 分组显示bean
 */
public class SectionData<T> {
    public boolean isHeader = true;
    public String header;
    public T t;

    /**
     * Neither constructor sets this field, so it stays 0 until assigned.
     */
    public int headerIndex;

    public SectionData(String header) {
        this.isHeader = true;
        this.header = header;
        this.t = null;
    }

    public SectionData(T t) {
        this.isHeader = false;
        this.header = null;
        this.t = t;
    }

    public String getHeader() {
        return header;
    }

    public T getContent() {
        return t;
    }

    @Override
    public String toString() {
        return "SectionData{" +
                "isHeader=" + isHeader +
                ", headerIndex=" + headerIndex +
                ", t=" + t +
                ", header='" + header + '\'' +
                '}';
    }
}
