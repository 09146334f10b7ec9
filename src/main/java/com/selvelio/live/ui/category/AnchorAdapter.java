/*
 * Binds one HomeData record to an item_anchor grid cell: the avatar and nickname from the first
 * host entry, the distance, a level-styled price badge, and a status label with a video button.
 * The badge and the status label are shown in a mutually exclusive way, decided by the price
 * number together with room_status. Room_status alone then sets the status text and the video
 * button. Cells are recycled, so each call first resets the views it may change and sets every
 * visibility it uses.
 */
package com.selvelio.live.ui.category;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.home.HomeData;
import com.selvelio.live.utils.image.ImageLoader;

public class AnchorAdapter extends BaseQuickAdapter<HomeData, BaseViewHolder> {

    /**
     * Gives BaseQuickAdapter item_anchor as the layout for every cell; items are supplied later
     * through setNewInstance or addData.
     */
    public AnchorAdapter(){
        super(R.layout.item_anchor);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HomeData item) {
        // Only the first host_info entry is shown. If the list is null or empty, or its first
        // entry is null, the avatar and nickname are left cleared.
        helper.setImageDrawable(R.id.avatar, null);
        helper.setText(R.id.nick_name, "");
        if(item.getHost_info() != null && item.getHost_info().size() > 0) {
            HomeData.HostInfoBean hostInfoBean = item.getHost_info().get(0);
            if (hostInfoBean != null) {
                ImageView imageView = helper.getView(R.id.avatar);
                ImageLoader.with(getContext()).load(hostInfoBean.getAvatar()).circle(10).into(imageView);
                helper.setText(R.id.nick_name, hostInfoBean.getNickname());
            }
        }

        helper.setText(R.id.distance, item.getDistance());

        TextView video = helper.getView(R.id.video);
        TextView status = helper.getView(R.id.status);
        RelativeLayout priceView = helper.getView(R.id.priceView);

        int number = item.getNumber();
        int levelId = item.getLevelId();
        // The video button is made visible before any branch runs, because the offline branch
        // below hides it and a recycled cell would otherwise stay hidden when it is bound to an
        // idle or busy anchor.
        video.setVisibility(View.VISIBLE);
        // The badge needs both a positive price and an idle (1) or busy (2) room. For example,
        // number=30 with status 2 shows the badge and hides the status label; number=30 with
        // status 0 shows the label instead, and so does number=0 with any status.
        if(number > 0 && (item.getRoom_status() == 1 || item.getRoom_status() == 2)){
            status.setVisibility(View.GONE);
            priceView.setVisibility(View.VISIBLE);
            helper.setText(R.id.level,item.getLevel());
            // The text is the raw number followed by a fixed per-minute suffix, so 30 is shown as
            // 30 plus that suffix.
            helper.setText(R.id.number,number + "钻石/分");
            // Each levelId from 1 to 5 selects a matching set of three drawables: the level
            // background, the number background and the icon. Any other levelId sets none of the
            // three.
            if(levelId == 1) {
                helper.setBackgroundResource(R.id.level,R.drawable.anchor_level1);
                helper.setBackgroundResource(R.id.number,R.drawable.anchor_number1);
                helper.setImageResource(R.id.icon,R.drawable.anchor_icon1);
            }else if(levelId == 2) {
                helper.setBackgroundResource(R.id.level,R.drawable.anchor_level2);
                helper.setBackgroundResource(R.id.number,R.drawable.anchor_number2);
                helper.setImageResource(R.id.icon,R.drawable.anchor_icon2);
            }else if(levelId == 3) {
                helper.setBackgroundResource(R.id.level,R.drawable.anchor_level3);
                helper.setBackgroundResource(R.id.number,R.drawable.anchor_number3);
                helper.setImageResource(R.id.icon,R.drawable.anchor_icon3);
            }else if(levelId == 4) {
                helper.setBackgroundResource(R.id.level,R.drawable.anchor_level4);
                helper.setBackgroundResource(R.id.number,R.drawable.anchor_number4);
                helper.setImageResource(R.id.icon,R.drawable.anchor_icon4);
            }else if(levelId == 5) {
                helper.setBackgroundResource(R.id.level,R.drawable.anchor_level5);
                helper.setBackgroundResource(R.id.number,R.drawable.anchor_number5);
                helper.setImageResource(R.id.icon,R.drawable.anchor_icon5);
            }
        }else{
            status.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
        }


        // Status 1 and status 2 each set their own status text, button label and button
        // background. Every other value shows the offline text and hides the video button, so only
        // idle and busy cells offer the button that CategoryFragment listens to.
        if(item.getRoom_status() == 1){
            status.setText(StringUtils.getString(R.string.idle));
            video.setText("视频聊天");
            video.setBackgroundResource(R.drawable.anchor_video1);
        }else if(item.getRoom_status() == 2){
            status.setText(StringUtils.getString(R.string.busying));
            video.setText("强制聊天");
            video.setBackgroundResource(R.drawable.anchor_video2);
        }else{
            status.setText(StringUtils.getString(R.string.offline));
            video.setVisibility(View.GONE);
        }


    }

}
