/*
 * Collects background IM messages per sender and shows one system notification per sender. notify
 * drops the app's own messages, messages with no sender or text, and messages that arrive while
 * the app is in the foreground. It then starts or updates a Pending for the sender: the first
 * message schedules it, and later ones only update its count, text and title. When a Pending runs,
 * it leaves mPending, and show builds the channel, a PendingIntent into ChatActivity, and the
 * notification.
 */
package com.selvelio.live.utils.im;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.LogUtils;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.ui.msg.ChatActivity;
import com.selvelio.live.utils.com.FastJsonUtils;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/**
 * System notifications for IM messages that arrive while the app is in the background. Messages of one
 * sender arriving within NOTIFY_DELAY_MS make one notification (with their count); cancelTimeout drops
 * the ones not yet shown, for when the app comes back to the foreground. Tapping opens the chat.
 */
public class MessageNotification {
    public static final String TAG = MessageNotification.class.getSimpleName();
    public static final String CHANNEL_ID = "im_message";
    public static final long NOTIFY_DELAY_MS = 500;

    /**
     * The Handler uses the main looper, so delayed Pendings run on the main thread whatever thread
     * called notify.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * Maps a sender id to its batch not yet shown. An entry lives from the sender's first message
     * until its run or cancelTimeout.
     */
    private final Map<String, Pending> mPending = new HashMap<>();

    /**
     * Holder idiom: the instance is created when getInstance is first called, and class
     * initialization guarantees there is only one.
     */
    private static class Holder {
        private static final MessageNotification instance = new MessageNotification();
    }

    public static MessageNotification getInstance() {
        return Holder.instance;
    }

    private class Pending implements Runnable {
        final String sender;
        String title;
        String text;
        int count;

        Pending(String sender) {
            this.sender = sender;
        }

        @Override
        public void run() {
            // Removing the entry before showing means a message arriving after this starts a new
            // batch instead of editing one already shown.
            mPending.remove(sender);
            show(this);
        }
    }

    public void notify(V2TIMMessage msg) {
        MyApplication app = MyApplication.getInstance();
        if (msg == null || msg.isSelf() || TextUtils.isEmpty(msg.getSender()) || app == null || app.isForeground()) {
            return;
        }
        String text = getContent(msg);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        // Example: three texts from one sender within 500 ms. The first creates and schedules the
        // Pending, all three raise count to 3, and the notification shows the last text with the
        // number 3.
        Pending pending = mPending.get(msg.getSender());
        if (pending == null) {
            pending = new Pending(msg.getSender());
            mPending.put(msg.getSender(), pending);
            mHandler.postDelayed(pending, NOTIFY_DELAY_MS);
        }
        pending.count++;
        pending.text = text;
        // The latest message's nickname wins. Without a nickname, the sender id is the title.
        pending.title = TextUtils.isEmpty(msg.getNickName()) ? msg.getSender() : msg.getNickName();
    }

    public void cancelTimeout() {
        // Removing the callbacks before clearing the map stops already scheduled Pendings from
        // showing later.
        for (Pending pending : mPending.values()) {
            mHandler.removeCallbacks(pending);
        }
        mPending.clear();
    }

    private void show(Pending pending) {
        Context context = MyApplication.getInstance();
        if (context == null) {
            return;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return;
        }
        // Channels exist only from API 26. Creating one with an existing id does not duplicate it,
        // so doing it for each notification keeps the channel present.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = context.getPackageManager().getApplicationLabel(context.getApplicationInfo());
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, name, NotificationManager.IMPORTANCE_DEFAULT));
        }

        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);
        chatInfo.setId(pending.sender);
        chatInfo.setChatName(pending.title);
        Intent intent = new Intent(context, ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        // NEW_TASK is needed because the context is the application, not an Activity. CLEAR_TOP
        // removes any activities above an existing ChatActivity in its task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        // FLAG_IMMUTABLE is only added from API 23, the level where it exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        // The sender's hashCode serves as both the request code and the notification id. Each
        // sender gets its own PendingIntent, and a new batch from the same sender replaces its
        // earlier notification.
        PendingIntent contentIntent = PendingIntent.getActivity(context, pending.sender.hashCode(), intent, flags);

        // An icon of 0 means the app declares none, so the system chat icon is used instead.
        int icon = context.getApplicationInfo().icon;
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(icon != 0 ? icon : android.R.drawable.stat_notify_chat)
                .setContentTitle(pending.title)
                .setContentText(pending.text)
                .setNumber(pending.count)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(contentIntent);
        manager.notify(pending.sender.hashCode(), builder.build());
        LogUtils.i(TAG, "notify message from " + pending.sender + " x" + pending.count);
    }

    private static String getContent(V2TIMMessage msg) {
        switch (msg.getElemType()) {
            case V2TIMMessage.V2TIM_ELEM_TYPE_TEXT:
                return msg.getTextElem().getText();
            case V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM:
                // Custom data is decoded as UTF-8 JSON into CustomMsg. Missing data or a null
                // result gives null content, and notify then drops the message.
                byte[] data = msg.getCustomElem().getData();
                CustomMsg customMsg = data == null ? null
                        : FastJsonUtils.toObject(new String(data, StandardCharsets.UTF_8), CustomMsg.class);
                return customMsg == null ? null : customMsg.getContent();
            case V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE:
                return "[图片]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_SOUND:
                return "[语音]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO:
                return "[视频]";
            case V2TIMMessage.V2TIM_ELEM_TYPE_FILE:
                return "[文件]";
            // Any other element type gives null, so it produces no notification.
            default:
                return null;
        }
    }
}
