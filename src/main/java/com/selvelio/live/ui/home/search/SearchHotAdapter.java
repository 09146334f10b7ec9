/*
 * Shows each hot search term as a chip, using the same item_search layout as history but filling
 * the content text view with the term's name.
 */
package com.selvelio.live.ui.home.search;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.home.HotSearchData;

public class SearchHotAdapter extends BaseQuickAdapter<HotSearchData, BaseViewHolder> {

    public SearchHotAdapter() {
        super(R.layout.item_search);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, HotSearchData item) {
        helper.setText(R.id.content,item.getName());
    }
}
