/*
 * Binds each row of the notice list: loads the notice image into iv_img and puts the creation
 * time, title and subtitle into the row's text views.
 */
package com.selvelio.live.ui.msg.notice;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.msg.SystemNoticeData;
import com.selvelio.live.utils.image.ImageLoader;

public class SystemNoticeAdapter extends BaseQuickAdapter<SystemNoticeData.SystemNotice, BaseViewHolder> {

    public SystemNoticeAdapter() {
        // Every row uses the single layout item_system_notice.
        super(R.layout.item_system_notice);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, SystemNoticeData.SystemNotice item) {
        ImageView img = helper.getView(R.id.iv_img);
        ImageLoader.with(getContext()).load(item.getImage()).into(img);
        helper.setText(R.id.time, item.getCreated_at());
        helper.setText(R.id.title, item.getTitle());
        // The list shows only the subtitle; the full HTML content appears only on the detail
        // screen.
        helper.setText(R.id.content, item.getSubtitle());
    }
}
