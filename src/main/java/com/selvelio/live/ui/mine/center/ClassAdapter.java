/*
 * Lists categories by title with one highlighted entry. convert compares each row's layout
 * position with selectPosition to choose white text on bg_button or black text on bg_button2, and
 * setPosition moves the highlight by redrawing the whole list.
 */
package com.selvelio.live.ui.mine.center;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.home.CateData;

import java.util.List;

public class ClassAdapter extends BaseQuickAdapter<CateData, BaseViewHolder> {

    /**
     * Starts at 0, so the first row is highlighted until setPosition is called.
     */
    public int selectPosition = 0;

    public ClassAdapter(List<CateData> list) {
        super(R.layout.item_class,list);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, CateData data) {
        baseViewHolder.setText(R.id.title, data.getTitle());
        //选中
        if (selectPosition == baseViewHolder.getLayoutPosition()) {
            baseViewHolder.setTextColor(R.id.title, getContext().getResources().getColor(R.color.white));
            baseViewHolder.setBackgroundResource(R.id.title,R.drawable.bg_button);
        } else {
            baseViewHolder.setTextColor(R.id.title, getContext().getResources().getColor(R.color.black));
            baseViewHolder.setBackgroundResource(R.id.title,R.drawable.bg_button2);
        }
    }

    public void setPosition(int position) {
        selectPosition = position;
        // Redraws every row so the previously highlighted row also goes back to the plain style.
        notifyDataSetChanged();
    }
}
