/*
 * Renders live-room chat messages into item_say rows. convert picks a template from the message's
 * type string, builds an HTML snippet with the sender name and text escaped, and turns it into
 * styled text through Html.fromHtml. Level badges are embedded as img tags whose source is an int,
 * which getImageGetter resolves to a drawable resource. Gift messages also show the gift image and
 * the gift count, drawn as one digit image per character from giftNumArray.
 */
package com.selvelio.live.ui.live.live;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.im.CustomMsg;
import com.selvelio.live.utils.image.ImageLoader;

import java.util.Arrays;
import java.util.List;

public class SayAdapter extends BaseQuickAdapter<CustomMsg, BaseViewHolder> {

    /**
     * Used to load gift images and to create the digit ImageViews.
     */
    public Context context;

    public SayAdapter(Context context) {
        super(R.layout.item_say);
        this.context = context;
    }


    /**
     * Html calls this once for each img tag. The source text is parsed as a drawable resource id.
     * Text that is not a number, or a number that is not a resource, returns null, and then no
     * badge is drawn. Every badge is sized to 48 by 15 dp whatever the drawable's own size.
     */
    private Html.ImageGetter getImageGetter() {
        Html.ImageGetter imgGetter = new Html.ImageGetter() {
            @Override
            public Drawable getDrawable(String source) {
                Drawable drawable = null;
                try {
                    drawable = MyApplication.getInstance().getResources().getDrawable(
                            Integer.parseInt(source));
                } catch (NumberFormatException | Resources.NotFoundException e) {
                    return null;
                }
                if (drawable == null) {
                    return null;
                }
                drawable.setBounds(0, 0, SizeUtils.dp2px(48),
                        SizeUtils.dp2px(15));
                return drawable;
            }
        };
        return imgGetter;
    }

    /**
     * String.valueOf turns null into the text "null". htmlEncode then makes characters such as <,
     * > and & appear as typed instead of being read as markup.
     */
    private static String escape(Object text) {
        return TextUtils.htmlEncode(String.valueOf(text));
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, CustomMsg item) {
        ImageView imageView = helper.getView(R.id.ivGift);
        LinearLayout linearLayout = helper.getView(R.id.viewGift);
        // Row views are reused, so the gift views are hidden first and shown again only for a gift
        // message that has a count.
        imageView.setVisibility(View.GONE);
        linearLayout.setVisibility(View.GONE);
        UserData user = item.getUser_info();
        // A missing user falls back to level 0. The result becomes the badge source in the img
        // tags below.
        int level = UserUtil.getUserLevel((user != null) ? user.getUser_level() : 0);///用户等级
        // The type must not be null. The branches are tested in order, and any type that matches
        // none of them is shown as a system notice.
        if (item.getType().equals("2")) {
            String str = escape(item.getMy_user_id() + "：");
            helper.setText(R.id.content,
                    Html.fromHtml("<img src='" + level + "'/>  <font color='#7ECEF4'>" + str + "</font>" + "送了" + escape(item.getContent()), getImageGetter(), null));
            String gift_num = item.getGift_num();
            if (!TextUtils.isEmpty(gift_num)) {
                imageView.setVisibility(View.VISIBLE);
                linearLayout.setVisibility(View.VISIBLE);
                ImageLoader.with(context).load(item.getGif_url()).into(imageView);
                // Splitting on the empty string gives one string per character. For example, "25"
                // gives "2" and "5", shown as the gift_2 and gift_5 images in that order. The
                // empty check skips an empty element if one appears.
                String[] m = gift_num.split("");
                LinearLayout linearLayout1 = helper.getView(R.id.gift_num);
                // Removes digit images left from the row's previous message before adding the new
                // ones.
                linearLayout1.removeAllViews();
                try {
                    for (int mm = 0; mm < m.length; mm++) {
                        String ms = m[mm];
                        if (!TextUtils.isEmpty(ms)) {
                            int num = Integer.parseInt(ms);
                            // Any parsed single digit is within the ten entries. A non-digit
                            // character throws NumberFormatException, which is caught below. That
                            // stops adding the remaining digits but keeps the ones already added.
                            if (num < giftNumArray.length) {
                                Integer res = giftNumArray[num];
                                ImageView imageView1 = new ImageView(context);
                                // Each digit image fills the row's height and takes its own width.
                                ViewGroup.LayoutParams linearParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
                                imageView1.setLayoutParams(linearParams);
                                imageView1.setImageResource(res);
                                linearLayout1.addView(imageView1);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        } else if (item.getType().equals("6")) {
            String str = escape(item.getMy_user_id() + "：");///用户昵称
            // Host messages show the name in pink and show the host level badge only when that
            // level is above 0. Other senders always get the user level badge and a blue name.
            if (item.isHost()) {///主播
                int ht = UserUtil.getHostLevel((user != null) ? user.getHost_level() : 0);///主播等级
                String host_content;
                if (ht > 0) {
                    host_content = "<img src='" + ht + "'/>  <font color='#FFC0CB'>" + str + "</font>" + escape(item.getContent());
                } else {
                    host_content = "<font color='#FFC0CB'>" + str + "</font>" + escape(item.getContent());
                }
                helper.setText(R.id.content,
                        Html.fromHtml(host_content, getImageGetter(), null));
            } else {
                String msg = "<img src='" + level + "'/>  <font color='#7ECEF4'>" + str + "</font>" + escape(item.getContent());
                helper.setText(R.id.content,
                        Html.fromHtml(msg, getImageGetter(), null));
            }
        } else if (item.getType().equals("1")) {///进入房间

            // For enter-room, mic-request and mic-answer messages, the displayed name comes from
            // getGif_url, not from getMy_user_id.
            String str = escape(item.getGif_url() + "：");///用户昵称
            helper.setText(R.id.content,
                    Html.fromHtml("<img src='" + level + "'/>  <font color='#7ECEF4'>" + str + "</font>" + "进入了房间", getImageGetter(), null));
        } else if (item.getType().equals("71")) {///申请连麦
            String str = escape(item.getGif_url() + "：");///用户昵称
            helper.setText(R.id.content,
                    Html.fromHtml("<img src='" + level + "'/>  <font color='#7ECEF4'>" + str + "</font>" + "正在申请强制连麦", getImageGetter(), null));
        } else if (item.getType().equals("72")) {///同意或拒绝连麦
            String str = escape(item.getGif_url() + "：");///用户昵称
            String lm;
            // A game_index of "1" means refusal, and any other value is shown as agreement. The
            // index must not be null.
            if (item.getGame_index().equals("1")) {
                lm = "<img src='" + level + "'/>  <font color='#7ECEF4'>" + str + "</font>" + "拒绝强制连麦";
            } else {
                lm = "<img src='" + level + "'/>  <font color='#7ECEF4'>" + str + "</font>" + "同意强制连麦";
            }
            helper.setText(R.id.content,
                    Html.fromHtml(lm, getImageGetter(), null));
        } else if (item.getType().equals("3")) {///中奖
            // content is a comma-separated list, and game_index picks one entry. For example,
            // content "10,20,50" with index "2" shows 50. A non-numeric or out-of-range index
            // throws, and no badge or name is shown in this branch.
            List<String> content = Arrays.asList(item.getContent().split(","));

            String num = content.get(Integer.parseInt(item.getGame_index()));
            String gameContent = "恭喜中奖" + escape(num);

            helper.setText(R.id.content,
                    Html.fromHtml(gameContent, getImageGetter(), null));
        } else {
            // Any other type, including an unknown one, is shown under a red system label.
            String msg = "<font color='#FF0000'>系统通知：</font>" + item.getContent();
            helper.setText(R.id.content,
                    Html.fromHtml(msg, getImageGetter(), null));
        }

    }

    /**
     * Indexed by digit value, so entry n is the image for digit n. The array must keep exactly ten
     * entries, in order from 0 to 9.
     */
    public static int[] giftNumArray = new int[]{R.drawable.gift_0,
            R.drawable.gift_1, R.drawable.gift_2, R.drawable.gift_3,
            R.drawable.gift_4,
            R.drawable.gift_5, R.drawable.gift_6,
            R.drawable.gift_7, R.drawable.gift_8,
            R.drawable.gift_9
    };
}
