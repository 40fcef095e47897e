// Stand-in for the server side of the Tencent IM service (its REST API: an account's signature, profile and groups),
// which the app's backend calls. The stand-in server calls it in the same JVM, where the TIM* stand-ins keep their
// store: a login needs the signature last set for its identifier.
package com.tencent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TIMServerApi {
    private static final Map<String, String> userSigs = new HashMap<>();

    /** The signature the identifier logs in with from now on; an earlier one no longer does. */
    public static synchronized void setUserSig(String identifier, String userSig) {
        userSigs.put(identifier, userSig);
    }

    static synchronized boolean validSig(String identifier, String userSig) {
        // Only the last stored string matches here. The real service checks a UserSig's signature
        // and expiry, so several unexpired ones can be valid at once.
        return userSig != null && userSig.equals(userSigs.get(identifier));
    }

    /** Sets a user's nickname, face and role (Tag_Profile_Custom_Role: 0 parent, 1 teacher, 2 student, 3 staff). */
    public static synchronized void setProfile(String identifier, String nickName, String faceUrl, String role) {
        TIMFriendshipManager.getInstance().profile(identifier).set(nickName, faceUrl, role);
    }

    /** Creates the group, or renames it, with these members. */
    public static synchronized void setGroup(String groupId, String name, List<String> members) {
        TIMGroupManager.getInstance().set(groupId, name, members);
    }
}
