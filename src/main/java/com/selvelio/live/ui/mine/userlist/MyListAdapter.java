/*
 * Binds each followed, fan or blocked user to an item_attention row: an avatar with a placeholder
 * for loading and errors, the nickname, a VIP badge, and a status button whose look depends on the
 * list type given at construction. The activity registers clicks on that status view, and a GONE
 * view takes no clicks, so what is shown here decides which rows offer an action.
 */
package com.selvelio.live.ui.mine.userlist;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.UserListData;
import com.selvelio.live.utils.image.ImageLoader;

public class MyListAdapter extends BaseQuickAdapter<UserListData.User,BaseViewHolder> {

    /**
     * List type: 1 shows room buttons for follows, 3 shows a remove button; any other value, such
     * as 2, leaves the status view hidden.
     */
    int type;

    public MyListAdapter(int type) {
        super(R.layout.item_attention);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, UserListData.User item) {
        CircleImageView userHead = helper.getView(R.id.user_head);
        ImageLoader.with(getContext())
                .load(item.getAvatar())
                .error(getContext().getResources().getDrawable(R.drawable.placeholder))
                .placeholder(getContext().getResources().getDrawable(R.drawable.placeholder))
                .into(userHead);
        AppCompatTextView userVip = helper.getView(R.id.user_vip);
        helper.setText(R.id.nick_name,item.getNickname());
        // Rows are recycled, so the badge is reset to GONE first and shown only when vip_level is
        // above zero; otherwise a reused row could keep another user's badge.
        userVip.setVisibility(View.GONE);
        if (item.getVip_level()>0){
            userVip.setVisibility(View.VISIBLE);
        }

        AppCompatTextView statusTv = helper.getView(R.id.status);
        // Same reset for the status view: with type 1 it stays hidden unless room_status is 1 or
        // 2, so for example status 0 leaves it GONE.
        statusTv.setVisibility(View.GONE);
        if (type==1){
            //关注
            if (item.getRoom_status()==1){
                statusTv.setBackgroundResource(R.drawable.rightnow);
                statusTv.setTextColor(ColorUtils.getColor(R.color.white));
                statusTv.setText(StringUtils.getString(R.string.video_talk));
                statusTv.setVisibility(View.VISIBLE);
            }else if(item.getRoom_status()==2){
                //强制连麦
                statusTv.setVisibility(View.VISIBLE);
                statusTv.setBackgroundResource(R.drawable.bg_button3);
                statusTv.setTextColor(ColorUtils.getColor(R.color.white));
                statusTv.setText("强制连麦");
            }
        }else if (type==3){
            // In the blocked list every row gets a remove button, which the activity turns into an
            // unblock request.
            statusTv.setVisibility(View.VISIBLE);
            statusTv.setBackgroundResource(R.drawable.border_line_50);
            statusTv.setTextColor(ColorUtils.getColor(R.color.black));
            statusTv.setText(StringUtils.getString(R.string.remove));
        }


    }
}
