// Stand-in for the Tencent IM SDK (com.tencent.TIMGroupManager): the groups of the local in-memory IM. A user joins
// a group by opening its conversation (TIMManager.getConversation); group messages go to all members.
package com.tencent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class TIMGroupManager {
    static final int ERR_NO_GROUP = 10010;

    private static final TIMGroupManager instance = new TIMGroupManager();

    private final Map<String, TIMGroupDetailInfo> groups = new LinkedHashMap<>();
    private final Map<String, Set<String>> members = new LinkedHashMap<>();

    public static TIMGroupManager getInstance() {
        return instance;
    }

    void join(String groupId, String user) {
        if (!groups.containsKey(groupId)) {
            groups.put(groupId, new TIMGroupDetailInfo(groupId));
            members.put(groupId, new LinkedHashSet<String>());
        }
        TIMGroupAssistantListener listener = TIMManager.getInstance().groupAssistantListener;
        if (members.get(groupId).add(user) && listener != null) {
            listener.onMemberJoin(groupId, Collections.singletonList(new TIMGroupMemberInfo(user)));
        }
    }

    List<String> members(String groupId) {
        return members.containsKey(groupId) ? new ArrayList<>(members.get(groupId)) : new ArrayList<String>();
    }

    /** The groups the logged-in user has joined. */
    public void getGroupList(TIMValueCallBack<List<TIMGroupBaseInfo>> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        List<TIMGroupBaseInfo> list = new ArrayList<>();
        for (Map.Entry<String, Set<String>> group : members.entrySet()) {
            if (group.getValue().contains(user)) {
                list.add(new TIMGroupBaseInfo(group.getKey()));
            }
        }
        callBack.onSuccess(list);
    }

    public void getGroupDetailInfo(List<String> groupIds, TIMValueCallBack<List<TIMGroupDetailInfo>> callBack) {
        List<TIMGroupDetailInfo> list = new ArrayList<>();
        for (String groupId : groupIds) {
            if (groups.containsKey(groupId)) {
                list.add(groups.get(groupId));
            }
        }
        if (list.isEmpty()) {
            callBack.onError(ERR_NO_GROUP, "no such group: " + groupIds);
        } else {
            callBack.onSuccess(list);
        }
    }

    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        if (!members.containsKey(groupId)) {
            callBack.onError(ERR_NO_GROUP, "no such group: " + groupId);
            return;
        }
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (String user : members.get(groupId)) {
            list.add(new TIMGroupMemberInfo(user));
        }
        callBack.onSuccess(list);
    }
}
