/**
 * Stand-in for the TUIKit UI module of Tencent IM (not served): the message list's look. The avatar settings
 * live in one shared Properties instance, so they apply to every chat screen.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

public abstract class MessageLayoutUI extends RecyclerView {

    public static class Properties {
        private static final Properties INSTANCE = new Properties();
        private int avatar;
        private int avatarRadius;
        private int[] avatarSize;

        public static Properties getInstance() {
            return INSTANCE;
        }

        public int getAvatar() {
            return avatar;
        }

        public void setAvatar(int resId) {
            this.avatar = resId;
        }

        /** Corner radius in dp. */
        public int getAvatarRadius() {
            return avatarRadius;
        }

        public void setAvatarRadius(int radius) {
            this.avatarRadius = radius;
        }

        /** {width, height} in dp, or null for the default. */
        public int[] getAvatarSize() {
            return avatarSize;
        }

        public void setAvatarSize(int[] size) {
            this.avatarSize = size;
        }
    }

    public MessageLayoutUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAvatar(int resId) {
        Properties.getInstance().setAvatar(resId);
        refreshRows();
    }

    public void setAvatarRadius(int radius) {
        Properties.getInstance().setAvatarRadius(radius);
        refreshRows();
    }

    public void setAvatarSize(int[] size) {
        Properties.getInstance().setAvatarSize(size);
        refreshRows();
    }

    private void refreshRows() {
        if (getAdapter() != null) getAdapter().notifyDataSetChanged();
    }
}
