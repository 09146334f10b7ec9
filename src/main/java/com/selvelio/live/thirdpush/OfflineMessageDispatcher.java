/*
 * Turns the Intent that opened the app from an offline push into an OfflineMessageBean and opens
 * the matching screen. parseOfflineMessage picks the source: with no extras it uses the params
 * kept by the VIVO receiver, and with an "ext" extra it reads container JSON. Otherwise it reads
 * Xiaomi's serialized message or OPPO's "entity" key, depending on the device brand. Every parse
 * path ends in offlineMessageBeanValidCheck, which accepts only version 1 with action 1 or 2.
 * redirect then opens a chat, registers a pending group call invitation, or falls back to
 * MainActivity.
 */
package com.selvelio.live.thirdpush;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMSignalingInfo;
import com.tencent.liteav.model.CallModel;
import com.tencent.liteav.model.TRTCAVCallImpl;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageBean;
import com.tencent.qcloud.tim.uikit.modules.chat.base.OfflineMessageContainerBean;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.ui.common.MainActivity;
import com.selvelio.live.ui.msg.ChatActivity;
import com.selvelio.live.utils.im.BrandUtil;

import java.util.Set;

public class OfflineMessageDispatcher {
    public static final String TAG = "OfflineMessageDispatcher";

    public static String getTag() {
        return TAG;
    }

    /**
     * Logs each key it visits and returns the string form of the value under "entity", or null if
     * no such key exists.
     */
    public static String getOPPOMessage(Bundle bundle) {

        Set<String> keySet = bundle.keySet();
        if (keySet == null) {
            return null;
        }

        for (String key : keySet) {
            Object obj = bundle.get(key);
            LogUtils.i(TAG, "push custom data key: " + key + " value: " + obj);
            if (TextUtils.equals("entity", key)) {
                return obj.toString();
            }
        }

        return null;

    }

    /**
     * Here the string is the bean's own JSON, unlike the container form below, where the bean sits
     * in an entity field.
     */
    public static OfflineMessageBean getOfflineMessageBean(String entity) {   //  "entity"customContent均需要是json对象
        if (TextUtils.isEmpty(entity)) {
            return null;
        }
        Gson gson = new Gson();
        OfflineMessageBean bean = gson.fromJson(entity, OfflineMessageBean.class);
        return offlineMessageBeanValidCheck(bean);
    }

    /**
     * Parses the JSON into a container and validates its entity field, which yields null if that
     * field is absent.
     */
    public static OfflineMessageBean getOfflineMessageBeanFromContainer(String customContent) {  //vivo 和 小米均需要此方法  "entity"customContent "ext"均需要是json对象
        if (TextUtils.isEmpty(customContent)) {
            return null;
        }
        Gson gson = new Gson();
        OfflineMessageContainerBean containerBean = gson.fromJson(customContent, OfflineMessageContainerBean.class);
        if (containerBean == null) {
            return null;
        }
        return offlineMessageBeanValidCheck(containerBean.entity);
    }

    public static String getXiaomiMessage(Bundle bundle) {
        // The Xiaomi message travels as a serialized object under "key_message", and the payload
        // is taken from the "ext" entry of its extra map.
        MiPushMessage message = (MiPushMessage) bundle.getSerializable("key_message");
        if (message == null) {
            return null;
        }
        return message.getExtra().get("ext").toString();
    }

    //解析入口
    public static OfflineMessageBean parseOfflineMessage(Intent intent) {
        LogUtils.i(TAG, "intent: " + intent);
        if (intent == null) {
            return null;
        }
        Bundle bundle = intent.getExtras();
        LogUtils.i(TAG, "bundle: " + bundle);
        if (bundle == null) {
            // No extras at all means the launch data was captured earlier by the VIVO receiver, so
            // its saved params are parsed in container form.
            String params = VIVOPushMessageReceiverImpl.getParams();
            if (!TextUtils.isEmpty(params)) {
                return getOfflineMessageBeanFromContainer(params);
            }
            return null;
        }

        //解析小米、OPPO厂商不一定是ext通道下发，如果不是ext通道就会进入下面解析
        String customContent = bundle.getString("ext");
        LogUtils.i(TAG, "push custom data ext: " + customContent);
        // An empty "ext" falls back to brand-specific extras: the Xiaomi data is in container
        // form, the OPPO data is bare bean JSON, and any other brand gets null.
        if (TextUtils.isEmpty(customContent)) {
            if (BrandUtil.isBrandXiaoMi()) {
                customContent = getXiaomiMessage(bundle);
                return getOfflineMessageBeanFromContainer(customContent);
            } else if (BrandUtil.isBrandOppo()) {
                customContent = getOPPOMessage(bundle);
                return getOfflineMessageBean(customContent);
            }
        } else {
            return getOfflineMessageBeanFromContainer(customContent);
        }
        return null;
    }


    public static OfflineMessageBean offlineMessageBeanValidCheck(OfflineMessageBean bean) {
        if (bean == null) {
            return null;
        }
        // For example, version 1 with action 2 passes, while version 2 with action 1, or version 1
        // with action 3, is rejected with a toast and returns null.
        if (bean.version == 1 && (bean.action == 1 || bean.action == 2)) {
            return bean;
        } else {
            // The toast names the app by the label read from the package manager.
            ToastUtil.toastLongMessage("您的应用 " + MyApplication.getInstance().getPackageManager().getApplicationLabel(MyApplication.getInstance().getApplicationInfo()) + " 版本太低，不支持打开该离线消息");
            LogUtils.e(TAG, "unknown version: " + bean.version + " or action: " + bean.action);
        }
        return null;
    }


    /**
     * The bean must not be null, since its action is read at once; every path returns true, and
     * anything not handled below ends at MainActivity.
     */
    public static boolean redirect(OfflineMessageBean bean) {
        if (bean.action == 1) {// 聊天消息
            ChatInfo chatInfo = new ChatInfo();
            chatInfo.setType(bean.chatType);
            chatInfo.setId(bean.sender);

            Intent mainIntent = new Intent(MyApplication.getInstance(), ChatActivity.class);
            mainIntent.putExtra("chatInfo", chatInfo);
            mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            MyApplication.getInstance().startActivity(mainIntent);
            return true;
        } else if (bean.action == 2) {

            Gson gson = new Gson();
            CallModel model = gson.fromJson(bean.content, CallModel.class);
            LogUtils.i(TAG, "bean: " + bean + " model: " + model);
            if (null != model) {
                // Both sides are in seconds, so for example a sendTime of 1000 with now at 1030
                // and a timeout of 30 gives 30, which is not below 30, so the call counts as timed
                // out.
                long now = (System.currentTimeMillis() / 1000);
                long timeDiff = now - bean.sendTime;
                if (timeDiff < model.timeout) {
                    // For a group call, the invitation is first added to the signaling manager,
                    // and only on success is it passed to the call implementation; true is
                    // returned before that callback runs.
                    if (!TextUtils.isEmpty(model.groupId)) { //群通话
                        V2TIMSignalingInfo signalingInfo = new V2TIMSignalingInfo();
                        signalingInfo.setInviteID(model.callId);
                        signalingInfo.setInviteeList(model.invitedList);
                        signalingInfo.setGroupID(model.groupId);
                        signalingInfo.setInviter(bean.sender);
                        V2TIMManager.getSignalingManager().addInvitedSignaling(signalingInfo, new V2TIMCallback() {
                            @Override
                            public void onSuccess() {
                                ((TRTCAVCallImpl) TRTCAVCallImpl.sharedInstance(MyApplication.getInstance())).processInvite(model.callId, bean.sender, model.groupId, model.invitedList, bean.content);
                            }

                            @Override
                            public void onError(int code, String desc) {
                                LogUtils.e(getTag(), "addInvitedSignaling code: " + code + " desc: " + desc);
                            }
                        });
                        return true;
                    } else if (bean.chatType != TIMConversationType.C2C.value()) {
                        LogUtils.e(TAG, "group call but no group id");
                    }
                } else {
                    ToastUtil.toastLongMessage("本次通话已超时");
                }
            }
        }
        // Reached for action 2 when the call model is null, the call has timed out, or there is no
        // group id; it opens the main screen in a new task.
        Intent mainIntent = new Intent(MyApplication.getInstance(), MainActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        MyApplication.getInstance().startActivity(mainIntent);
        return true;
    }
}
