/**
 * Stand-in for the TUIKit UI module of Tencent IM (not served): the message list of ChatLayout. Adapter
 * position 0 is an empty header row, so the message at data index i sits at position i + 1 (the positions
 * handed to OnItemClickListener). Each row: avatar, sender name, content (text, or "[自定义消息]"); the row of
 * a custom message is also handed to the custom-draw listener.
 */
package com.tencent.qcloud.tim.uikit.modules.chat.layout.message;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.imsdk.IMStandIn;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.ICustomMessageViewGroup;
import com.tencent.qcloud.tim.uikit.modules.chat.layout.message.holder.IOnCustomMessageDrawListener;
import com.tencent.qcloud.tim.uikit.modules.message.MessageInfo;

import java.util.ArrayList;
import java.util.List;

public class MessageLayout extends MessageLayoutUI {

    public interface OnItemClickListener {
        void onMessageLongClick(View view, int position, MessageInfo messageInfo);

        void onUserIconClick(View view, int position, MessageInfo messageInfo);
    }

    private final List<MessageInfo> messages = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    private IOnCustomMessageDrawListener onCustomMessageDrawListener;

    public MessageLayout(Context context) {
        this(context, null);
    }

    public MessageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        setAdapter(new RowAdapter());
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    public void setOnCustomMessageDrawListener(IOnCustomMessageDrawListener listener) {
        this.onCustomMessageDrawListener = listener;
        getAdapter().notifyDataSetChanged();
    }

    /** Shows the list (oldest first) and scrolls to the latest. */
    public void setMessages(List<MessageInfo> list) {
        messages.clear();
        messages.addAll(list);
        getAdapter().notifyDataSetChanged();
        scrollToPosition(messages.size());
    }

    /** Long-press menu of the message at data index: copy (text) and delete (from the conversation). */
    public void showItemPopMenu(int index, final MessageInfo messageInfo, View view) {
        if (messageInfo == null || index < 0 || index >= messages.size()) return;
        PopupMenu menu = new PopupMenu(getContext(), view);
        final int copy = 1;
        final int delete = 2;
        if (!messageInfo.isCustom()) menu.getMenu().add(Menu.NONE, copy, Menu.NONE, "复制");
        menu.getMenu().add(Menu.NONE, delete, Menu.NONE, "删除");
        menu.setOnMenuItemClickListener(item -> {
            if (item.getItemId() == copy) {
                ClipboardManager cm = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                if (cm != null) cm.setPrimaryClip(ClipData.newPlainText("message", messageInfo.getExtra()));
            } else if (item.getItemId() == delete && messageInfo.getTimMessage().getConversation() != null) {
                IMStandIn.deleteMessage(messageInfo.getTimMessage().getConversation().getPeer(), messageInfo.getTimMessage());
            }
            return true;
        });
        menu.show();
    }

    private int dp(int v) {
        return Math.round(v * getResources().getDisplayMetrics().density);
    }

    private String senderName(MessageInfo info) {
        if (info.isSelf()) {
            String nick = TUIKit.getConfigs().getGeneralConfig().getUserNickname();
            if (nick != null && !nick.isEmpty()) return nick;
        } else if (info.getFromUser() != null) {
            Object nick = IMStandIn.profile(info.getFromUser()).get("Tag_Profile_IM_Nick");
            if (nick != null && !String.valueOf(nick).isEmpty()) return String.valueOf(nick);
        }
        return info.getFromUser();
    }

    /** The rows shown (for tests). */
    public List<MessageInfo> getMessages() {
        return new ArrayList<>(messages);
    }

    /** One message row, handed to the custom-draw listener as its ICustomMessageViewGroup. */
    static class MessageRow extends LinearLayout implements ICustomMessageViewGroup {
        final ImageView avatar;
        final TextView name;
        final FrameLayout content;
        final TextView text;

        MessageRow(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            avatar = new ImageView(context);
            addView(avatar);
            LinearLayout column = new LinearLayout(context);
            column.setOrientation(VERTICAL);
            name = new TextView(context);
            content = new FrameLayout(context);
            text = new TextView(context);
            content.addView(text);
            column.addView(name);
            column.addView(content);
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    private class RowAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public int getItemCount() {
            return messages.size() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? 0 : 1;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v;
            if (viewType == 0) {
                v = new View(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            } else {
                v = new MessageRow(parent.getContext());
                v.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return new RecyclerView.ViewHolder(v) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            if (position == 0) return;
            final MessageInfo info = messages.get(position - 1);
            final MessageRow row = (MessageRow) holder.itemView;
            row.setLayoutDirection(info.isSelf() ? LAYOUT_DIRECTION_RTL : LAYOUT_DIRECTION_LTR);
            row.name.setGravity(info.isSelf() ? Gravity.END : Gravity.START);
            row.name.setText(senderName(info));
            bindAvatar(row.avatar);

            if (row.content.getChildCount() != 1 || row.content.getChildAt(0) != row.text) {
                row.content.removeAllViews();
                row.content.addView(row.text);
            }
            row.text.setText(info.getExtra());
            if (info.isCustom() && onCustomMessageDrawListener != null) {
                onCustomMessageDrawListener.onDraw(row, info);
            }

            row.setOnLongClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onMessageLongClick(v, holder.getAdapterPosition(), info);
                }
                return true;
            });
            row.avatar.setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    onItemClickListener.onUserIconClick(v, holder.getAdapterPosition(), info);
                }
            });
        }

        private void bindAvatar(ImageView avatar) {
            Properties p = Properties.getInstance();
            int[] size = p.getAvatarSize();
            int w = dp(size != null && size.length > 1 ? size[0] : 40);
            int h = dp(size != null && size.length > 1 ? size[1] : 40);
            avatar.setLayoutParams(new LinearLayout.LayoutParams(w, h));
            if (p.getAvatar() != 0) avatar.setImageResource(p.getAvatar());
            else avatar.setImageDrawable(null);
            final int radius = dp(p.getAvatarRadius());
            avatar.setClipToOutline(radius > 0);
            avatar.setOutlineProvider(new ViewOutlineProvider() {
                @Override
                public void getOutline(View view, Outline outline) {
                    outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
                }
            });
        }
    }
}
