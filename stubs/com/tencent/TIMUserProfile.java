// Stand-in for the Tencent IM SDK (com.tencent.TIMUserProfile): a user's profile as kept by TIMFriendshipManager.
package com.tencent;

import java.util.HashMap;
import java.util.Map;

public class TIMUserProfile {
    private final String identifier;
    private String nickName = "";
    private String faceUrl = "";
    private final Map<String, byte[]> customInfo = new HashMap<>();

    TIMUserProfile(String identifier) {
        this.identifier = identifier;
    }

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }

    void set(String nickName, String faceUrl, String role) {
        this.nickName = nickName;
        this.faceUrl = faceUrl;
        customInfo.put("Tag_Profile_Custom_Role", role.getBytes(java.nio.charset.StandardCharsets.UTF_8));
    }

    /** Custom profile fields (e.g. Tag_Profile_Custom_Role) by key, as raw bytes. */
    public Map<String, byte[]> getCustomInfo() {
        return customInfo;
    }

    @Override
    public String toString() {
        return "TIMUserProfile{" + identifier + "}";
    }
}
