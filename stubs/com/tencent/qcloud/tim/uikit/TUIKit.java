/**
 * Stand-in for the TUIKit UI module of Tencent IM (a source module, not served): init, login and the
 * new-message listeners over the in-process IM stand-in (com.tencent.imsdk.IMStandIn).
 */
package com.tencent.qcloud.tim.uikit;

import android.content.Context;

import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMCallBack;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.base.IMEventListener;
import com.tencent.qcloud.tim.uikit.base.IUIKitCallBack;
import com.tencent.qcloud.tim.uikit.config.TUIKitConfigs;
import com.tencent.qcloud.tim.uikit.modules.conversation.ConversationManagerKit;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class TUIKit {
    /** The IM service's built-in system account (system notices); its conversation is not deletable. */
    public static final String CHAT_ID = "administrator";

    private static Context appContext;
    private static TUIKitConfigs configs;
    private static final List<IMEventListener> LISTENERS = new CopyOnWriteArrayList<>();

    private static final IMStandIn.Observer OBSERVER = new IMStandIn.Observer() {
        @Override
        public void onNewMessage(TIMMessage msg) {
            V2TIMMessage v2 = new V2TIMMessage(msg);
            for (IMEventListener l : LISTENERS) l.onNewMessage(v2);
        }

        @Override
        public void onConversationsChanged() {
        }
    };

    /**
     * Starts the IM for this process: logged out, no listeners. Any sdkAppID is accepted, the IM service
     * being in-process.
     */
    public static void init(Context context, int sdkAppID, TUIKitConfigs configs) {
        appContext = context.getApplicationContext();
        if (configs != null) TUIKit.configs = configs;
        LISTENERS.clear();
        IMStandIn.init(appContext);
        IMStandIn.addObserver(OBSERVER);
        ConversationManagerKit.getInstance().init();
    }

    /** Logs out and drops the listeners and the loaded conversation list; a later login works again. */
    public static void unInit() {
        LISTENERS.clear();
        ConversationManagerKit.getInstance().destroyConversation();
        IMStandIn.logoutNow();
    }

    public static void login(String userid, String usersig, final IUIKitCallBack callback) {
        TIMManager.getInstance().login(userid, usersig, new TIMCallBack() {
            @Override
            public void onError(int code, String desc) {
                if (callback != null) callback.onError("TUIKit", code, desc);
            }

            @Override
            public void onSuccess() {
                if (callback != null) callback.onSuccess(null);
            }
        });
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static TUIKitConfigs getConfigs() {
        if (configs == null) configs = new TUIKitConfigs();
        return configs;
    }

    public static void addIMEventListener(IMEventListener listener) {
        if (listener != null && !LISTENERS.contains(listener)) LISTENERS.add(listener);
    }

    public static void removeIMEventListener(IMEventListener listener) {
        LISTENERS.remove(listener);
    }
}
