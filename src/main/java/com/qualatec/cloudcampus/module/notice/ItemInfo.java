/*
 * Mutable holder for one list item: a title plus selected and enabled flags, with public fields
 * and matching getters and setters.
 */
package com.qualatec.cloudcampus.module.notice;

public class ItemInfo {

    public boolean selected;
    public String title;
    public boolean enabled;

    public ItemInfo() {

    }

    /**
     * Takes title first, then selected, then enabled.
     */
    public ItemInfo(String title, boolean selected,boolean enabled) {
        this.title = title;
        this.selected = selected;
        this.enabled = enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
