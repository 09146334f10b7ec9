/**
 * Stand-in for the Tencent IM SDK (the served imsdk is native ARM code talking to the vendor's cloud): the
 * in-process "IM service". It keeps the SDK state (init, login status), every conversation of every user
 * with its messages and unread count, user profiles, the offline-push settings and every message sent.
 *
 * Test hooks (a test plays the other user):
 * - {@link #deliverText(String, String)}, {@link #deliver(String, TIMMessage)}: a normal C2C message from
 *   fromUserId to the logged-in user; it is stored in the conversation and counts as unread.
 * - {@link #deliverCustom(String, byte[])}, {@link #deliverOnline(String, TIMMessage)}: an online message
 *   (the way the app's peers send custom messages, TIMConversation.sendOnlineMessage): listeners only, not
 *   stored, no unread.
 *   All deliver* calls return false (and deliver nothing) while no user is logged in. Delivery runs on the
 *   main looper: idle it (shadowOf(getMainLooper()).idle()) to run the listeners.
 * - {@link #sentMessages()}, {@link #sentCustomJson(String)}, {@link #sentTexts(String)}: what the app sent.
 * - {@link #setProfile(String, String, Object)}: profile fields of another user (Tag_Profile_IM_Nick,
 *   Tag_Profile_IM_Image, Tag_Profile_IM_Location).
 * - {@link #loginUser()}, {@link #offlinePushToken()}, {@link #offlinePushBusinessId()},
 *   {@link #appInBackground()}, {@link #backgroundUnread()}, {@link #invite(String)}: state the app set.
 * - {@link #reset()}: forget everything (static state outlives a Robolectric test; call it in @After).
 *   SDK init (TUIKit.init, from the Application) already starts each app logged out with no listeners.
 * Every callback of the SDK stand-in runs later on the main looper, as the real SDK's do. Error codes:
 * 6013 not initialized, 6014 not logged in, 6017 invalid parameters.
 */
package com.tencent.imsdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.tencent.imsdk.v2.V2TIMSignalingInfo;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public final class IMStandIn {

    /** Error codes used by the stand-in (the SDK's numbering). */
    public static final int ERR_INVALID_PARAMETERS = 6017;
    public static final int ERR_SDK_NOT_INITIALIZED = 6013;
    public static final int ERR_SDK_NOT_LOGGED_IN = 6014;

    public static final int STATUS_LOGINED = 1;
    public static final int STATUS_LOGINING = 2;
    public static final int STATUS_LOGOUT = 3;

    /** Told about every new message and every change of the current user's conversations (main thread). */
    public interface Observer {
        void onNewMessage(TIMMessage msg);

        void onConversationsChanged();
    }

    private static final Object LOCK = new Object();

    private static boolean initialized;
    private static Context appContext;
    private static int loginStatus = STATUS_LOGOUT;
    private static String loginUser;

    /** owner user id -> (peer id -> conversation) */
    private static final Map<String, LinkedHashMap<String, TIMConversation>> CONVERSATIONS = new HashMap<>();
    private static final Map<String, Map<String, Object>> PROFILES = new HashMap<>();
    private static final List<TIMMessage> SENT = new ArrayList<>();
    private static final Map<String, V2TIMSignalingInfo> INVITES = new HashMap<>();
    private static String pushToken;
    private static long pushBusinessId;
    private static boolean appInBackground;
    private static int backgroundUnread;

    private static final List<TIMMessageListener> MESSAGE_LISTENERS = new CopyOnWriteArrayList<>();
    private static final List<Observer> OBSERVERS = new CopyOnWriteArrayList<>();

    private IMStandIn() {
    }

    // ------------------------------------------------------------------ test hooks

    public static boolean deliverText(String fromUserId, String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return deliver(fromUserId, msg);
    }

    public static boolean deliverCustom(String fromUserId, byte[] data) {
        TIMCustomElem elem = new TIMCustomElem();
        elem.setData(data);
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        return deliverOnline(fromUserId, msg);
    }

    public static boolean deliver(String fromUserId, TIMMessage msg) {
        return receive(fromUserId, msg, false);
    }

    public static boolean deliverOnline(String fromUserId, TIMMessage msg) {
        return receive(fromUserId, msg, true);
    }

    /** Every message the app sent (online or not), oldest first. */
    public static List<TIMMessage> sentMessages() {
        synchronized (LOCK) {
            return new ArrayList<>(SENT);
        }
    }

    /** The custom elements' bytes (UTF-8 text) of every message sent to toUserId, oldest first. */
    public static List<String> sentCustomJson(String toUserId) {
        List<String> out = new ArrayList<>();
        for (TIMMessage m : sentMessages()) {
            if (!toUserId.equals(m.getConversation().getPeer())) continue;
            for (int i = 0; i < m.getElementCount(); i++) {
                TIMElem e = m.getElement(i);
                if (e instanceof TIMCustomElem && ((TIMCustomElem) e).getData() != null) {
                    out.add(new String(((TIMCustomElem) e).getData(), StandardCharsets.UTF_8));
                }
            }
        }
        return out;
    }

    /** The text elements of every message sent to toUserId, oldest first. */
    public static List<String> sentTexts(String toUserId) {
        List<String> out = new ArrayList<>();
        for (TIMMessage m : sentMessages()) {
            if (!toUserId.equals(m.getConversation().getPeer())) continue;
            for (int i = 0; i < m.getElementCount(); i++) {
                TIMElem e = m.getElement(i);
                if (e instanceof TIMTextElem) out.add(((TIMTextElem) e).getText());
            }
        }
        return out;
    }

    public static void setProfile(String userId, String key, Object value) {
        synchronized (LOCK) {
            profileOf(userId).put(key, value);
        }
    }

    public static String loginUser() {
        synchronized (LOCK) {
            return loginStatus == STATUS_LOGINED ? loginUser : null;
        }
    }

    /** Token and business id the app last handed to the offline-push API (null / 0 if none). */
    public static String offlinePushToken() {
        synchronized (LOCK) {
            return pushToken;
        }
    }

    public static long offlinePushBusinessId() {
        synchronized (LOCK) {
            return pushBusinessId;
        }
    }

    /** Whether the app last reported itself in the background (doBackground) and the badge count it gave. */
    public static boolean appInBackground() {
        synchronized (LOCK) {
            return appInBackground;
        }
    }

    public static int backgroundUnread() {
        synchronized (LOCK) {
            return backgroundUnread;
        }
    }

    public static V2TIMSignalingInfo invite(String inviteId) {
        synchronized (LOCK) {
            return INVITES.get(inviteId);
        }
    }

    public static void reset() {
        synchronized (LOCK) {
            initialized = false;
            appContext = null;
            loginStatus = STATUS_LOGOUT;
            loginUser = null;
            CONVERSATIONS.clear();
            PROFILES.clear();
            SENT.clear();
            INVITES.clear();
            pushToken = null;
            pushBusinessId = 0;
            appInBackground = false;
            backgroundUnread = 0;
        }
        MESSAGE_LISTENERS.clear();
        OBSERVERS.clear();
    }

    // ------------------------------------------------------------------ SDK state (used by the stand-in classes)

    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /**
     * SDK init: starts the IM for a new app process, logged out and without listeners. Stored
     * conversations, profiles and the sent log stay until reset().
     */
    public static void init(Context context) {
        synchronized (LOCK) {
            appContext = context == null ? null : context.getApplicationContext();
            initialized = true;
            loginStatus = STATUS_LOGOUT;
            loginUser = null;
        }
        MESSAGE_LISTENERS.clear();
        OBSERVERS.clear();
    }

    public static boolean isInitialized() {
        synchronized (LOCK) {
            return initialized;
        }
    }

    public static Context context() {
        synchronized (LOCK) {
            return appContext;
        }
    }

    public static int loginStatus() {
        synchronized (LOCK) {
            return loginStatus;
        }
    }

    static void login(final String userId, String userSig, boolean needSig, final TIMCallBack cb) {
        final int code;
        final String desc;
        synchronized (LOCK) {
            if (!initialized) {
                code = ERR_SDK_NOT_INITIALIZED;
                desc = "sdk not initialized";
            } else if (userId == null || userId.isEmpty() || (needSig && (userSig == null || userSig.isEmpty()))) {
                code = ERR_INVALID_PARAMETERS;
                desc = "invalid parameters: empty user id or user sig";
            } else {
                code = 0;
                desc = null;
                loginStatus = STATUS_LOGINING;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (code != 0) {
                    if (cb != null) cb.onError(code, desc);
                    return;
                }
                synchronized (LOCK) {
                    loginUser = userId;
                    loginStatus = STATUS_LOGINED;
                }
                notifyChanged();
                if (cb != null) cb.onSuccess();
            }
        });
    }

    static void logout(final TIMCallBack cb) {
        post(new Runnable() {
            @Override
            public void run() {
                synchronized (LOCK) {
                    loginUser = null;
                    loginStatus = STATUS_LOGOUT;
                }
                notifyChanged();
                if (cb != null) cb.onSuccess();
            }
        });
    }

    /** Logs out at once (TUIKit.unInit). */
    public static void logoutNow() {
        synchronized (LOCK) {
            loginUser = null;
            loginStatus = STATUS_LOGOUT;
        }
    }

    static void addMessageListener(TIMMessageListener l) {
        if (l != null && !MESSAGE_LISTENERS.contains(l)) MESSAGE_LISTENERS.add(l);
    }

    static void removeMessageListener(TIMMessageListener l) {
        MESSAGE_LISTENERS.remove(l);
    }

    public static void addObserver(Observer o) {
        if (o != null && !OBSERVERS.contains(o)) OBSERVERS.add(o);
    }

    public static void removeObserver(Observer o) {
        OBSERVERS.remove(o);
    }

    /** The current user's conversation with peer (created empty if new), or null when nobody is logged in. */
    static TIMConversation conversation(TIMConversationType type, String peer) {
        synchronized (LOCK) {
            if (loginStatus != STATUS_LOGINED) return null;
            return conversationOf(loginUser, type, peer);
        }
    }

    /** The current user's conversations that hold messages, latest message first. */
    public static List<TIMConversation> conversations() {
        List<TIMConversation> out = new ArrayList<>();
        synchronized (LOCK) {
            if (loginStatus != STATUS_LOGINED) return out;
            LinkedHashMap<String, TIMConversation> map = CONVERSATIONS.get(loginUser);
            if (map == null) return out;
            for (TIMConversation c : map.values()) {
                if (!c.messages.isEmpty()) out.add(c);
            }
            Collections.sort(out, (a, b) -> Long.compare(b.lastTime(), a.lastTime()));
        }
        return out;
    }

    /** Messages stored in the current user's conversation with peer, oldest first. */
    public static List<TIMMessage> messages(String peer) {
        synchronized (LOCK) {
            TIMConversation c = conversation(TIMConversationType.C2C, peer);
            return c == null ? new ArrayList<TIMMessage>() : new ArrayList<>(c.messages);
        }
    }

    public static int unreadTotal() {
        int total = 0;
        synchronized (LOCK) {
            if (loginStatus != STATUS_LOGINED) return 0;
            LinkedHashMap<String, TIMConversation> map = CONVERSATIONS.get(loginUser);
            if (map == null) return 0;
            for (TIMConversation c : map.values()) total += c.unread;
        }
        return total;
    }

    /** Sets the unread count of the current user's conversation with peer to 0. */
    public static void markRead(String peer) {
        boolean changed = false;
        synchronized (LOCK) {
            TIMConversation c = conversation(TIMConversationType.C2C, peer);
            if (c != null && c.unread != 0) {
                c.unread = 0;
                changed = true;
            }
        }
        if (changed) notifyChanged();
    }

    /** Deletes the current user's conversation with peer and its messages. */
    public static boolean deleteConversation(String peer) {
        boolean removed;
        synchronized (LOCK) {
            if (loginStatus != STATUS_LOGINED) return false;
            LinkedHashMap<String, TIMConversation> map = CONVERSATIONS.get(loginUser);
            removed = map != null && map.remove(peer) != null;
        }
        if (removed) notifyChanged();
        return removed;
    }

    /** Deletes one stored message from the current user's conversation with peer. */
    public static boolean deleteMessage(String peer, TIMMessage msg) {
        boolean removed;
        synchronized (LOCK) {
            TIMConversation c = conversation(TIMConversationType.C2C, peer);
            removed = c != null && c.messages.remove(msg);
        }
        if (removed) notifyChanged();
        return removed;
    }

    public static Map<String, Object> profile(String userId) {
        synchronized (LOCK) {
            return new HashMap<>(profileOf(userId));
        }
    }

    static int modifySelfProfile(Map<String, Object> values) {
        synchronized (LOCK) {
            if (loginStatus != STATUS_LOGINED) return ERR_SDK_NOT_LOGGED_IN;
            if (values != null) profileOf(loginUser).putAll(values);
            return 0;
        }
    }

    public static int setOfflinePush(long businessId, String token) {
        synchronized (LOCK) {
            if (loginStatus != STATUS_LOGINED) return ERR_SDK_NOT_LOGGED_IN;
            if (businessId <= 0 || token == null || token.isEmpty()) return ERR_INVALID_PARAMETERS;
            pushBusinessId = businessId;
            pushToken = token;
            return 0;
        }
    }

    public static int setAppState(boolean background, int unread) {
        synchronized (LOCK) {
            if (loginStatus != STATUS_LOGINED) return ERR_SDK_NOT_LOGGED_IN;
            appInBackground = background;
            backgroundUnread = background ? unread : 0;
            return 0;
        }
    }

    public static int addInvite(V2TIMSignalingInfo info) {
        synchronized (LOCK) {
            if (loginStatus != STATUS_LOGINED) return ERR_SDK_NOT_LOGGED_IN;
            if (info == null || info.getInviteID() == null || info.getInviteID().isEmpty()) return ERR_INVALID_PARAMETERS;
            INVITES.put(info.getInviteID(), info);
            return 0;
        }
    }

    /** Sends msg from the current user to conv's peer; stored in the conversation unless online. */
    static void send(final TIMConversation conv, final TIMMessage msg, final boolean online,
                     final TIMValueCallBack<TIMMessage> cb) {
        final int code;
        synchronized (LOCK) {
            if (loginStatus != STATUS_LOGINED) {
                code = ERR_SDK_NOT_LOGGED_IN;
            } else if (msg == null || msg.getElementCount() == 0) {
                code = ERR_INVALID_PARAMETERS;
            } else {
                code = 0;
                TIMConversation own = conversationOf(loginUser, conv.getType(), conv.getPeer());
                msg.stamp(loginUser, own, true);
                SENT.add(msg);
                if (!online) own.messages.add(msg);
            }
        }
        if (code == 0 && !online) notifyChanged();
        post(new Runnable() {
            @Override
            public void run() {
                if (cb == null) return;
                if (code == 0) cb.onSuccess(msg);
                else cb.onError(code, code == ERR_SDK_NOT_LOGGED_IN ? "not logged in" : "invalid message");
            }
        });
    }

    // ------------------------------------------------------------------ internals

    private static boolean receive(String fromUserId, final TIMMessage msg, final boolean online) {
        if (fromUserId == null || fromUserId.isEmpty() || msg == null) return false;
        synchronized (LOCK) {
            if (loginStatus != STATUS_LOGINED) return false;
            TIMConversation own = conversationOf(loginUser, TIMConversationType.C2C, fromUserId);
            msg.stamp(fromUserId, own, false);
            if (!online) {
                own.messages.add(msg);
                own.unread++;
            }
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (!online) notifyChanged();
                List<TIMMessage> batch = Collections.singletonList(msg);
                for (TIMMessageListener l : MESSAGE_LISTENERS) {
                    if (l.onNewMessages(batch)) break;
                }
                for (Observer o : OBSERVERS) o.onNewMessage(msg);
            }
        });
        return true;
    }

    private static void notifyChanged() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            post(IMStandIn::notifyChanged);
            return;
        }
        for (Observer o : OBSERVERS) o.onConversationsChanged();
    }

    private static TIMConversation conversationOf(String owner, TIMConversationType type, String peer) {
        LinkedHashMap<String, TIMConversation> map = CONVERSATIONS.get(owner);
        if (map == null) {
            map = new LinkedHashMap<>();
            CONVERSATIONS.put(owner, map);
        }
        TIMConversation c = map.get(peer);
        if (c == null) {
            c = new TIMConversation(type, peer);
            map.put(peer, c);
        }
        return c;
    }

    private static Map<String, Object> profileOf(String userId) {
        Map<String, Object> p = PROFILES.get(userId);
        if (p == null) {
            p = new HashMap<>();
            PROFILES.put(userId, p);
        }
        return p;
    }
}
