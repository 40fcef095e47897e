// Stand-in for the Tencent IM SDK (com.tencent.TIMGroupManager): the groups of the local in-memory IM. A user joins
// a group by opening its conversation (TIMManager.getConversation); group messages go to all members.
package com.tencent;

import android.os.Handler;
import android.os.Looper;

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
        TIMGroupAssistantListener listener = TIMManager.getInstance().groupAssistantListener;
        if (group(groupId).add(user) && listener != null) {
            listener.onMemberJoin(groupId, Collections.singletonList(new TIMGroupMemberInfo(user)));
        }
    }

    /** The group's members, the group made on first use. */
    private Set<String> group(String groupId) {
        if (!groups.containsKey(groupId)) {
            groups.put(groupId, new TIMGroupDetailInfo(groupId));
            members.put(groupId, new LinkedHashSet<String>());
        }
        return members.get(groupId);
    }

    void set(String groupId, String name, List<String> users) {
        // Members dropped here leave without onMemberQuit, and a rename sends no onGroupUpdate,
        // whereas the SDK's group assistant reports both.
        group(groupId).retainAll(users);
        groups.get(groupId).setGroupName(name);
        for (String user : users) {
            join(groupId, user);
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

    /**
     * getGroupList and this method call back before returning, not later from the network as the
     * SDK does.
     */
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

    /** The members come back later on the main thread, as the SDK's network answer does. */
    public void getGroupMembers(String groupId, TIMValueCallBack<List<TIMGroupMemberInfo>> callBack) {
        Handler main = new Handler(Looper.getMainLooper());
        if (!members.containsKey(groupId)) {
            main.post(() -> callBack.onError(ERR_NO_GROUP, "no such group: " + groupId));
            return;
        }
        List<TIMGroupMemberInfo> list = new ArrayList<>();
        for (String user : members.get(groupId)) {
            list.add(new TIMGroupMemberInfo(user));
        }
        main.post(() -> callBack.onSuccess(list));
    }
}
