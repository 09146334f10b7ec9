/**
 * Stand-in for the TUIKit UI module of Tencent IM (not served): one chat screen (title bar, message list,
 * input). It shows the stored messages of the ChatInfo's conversation, keeps that conversation read while
 * open, and the send button sends the typed text as a C2C text message through the IM stand-in; a face
 * picked in the input's face panel is sent as a face element (group id, face name).
 */
package com.tencent.qcloud.tim.uikit.modules.chat;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMFaceElem;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;
import com.tencent.imsdk.TIMValueCallBack;
import com.tencent.imsdk.v2.V2TIMConversation;
import com.tencent.qcloud.tim.uikit.base.ITitleBarLayout;
import com.tencent.qcloud.tim.uikit.component.AudioPlayer;
import com.tencent.qcloud.tim.uikit.component.TitleBarLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.input.InputLayout;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.MessageLayout;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;
import com.tencent.qcloud.tim.uikit.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class ChatLayout extends LinearLayout {
    private final TitleBarLayout titleBar;
    private final MessageLayout messageLayout;
    private final InputLayout inputLayout;
    private ChatInfo chatInfo;

    private final IMStandIn.Observer observer = new IMStandIn.Observer() {
        @Override
        public void onNewMessage(TIMMessage msg) {
        }

        @Override
        public void onConversationsChanged() {
            if (chatInfo == null) return;
            IMStandIn.markRead(chatInfo.getId());
            loadMessages();
        }
    };

    public ChatLayout(Context context) {
        this(context, null);
    }

    public ChatLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        titleBar = new TitleBarLayout(context);
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        messageLayout = new MessageLayout(context);
        addView(messageLayout, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        inputLayout = new InputLayout(context);
        addView(inputLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        inputLayout.getSendButton().setOnClickListener(v -> {
            String text = inputLayout.getInputText().getText().toString().trim();
            if (text.isEmpty()) return;
            inputLayout.getInputText().setText("");
            sendText(text);
        });
        inputLayout.setOnFaceListener((group, face) -> {
            TIMFaceElem elem = new TIMFaceElem();
            elem.setIndex(group.getFaceGroupId());
            elem.setData(face.getFaceName().getBytes(java.nio.charset.StandardCharsets.UTF_8));
            send(elem);
        });
    }

    /** Default behaviour: the title bar's back group closes the screen. */
    public void initDefault() {
        titleBar.setOnLeftClickListener(v -> {
            Activity activity = findActivity(getContext());
            if (activity != null) activity.finish();
        });
    }

    public void setChatInfo(ChatInfo chatInfo) {
        this.chatInfo = chatInfo;
        if (chatInfo == null) return;
        titleBar.setTitle(chatInfo.getChatName(), ITitleBarLayout.POSITION.MIDDLE);
        IMStandIn.addObserver(observer);
        IMStandIn.markRead(chatInfo.getId());
        loadMessages();
    }

    public TitleBarLayout getTitleBar() {
        return titleBar;
    }

    public InputLayout getInputLayout() {
        return inputLayout;
    }

    public MessageLayout getMessageLayout() {
        return messageLayout;
    }

    /** Sends text to the chat's peer; the list shows it once the IM has stored it. */
    public void sendText(String text) {
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        send(elem);
    }

    private void send(TIMElem elem) {
        if (chatInfo == null || chatInfo.getId() == null) return;
        TIMMessage msg = new TIMMessage();
        msg.addElement(elem);
        TIMConversationType type = chatInfo.getType() == V2TIMConversation.V2TIM_GROUP
                ? TIMConversationType.Group : TIMConversationType.C2C;
        TIMManager.getInstance().getConversation(type, chatInfo.getId()).sendMessage(msg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc) {
                ToastUtil.toastLongMessage(desc);
            }

            @Override
            public void onSuccess(TIMMessage timMessage) {
            }
        });
    }

    /** Leaves the chat: stops listening, marks it read and stops any voice playback. */
    public void exitChat() {
        IMStandIn.removeObserver(observer);
        if (chatInfo != null) IMStandIn.markRead(chatInfo.getId());
        AudioPlayer.getInstance().stopPlay();
    }

    private void loadMessages() {
        List<MessageInfo> list = new ArrayList<>();
        for (TIMMessage m : IMStandIn.messages(chatInfo.getId())) list.add(new MessageInfo(m));
        messageLayout.setMessages(list);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) return (Activity) context;
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
