/*
 * Lays out sign-in day cells, each one seventh of the screen width after a 70dp allowance. Rows
 * before a cut-off position get a larger sign1 icon, and the rest get a smaller sign2 icon.
 * setPosition moves the cut-off and redraws all rows.
 */
package com.selvelio.live.ui.mine.center;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.SignInfoData;

import java.util.List;

public class SignAdapter extends BaseQuickAdapter<SignInfoData, BaseViewHolder> {
    /**
     * Number of leading rows drawn with sign1; the default 1 marks only row 0, while 3 marks rows
     * 0 to 2.
     */
    public int position = 1;

    public SignAdapter(List<SignInfoData> data) {
        super(R.layout.item_sign, data);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SignInfoData item) {
        RelativeLayout item_view = helper.getView(R.id.item_view);
        // Integer division: a 1080px screen at density 3 gives (1080 - 210) / 7 = 124px per cell.
        int width = (ScreenUtil.getScreenWidth(getContext()) - SizeUtils.dp2px(70)) / 7;
        ViewGroup.LayoutParams layoutParams1 = item_view.getLayoutParams();
        layoutParams1.width = width;
        ImageView box = helper.getView(R.id.box);
        ViewGroup.LayoutParams layoutParams = box.getLayoutParams();
        if (helper.getLayoutPosition() < position) {
            helper.setImageResource(R.id.box, R.drawable.sign1);
            layoutParams.width = SizeUtils.dp2px(25);
            layoutParams.height = SizeUtils.dp2px(27);
        } else {
            layoutParams.width = SizeUtils.dp2px(20);
            layoutParams.height = SizeUtils.dp2px(21);
            helper.setImageResource(R.id.box, R.drawable.sign2);
        }
        box.setLayoutParams(layoutParams);
        helper.setText(R.id.day,item.getName());
    }

    public void setPosition(int position) {
        this.position = position;
        // notifyDataSetChanged rebinds every row, because any row may now fall on the other side
        // of the cut-off.
        notifyDataSetChanged();
    }
}
