/*
 * Keeps the signed-in user's profile and session values in a SharedPreferences file named SP_USER
 * through SPUtils, with an in-memory UserData cache in front of the profile. Writes of id, token
 * and phone are also mirrored into SPUtil. saveUser updates the cache and storage together, and
 * clear empties both, so reads after either call reflect the change. The profile-based checks all
 * read through getUser.
 */
package com.selvelio.live.utils.com;

import android.text.TextUtils;

import com.blankj.utilcode.util.SPUtils;
import com.welvavex.xmagency.util.SPUtil;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.UserData;

public class UserUtil {

    public static final String USER_ID = "user_id";
    public static final String AGREE = "AGREE";
    public static final String PHONE = "PHONE";
    public static final String SP_NAME = "SP_USER";
    public static final String TOKEN = "token";
    public static final String USER_DATA = "user_data";

    /**
     * In-memory cache that getUser fills on first access. saveUser replaces it, clear drops it,
     * and every getter reads from it.
     */
    public static UserData userData;
    public static UserData getUser() {
        if (userData != null) return userData;
        String data_json = SPUtils.getInstance(SP_NAME).getString(USER_DATA);
        if (TextUtils.isEmpty(data_json)) {
            userData = new UserData();
        } else {
            // A parse failure returns null here and leaves the cache null, so the next getUser
            // tries again; that is why callers check for null.
            userData = FastJsonUtils.toObject(data_json, UserData.class);
        }
        return userData;
    }

    /**
     * Copies only the listed fields into a new object, or returns null when getUser does. The id
     * is written to both id and userId.
     */
    public static UserData getUserInfo() {
        UserData userData = getUser();
        if (userData == null) return null;
        UserData information = new UserData();
        information.setId(userData.getId());
        information.setUserId(userData.getId());
        information.setVip_level(userData.getVip_level());
        information.setHost_level(userData.getHost_level());
        information.setUser_level(userData.getUser_level());
        information.setIs_follows(userData.getIs_follows());
        information.setSex(userData.getSex());
        information.setAvatar(userData.getAvatar());
        information.setNickname(userData.getNickname());
        information.setRoom_status(userData.getRoom_status());
        information.setCity(userData.getCity());

        return information;
    }

    /**
     * The cache is replaced before storage. An empty phone never overwrites the stored one, so a
     * profile without a phone keeps the earlier number.
     */
    public static void saveUser(UserData user) {
        if (user == null) return;
        userData = user;
        //处理更换号码
        if (!TextUtils.isEmpty(user.getIphone())) UserUtil.setPhone(user.getIphone());
        //保存用户ID
        UserUtil.setUserId(String.valueOf(user.getId()));
        //保存用户数据
        SPUtils.getInstance(SP_NAME).put(USER_DATA, FastJsonUtils.toJsonString(user));
    }

    /**
     * Removes the stored data, token and user id only. AGREE and PHONE stay. The in-memory
     * userData is also dropped, so getUser reloads from storage.
     */
    public static void clear() {
        userData = null;
        //清除用户数据
        SPUtils.getInstance(SP_NAME).remove(USER_DATA);
        //删除token
        SPUtils.getInstance(SP_NAME).remove(TOKEN);
        //删除用户id
        SPUtils.getInstance(SP_NAME).remove(USER_ID);
    }

    public static void setRoomStatus(int status) {
        UserData userData = getUser();
        if (userData == null) return;
        userData.setRoom_status(status);
        // Persists the whole profile, so the change is stored and the id and phone are written
        // again too.
        UserUtil.saveUser(userData);
    }

    public static void setUserId(String userId) {
        SPUtils.getInstance(SP_NAME).put(USER_ID, userId);
        // Mirrors the id into SPUtil so both stores hold the same value; clear removes it only
        // from the SPUtils store.
        SPUtil.Companion.setUserId(userId);
    }

    public static void setToken(String token) {
        SPUtils.getInstance(SP_NAME).put(TOKEN, token);
        SPUtil.Companion.setToken(token);
    }

    public static void setAgree(boolean agree) {
        SPUtils.getInstance(SP_NAME).put(AGREE, agree);
    }

    public static void setPhone(String phone) {
        SPUtils.getInstance(SP_NAME).put(PHONE, phone);
        SPUtil.Companion.setPhone(phone);
    }

    public static String getUserId() {
        return SPUtils.getInstance(SP_NAME).getString(USER_ID);
    }

    public static String getToken() {
        return SPUtils.getInstance(SP_NAME).getString(TOKEN);
    }

    public static boolean isAgree() {
        // Defaults to false until setAgree has stored a value, and clear leaves it untouched.
        return SPUtils.getInstance(SP_NAME).getBoolean(AGREE, false);
    }

    public static String getPhone() {
        return SPUtils.getInstance(SP_NAME).getString(PHONE);
    }

    public static int getRoomStatus() {
        UserData userData = getUser();
        // Returns 0 when no profile is loaded; canVideo treats that as allowed, and needCloseRoom
        // treats the user as not a host.
        if (userData == null) return 0;
        return userData.getRoom_status();
    }

    /**
     * 是否是主播
     */
    public static boolean isHost() {
        UserData userData = getUser();
        if (userData == null) return false;
        return userData.getIs_host() == 1;
    }

    /**
     * 是否是vip
     */
    public static boolean isVip() {
        UserData userData = getUser();
        if (userData == null) return false;
        return userData.getVip_level() > 0;
    }

    /**
     * 用户等级图标
     */
    public static int getUserLevel() {
        UserData userData = getUser();
        // Without a profile the lowest icon is used, unlike getHostLevel, which returns 0.
        if (userData == null) return R.drawable.level1;
        int level = userData.getUser_level();
        return getUserLevel(level);
    }

    public static int getUserLevel(int userLevel) {
        // Levels map in bands of ten: 9 gives level1, 25 gives level3, and 50 or more gives
        // level6. Negative levels fall into level1.
        if (userLevel < 10) {
            return R.drawable.level1;
        } else if (userLevel < 20) {
            return R.drawable.level2;
        } else if (userLevel < 30) {
            return R.drawable.level3;
        } else if (userLevel < 40) {
            return R.drawable.level4;
        } else if (userLevel < 50) {
            return R.drawable.level5;
        } else {
            return R.drawable.level6;
        }
    }

    /**
     * 主播等级图标
     */
    public static int getHostLevel() {
        UserData userData = getUser();
        if (userData == null) return 0;
        int level = userData.getHost_level();
        return getHostLevel(level);
    }

    public static int getHostLevel(int hostLevel) {
        // Only levels 1 to 5 have icons; any other value, including 0 and 6, yields 0, which is
        // not a drawable id.
        if (hostLevel == 1) {
            return R.drawable.host_level1;
        } else if (hostLevel == 2) {
            return R.drawable.host_level2;
        } else if (hostLevel == 3) {
            return R.drawable.host_level3;
        } else if (hostLevel == 4) {
            return R.drawable.host_level4;
        } else if (hostLevel == 5) {
            return R.drawable.host_level5;
        } else return 0;
    }

    //是否需要关闭房间
    public static boolean needCloseRoom() {
        // True only for hosts whose room status is anything other than 5.
        return UserUtil.isHost() && UserUtil.getRoomStatus() != 5;
    }

    //是否可以发起视频
    public static boolean canVideo() {
        // Reads the status twice through the cache. Statuses 1 and 2 block video, and every other
        // value allows it.
        return UserUtil.getRoomStatus() != 1 && UserUtil.getRoomStatus() != 2;
    }
}
