/*
 * Shows one bank card per row with its bank name and number. The mode passed to the constructor
 * decides the row's control: an unbind button in mode 2, otherwise a selection box whose image
 * follows the item's selected flag.
 */
package com.selvelio.live.ui.mine.revenue.bankcard;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.BankData;

public class BankCardAdapter extends BaseQuickAdapter<BankData.BankInfo, BaseViewHolder> {
    /**
     * Mode shared by every row; it is the same pageMode value the list screen was opened with.
     */
    public int type;
    public BankCardAdapter(int type) {
        super(R.layout.item_my_bank_card);
        this.type=type;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, BankData.BankInfo item) {
        helper.setText(R.id.name,item.getBank_name());
        helper.setText(R.id.num,item.getNumber());
        AppCompatButton unbind = helper.getView(R.id.unbind);
        LinearLayout xz = helper.getView(R.id.xz);
        AppCompatImageView xz_iv = helper.getView(R.id.xz_iv);
        // Only mode 2 hides the selection box, so any other value, including 0, shows the checkbox
        // instead.
        if (type==2){
            unbind.setVisibility(View.VISIBLE);
            xz.setVisibility(View.GONE);
        }else{
            unbind.setVisibility(View.GONE);
            xz.setVisibility(View.VISIBLE);
            if (item.isSelected()){
                xz_iv.setImageResource(R.drawable.checked);
            }else{
                xz_iv.setImageResource(R.drawable.uncheck);
            }
        }
    }
}
