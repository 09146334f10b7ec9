/*
 * Binds each wallet transaction row to the item layout, filling in the remark, time, remaining
 * balance and a signed amount.
 */
package com.selvelio.live.ui.mine.wallet.detail;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.WalletDetailData;

public class WalletDetailAdapter extends BaseQuickAdapter<WalletDetailData.WalletDetailInfo, BaseViewHolder> {
    public WalletDetailAdapter() {
        super(R.layout.item_wallet_detail);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WalletDetailData.WalletDetailInfo item) {
        helper.setText(R.id.title, item.getRemark());
        helper.setText(R.id.time, item.getTime());
        helper.setText(R.id.balance, "剩余：" + item.getWallets());

        AppCompatTextView content = helper.getView(R.id.content);


        // An empty or null amount is shown as "0" and the type check is skipped.
        if (TextUtils.isEmpty(item.getNumber())) {
            content.setText("0");
        } else {
            // When type_info is "1" the amount gets a leading plus sign, and for any other type it
            // gets a minus sign; the sign is added only if it is not already there. Examples: "20"
            // with type "1" shows "+20", "+20" stays "+20", "5" with type "2" shows "-5", and "-5"
            // stays "-5".
            if (item.getType_info().equals("1")) {
                if (item.getNumber().indexOf("+") == 0) {
                    content.setText(item.getNumber());
                } else {
                    content.setText("+" + item.getNumber());
                }
            } else {
                if (item.getNumber().indexOf("-") == 0) {
                    content.setText(item.getNumber());
                } else {
                    content.setText("-" + item.getNumber());
                }
            }
        }


    }
}
