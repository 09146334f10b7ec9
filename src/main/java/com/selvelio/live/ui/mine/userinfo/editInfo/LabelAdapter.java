/*
 * Shows each label string in the item_label_select row and cycles its background through five
 * drawables by row position.
 */
package com.selvelio.live.ui.mine.userinfo.editInfo;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;

public class LabelAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public LabelAdapter() {
        super(R.layout.item_label_select);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, String item) {
        AppCompatTextView label = helper.getView(R.id.item_label);
        label.setText(item);
        // The adapter position modulo 5 picks the background. Positions 0, 5, 10 get the default
        // yellow shape, 1 red, 2 blue, 3 green and 4 light blue. For example, position 7 gives 7 %
        // 5 = 2, the blue shape. A position of -1 gives -1 and also falls to the default.
        int i = helper.getAdapterPosition() % 5;
        switch (i) {
            case 1:
                label.setBackgroundResource(R.drawable.shape_red_50);
                break;
            case 2:
                label.setBackgroundResource(R.drawable.shape_blue_50);
                break;
            case 3:
                label.setBackgroundResource(R.drawable.shape_green_50);
                break;
            case 4:
                label.setBackgroundResource(R.drawable.shape_blue_light_50);
                break;
            default:
                label.setBackgroundResource(R.drawable.shape_yellew_50);
                break;
        }
    }
}
