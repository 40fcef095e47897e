/*
 * Plain holder of one update offer: how it must be applied, the text shown to the user, and the
 * download url, checksum, version and size, all kept as strings. It has no logic of its own, and
 * values are only read and written through the paired getters and setters.
 */
package com.iflytek.autoupdate;

/**
 * One available app version: where to download it and how to check and describe it.
 */
public class UpdateInfo {
    /**
     * Starts as NoNeed, so an instance whose type was never set reads as needing no update.
     */
    private UpdateType updateType = UpdateType.NoNeed;
    private String title;
    private String content;
    private String url;
    private String md5;
    private String version;
    private String size;

    public UpdateType getUpdateType() { return updateType; }
    public void setUpdateType(UpdateType updateType) { this.updateType = updateType; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getContent() { return content; }
    public void setContent(String content) { this.content = content; }
    public String getUrl() { return url; }
    public void setUrl(String url) { this.url = url; }
    public String getMd5() { return md5; }
    public void setMd5(String md5) { this.md5 = md5; }
    public String getVersion() { return version; }
    public void setVersion(String version) { this.version = version; }
    public String getSize() { return size; }
    public void setSize(String size) { this.size = size; }
}
