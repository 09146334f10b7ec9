/**
 * Stand-in for the Tencent IM SDK V2 API (not runnable here): the V2 view of a message of the in-process
 * IM service (IMStandIn). Element type is that of the first element.
 */
package com.tencent.imsdk.v2;

import com.tencent.imsdk.IMStandIn;
import com.tencent.imsdk.TIMCustomElem;
import com.tencent.imsdk.TIMElem;
import com.tencent.imsdk.TIMElemType;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;
    public static final int V2TIM_ELEM_TYPE_IMAGE = 3;
    public static final int V2TIM_ELEM_TYPE_SOUND = 4;
    public static final int V2TIM_ELEM_TYPE_VIDEO = 5;
    public static final int V2TIM_ELEM_TYPE_FILE = 6;

    private final TIMMessage message;

    public V2TIMMessage(TIMMessage message) {
        this.message = message;
    }

    public String getSender() {
        return message.getSender();
    }

    /** The sender's profile nickname ("" when unset). */
    public String getNickName() {
        Object nick = message.getSender() == null ? null : IMStandIn.profile(message.getSender()).get("Tag_Profile_IM_Nick");
        return nick == null ? "" : String.valueOf(nick);
    }

    public boolean isSelf() {
        return message.isSelf();
    }

    public int getElemType() {
        TIMElem e = message.getElement(0);
        if (e == null) return V2TIM_ELEM_TYPE_NONE;
        TIMElemType t = e.getType();
        if (t == TIMElemType.Text) return V2TIM_ELEM_TYPE_TEXT;
        if (t == TIMElemType.Custom) return V2TIM_ELEM_TYPE_CUSTOM;
        if (t == TIMElemType.Image) return V2TIM_ELEM_TYPE_IMAGE;
        if (t == TIMElemType.Sound) return V2TIM_ELEM_TYPE_SOUND;
        if (t == TIMElemType.Video) return V2TIM_ELEM_TYPE_VIDEO;
        if (t == TIMElemType.File) return V2TIM_ELEM_TYPE_FILE;
        // A face element falls through to V2TIM_ELEM_TYPE_NONE in this stub, unlike the V2 SDK,
        // which reports it as V2TIM_ELEM_TYPE_FACE.
        return V2TIM_ELEM_TYPE_NONE;
    }

    public V2TIMTextElem getTextElem() {
        TIMElem e = message.getElement(0);
        return e instanceof TIMTextElem ? new V2TIMTextElem(((TIMTextElem) e).getText()) : null;
    }

    public V2TIMCustomElem getCustomElem() {
        TIMElem e = message.getElement(0);
        return e instanceof TIMCustomElem ? new V2TIMCustomElem(((TIMCustomElem) e).getData()) : null;
    }
}
