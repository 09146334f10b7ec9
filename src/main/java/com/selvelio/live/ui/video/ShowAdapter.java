/*
 * Binds each video item into one full-screen row. The binding sets up a looping player with its
 * poster, room-status icons that pulse when the status is 1 or 2, follow and like state, host
 * level, distance, nickname, avatar and signature, and a close button that shows only when
 * showType equals SHOW_TYPE_USER. The base adapter calls convert for every row it binds, and rows
 * are recycled. Each branch therefore sets visibility, image and animation itself, so no earlier
 * item's state carries over. convert never reads currentPosition, which is only stored by the
 * constructor or the setter.
 */
package com.selvelio.live.ui.video;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import cn.jzvd.JZDataSource;

import com.allen.library.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.videoshow.VideoShowData;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.image.ImageLoader;
import com.selvelio.live.view.widget.video.JzvdStdTikTok;

/*************************
 *
 *
 *视频列表适配器
 *
 *************************/

public class ShowAdapter extends BaseQuickAdapter<VideoShowData, BaseViewHolder> {

    /**展示类型，SHOW_TYPE_USER 时显示关闭按钮*/
    public int showType;
    /**
     * Compared against showType in convert; any other value, including the default 0 left by the
     * no-argument constructor, hides the close button.
     */
    public static final int SHOW_TYPE_USER = 10;
    /**当前位置*/
    public int currentPosition=-1;

    /**
     * Leaves showType at 0 and currentPosition at -1, so rows built by this adapter never show the
     * close button.
     */
    public ShowAdapter(){
        super(R.layout.view_player_content);
    }

    public ShowAdapter(int showType,int position) {
        super(R.layout.view_player_content);
        this.showType=showType;
        this.currentPosition=position;
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, VideoShowData item) {
        // The same player view is reused when a row is recycled, and setUp replaces its source on
        // every bind.
        final JzvdStdTikTok jzvdStdTikTok = holder.getView(R.id.player_view);

        JZDataSource jzDataSource = new JZDataSource(item.getVideo(), "");
        // Looping makes the clip start again from the beginning when it ends, instead of stopping
        // on the last frame.
        jzDataSource.looping = true;
        jzvdStdTikTok.setUp(jzDataSource, 0);
        // The poster is loaded separately so that the row shows an image before playback starts.
        ImageLoader.with(getContext()).load(item.getImg()).into(jzvdStdTikTok.posterImageView);

        //房间状态图标
        final AppCompatImageView ivStatus= holder.getView(R.id.iv_status);
        final ImageView ivFinger=holder.getView(R.id.iv_finger);
        final TextView tvStatus=holder.getView(R.id.tv_status);
        ivFinger.setVisibility(View.GONE);
        // Only statuses 1 and 2 show the finger icon and a label; any other value, including
        // unknown ones, falls through to the offline look.
        if(item.getRoom_status()==1){
            ivFinger.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.video_status2);
            ivFinger.setImageResource(R.drawable.finger2);
            tvStatus.setText("连麦");
        }else if(item.getRoom_status()==2){
            ivFinger.setVisibility(View.VISIBLE);
            ivStatus.setImageResource(R.drawable.video_status3);
            ivFinger.setImageResource(R.drawable.finger3);
            tvStatus.setText("抢麦");
        }else{
            ivFinger.setVisibility(View.GONE);
            ivStatus.setImageResource(R.drawable.video_status1);
            // Setting a transparent resource clears the finger drawable that a recycled row may
            // still hold.
            ivFinger.setImageResource(R.color.transparent);
            tvStatus.setText("离线");
        }

        //特效动画
        ivFinger.clearAnimation();
        // The animation is always cleared first, so a row recycled from a live item stops pulsing
        // when it shows an offline one. This scales from 0.8 to 1.5 around the centre (0.5 of the
        // view's own size on each axis), then reverses, 200 ms each way, and repeats until
        // cleared.
        if(item.getRoom_status()==1||item.getRoom_status()==2){
            ScaleAnimation ani = new ScaleAnimation(0.8f, 1.5f, 0.8f, 1.5f,
                    ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
            ani.setRepeatMode(Animation.REVERSE);
            ani.setRepeatCount(Animation.INFINITE);
            ani.setDuration(200);
            ivFinger.startAnimation(ani);
        }

        //关注图标
        final ImageView ivFollow = holder.getView(R.id.iv_follow);
        // Only exactly 1 counts as followed; every other value shows the follow icon.
        if(item.getIs_follows()==1){
            ivFollow.setImageResource(R.drawable.video_show_followed);
        }else{
            ivFollow.setImageResource(R.drawable.video_show_follow);
        }

        //用户等级
        final ImageView userLevel=holder.getView(R.id.user_level);
        // The helper maps the level to a drawable id; a result of 0 or less means no badge, so the
        // view is hidden rather than left with an old image.
        int resUserLv= UserUtil.getHostLevel(item.getHost_level());
        if(resUserLv>0){
            userLevel.setVisibility(View.VISIBLE);
            userLevel.setImageResource(resUserLv);
        }else{
            userLevel.setVisibility(View.GONE);
        }

        //定位
        holder.setText(R.id.distance,item.getDistance());

        holder.setText(R.id.host_nick,item.getNickname());
        final CircleImageView civPhoto=holder.getView(R.id.host_head);
        ImageLoader.with(getContext()).load(item.getAvatar()).into(civPhoto);
        holder.setText(R.id.host_sign,item.getContent());
        AppCompatTextView tvLike=holder.getView(R.id.tv_like);
        // The like total is held as a string and shown as it is, without formatting.
        tvLike.setText(item.getTotal_awesome());
        final AppCompatImageView ivLike = holder.getView(R.id.iv_like);
        if(item.getIs_awesome()==1){
            ivLike.setImageResource(R.drawable.video_show_like2);
        }else{
            ivLike.setImageResource(R.drawable.video_show_like);
        }
        final RelativeLayout ivClose = holder.getView(R.id.close);
        // The close button is visible only for the user show type.
        if(showType==SHOW_TYPE_USER){
            ivClose.setVisibility(View.VISIBLE);
        }else{
            ivClose.setVisibility(View.GONE);
        }
        final ImageView ivShare = holder.getView(R.id.share);
        // The share icon is loaded again as an animated GIF on every bind.
        ImageLoader.with(getContext()).gif().load(R.drawable.share).into(ivShare);

    }

    /**
     * Only stores the value; convert does not consult it.
     */
    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }
}
