// Stand-in for the Tencent IM SDK (com.tencent.TIMGroupBaseInfo): an entry of the joined-group list.
package com.tencent;

public class TIMGroupBaseInfo {
    private final String groupId;

    TIMGroupBaseInfo(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupId() {
        return groupId;
    }
}
