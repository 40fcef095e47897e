// Stand-in for the Tencent IM SDK (com.tencent.TIMFriendshipManager): the user profiles of the local in-memory IM,
// one per identifier, made on first lookup.
package com.tencent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager instance = new TIMFriendshipManager();

    private final Map<String, TIMUserProfile> profiles = new HashMap<>();

    public static TIMFriendshipManager getInstance() {
        return instance;
    }

    TIMUserProfile profile(String identifier) {
        TIMUserProfile profile = profiles.get(identifier);
        if (profile == null) {
            profile = new TIMUserProfile(identifier);
            profiles.put(identifier, profile);
        }
        return profile;
    }

    public void getSelfProfile(TIMValueCallBack<TIMUserProfile> callBack) {
        String user = TIMManager.getInstance().getLoginUser();
        if (user.isEmpty()) {
            callBack.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        } else {
            callBack.onSuccess(profile(user));
        }
    }

    /**
     * The callbacks of getSelfProfile and getUsersProfile run before the call returns, while the
     * SDK answers only after fetching profiles from its server.
     */
    public void getUsersProfile(List<String> identifiers, TIMValueCallBack<List<TIMUserProfile>> callBack) {
        List<TIMUserProfile> list = new ArrayList<>();
        for (String identifier : identifiers) {
            list.add(profile(identifier));
        }
        callBack.onSuccess(list);
    }
}
