/*
 * Lays out sign-in box cells, each one seventh of the screen width after a 50dp allowance. Each
 * cell's icon is picked from the item's sign and todaySign values, and each cell is labelled with
 * its 1-based position.
 */
package com.selvelio.live.ui.mine.center;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.SignInfoData;

public class SignBoxAdapter extends BaseQuickAdapter<SignInfoData, BaseViewHolder> {


    public SignBoxAdapter() {
        super(R.layout.item_sign_box);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SignInfoData item) {
        RelativeLayout item_view = helper.getView(R.id.item_view);
        // On a 1080px screen at density 3 this gives (1080 - 150) / 7 = 132px per cell.
        int width = (ScreenUtil.getScreenWidth(getContext()) - SizeUtils.dp2px(50)) / 7;
        ViewGroup.LayoutParams layoutParams1 = item_view.getLayoutParams();
        layoutParams1.width = width;
        // sign 0 with todaySign 1 gives sign_box2, and sign 0 with todaySign 0 gives sign_box3;
        // any other pair, including any nonzero sign, falls through to sign_box1.
        if (item.getSign()==0&&item.getTodaySign()==1){
            helper.setImageResource(R.id.box, R.drawable.sign_box2);
        }else  if (item.getSign()==0&&item.getTodaySign()==0){
            helper.setImageResource(R.id.box, R.drawable.sign_box3);
        }else {
            helper.setImageResource(R.id.box, R.drawable.sign_box1);

        }
        // The label ignores the item's data: row 0 shows 1 and row 6 shows 7.
        helper.setText(R.id.day,(helper.getLayoutPosition()+1)+"");
    }

}
