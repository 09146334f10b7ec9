/*
 * Renders each list entry's remark and time, and shows its number with a sign chosen by its type.
 */
package com.selvelio.live.ui.mine.cyz;

import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.CyzData;

public class CyzAdapter extends BaseQuickAdapter<CyzData.CyzInfo, BaseViewHolder> {

    public CyzAdapter() {
        super(R.layout.item_cyz);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, CyzData.CyzInfo item) {

        holder.setText(R.id.title, item.getRemark());
        holder.setText(R.id.time, item.getTime());

        TextView tvContent = holder.getView(R.id.content);
        // Only type_info "1" gets a plus; any other value gets a minus. Example: number 20 with
        // type_info "1" shows "+20", and with "2" shows "-20".
        if (item.getType_info().equals("1")) {
            tvContent.setText("+" + item.getNumber());
        } else {
            tvContent.setText("-" + item.getNumber());
        }
    }
}
