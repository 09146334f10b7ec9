/*
 * Converts between CustomMsg and Tencent IM messages and sends them one-to-one. Sending serializes
 * the CustomMsg to UTF-8 JSON bytes in a single custom element, opens a C2C conversation for the
 * peer id and sends it as an online message. Receiving reads the custom elements of the first
 * message in a list and parses their JSON back into a CustomMsg.
 */
package com.selvelio.live.utils.im;

import android.text.TextUtils;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.tencent.imsdk.TIMConversation;
import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMValueCallBack;
import com.selvelio.live.utils.com.FastJsonUtils;

import java.io.UnsupportedEncodingException;
import java.util.List;

public class IMHelper {

    /**
     * 创建个人会话
     */
    public static TIMConversation getConversationC2C(String o) {
        // An empty or null peer id yields null instead of asking the SDK for a conversation.
        if (!TextUtils.isEmpty(o)) {
            return TIMManager.getInstance().getConversation(TIMConversationType.C2C, o);
        } else {
            return null;
        }
    }

    /**
     * 获取自定义实体
     */
    public static CustomMsg parseToMsgTest(List<TIMMessage> msgs) {
        // Only the first message of the batch is read; an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        TIMMessage msg = msgs.get(0);
        //获取消息正文
        int ns = msg.getElementCount();
        CustomMsg customMsg = null;
        // If a message holds several custom elements, each is parsed in turn and the last one
        // wins; with none, null is returned.
        for (int m = 0; m < ns; m++) {
            TIMElem elem = msg.getElement(m);
            if (elem.getType() == TIMElemType.Custom) {
                //获取Json数据
                TIMCustomElem timCustomElem = new TIMCustomElem();
                timCustomElem = (TIMCustomElem) elem;
                byte[] b = timCustomElem.getData();
                String json = null;
                try {
                    json = new String(b, "UTF-8");
                    customMsg = FastJsonUtils.toObject(json, CustomMsg.class);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            } else if (elem.getType() == TIMElemType.Image) {

            }
        }
        return customMsg;
    }
    /**
     * 自定义实体 转换成 IM消息
     */
    public static TIMMessage parseToTIMMessage(CustomMsg msg) {
        TIMMessage customMsg = null;
        try {
            String json = FastJsonUtils.toJsonString(msg);
            byte[] b = json.getBytes("UTF-8");
            TIMCustomElem TIMCustomElem = new TIMCustomElem();
            TIMCustomElem.setData(b);
            customMsg = new TIMMessage();
            customMsg.addElement(TIMCustomElem);
            return customMsg;
        } catch (Exception e) {
            e.printStackTrace();
            return customMsg;
        }
    }



    /**
     * 发送一对一消息
     */
    public static TIMMessage sendMsgC2C(String o, CustomMsg message, TIMValueCallBack<TIMMessage> callback) {
        if (TextUtils.isEmpty(o)) return null;
        LogUtils.e(o + ":" + FastJsonUtils.toJsonString(message));
        TIMConversation conversation = getConversationC2C(o);
        TIMMessage customMsg = parseToTIMMessage(message);
        conversation.sendOnlineMessage(customMsg, new TIMValueCallBack<TIMMessage>() {
            @Override
            public void onError(int code, String desc)
            {
                // For these two SDK codes a fixed notice is shown and the caller's callback is not
                // called. Other errors go to the callback, or to a toast of the SDK description
                // when no callback was given.
                if (code == 10017 || code == 20012) {
                    ToastUtils.showShort("你已被禁言");
                } else {
                    if (callback != null)
                        callback.onError(code, desc);
                    else
                        ToastUtils.showShort(desc);
                }
            }

            @Override
            public void onSuccess(TIMMessage msg) {
                if (callback != null) callback.onSuccess(msg);

            }
        });
        // The message is returned before the send completes; the outcome only arrives through the
        // callback.
        return customMsg;
    }
}
