// Stand-in for the Tencent IM SDK (com.tencent.TIMGroupDetailInfo): a group's details as kept by TIMGroupManager.
package com.tencent;

public class TIMGroupDetailInfo {
    private final String groupId;
    private String groupName = "";
    private String faceUrl = "";

    TIMGroupDetailInfo(String groupId) {
        this.groupId = groupId;
    }

    void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    /**
     * Always empty here because nothing sets a group face, whereas the SDK returns the group's
     * avatar URL.
     */
    public String getFaceUrl() {
        return faceUrl;
    }
}
