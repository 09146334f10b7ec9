/**
 * Stand-in for the Tencent IM SDK (not runnable here): profiles kept by the in-process IM service
 * (IMStandIn). Keys as the SDK's: Tag_Profile_IM_Nick, Tag_Profile_IM_Image, Tag_Profile_IM_Location.
 */
package com.tencent.imsdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    private TIMFriendshipManager() {
    }

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void modifySelfProfile(HashMap<String, Object> profileMap, final TIMCallBack callback) {
        final int code = IMStandIn.modifySelfProfile(profileMap);
        IMStandIn.post(() -> {
            if (callback == null) return;
            if (code == 0) callback.onSuccess();
            else callback.onError(code, "not logged in");
        });
    }

    /** One profile per requested id (fields empty when that user never set them). */
    public void getUsersProfile(List<String> identifiers, boolean forceUpdate,
                                final TIMValueCallBack<List<TIMUserProfile>> callback) {
        final boolean logged = IMStandIn.loginUser() != null;
        final List<TIMUserProfile> out = new ArrayList<>();
        if (logged && identifiers != null) {
            for (String id : identifiers) out.add(new TIMUserProfile(IMStandIn.profile(id)));
        }
        IMStandIn.post(() -> {
            if (callback == null) return;
            if (logged) callback.onSuccess(out);
            else callback.onError(IMStandIn.ERR_SDK_NOT_LOGGED_IN, "not logged in");
        });
    }
}
