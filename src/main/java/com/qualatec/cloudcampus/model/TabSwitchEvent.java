/*
 * Event naming the tab to switch to, whether to show it, and an optional community index.
 */
package com.qualatec.cloudcampus.model;

/**
 * 切换tab时的事件
 */

public class TabSwitchEvent {
    public int index;// 1圈 ， 2通知 ，3成绩单
    public int commutyIndex = -1; // 若index=3时，需要传一个社群的index
    public boolean isShow;

    /**
     * This form leaves commutyIndex at -1, which marks that no community index was passed.
     */
    public TabSwitchEvent(int index, boolean isShow) {
        this.index = index;
        this.isShow = isShow;
    }

    public TabSwitchEvent(int index, int commutyIndex,boolean isShow) {
        this.index = index;
        this.commutyIndex = commutyIndex;
        this.isShow = isShow;
    }

    @Override
    public String toString() {
        return "EventRedot{" +
                "index=" + index +
                ", isShow=" + isShow +
                ", commutyIndex=" + commutyIndex +
                '}';
    }
}
