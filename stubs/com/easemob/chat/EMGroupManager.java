// Stand-in for the Easemob chat SDK (com.easemob.chat.EMGroupManager): the locally kept groups (module/huanxinchat only).
package com.easemob.chat;

import java.util.HashMap;
import java.util.Map;

public class EMGroupManager {
    private static final EMGroupManager instance = new EMGroupManager();

    private final Map<String, EMGroup> groups = new HashMap<>();

    public static EMGroupManager getInstance() {
        return instance;
    }

    public void createOrUpdateLocalGroup(EMGroup group) {
        groups.put(group.getGroupId(), group);
    }

    public EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }
}
