/*
 * Shows selectable labels in the item_label_select row and styles each SimpleSelectedBean by its
 * selected flag.
 */
package com.selvelio.live.ui.mine.userinfo.editInfo;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.common.SimpleSelectedBean;

public class LabelSelectAdapter extends BaseQuickAdapter<SimpleSelectedBean, BaseViewHolder> {

    public LabelSelectAdapter() {
        super(R.layout.item_label_select);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SimpleSelectedBean item) {
        AppCompatTextView label = helper.getView(R.id.item_label);
        label.setText(item.getContent());
        // Selected items get the home text colour with the bordered background, and unselected
        // ones get black text on the plain shape. Both branches set the colour and the background,
        // so a recycled row never keeps the previous item's style.
        if (item.isSelected()){
            label.setTextColor(ColorUtils.getColor(R.color.home));
            label.setBackgroundResource(R.drawable.border_main_50);
        }else{
            label.setTextColor(ColorUtils.getColor(R.color.black));
            label.setBackgroundResource(R.drawable.shape_e5);
        }
    }
}
