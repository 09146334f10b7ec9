/*
 * Feeds a looping image carousel in which each row shows the avatar of the first host in a
 * HomeData entry. The adapter reports Integer.MAX_VALUE rows so the list can scroll without end.
 * Every item lookup and bind maps the requested position back onto the real data with a modulo, so
 * the entries repeat in order.
 */
package com.selvelio.live.ui.home;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.allen.library.CircleImageView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.selvelio.live.R;
import com.selvelio.live.http.response.home.HomeData;
import com.selvelio.live.utils.image.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class HomeAdapter extends BaseQuickAdapter<HomeData, BaseViewHolder> {

    public HomeAdapter() {
        super(R.layout.item_home_cyc);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, HomeData data) {
        // Entries with no host info bind nothing, so a recycled view keeps whatever image it
        // showed before.
        if (data.getHost_info() != null && data.getHost_info().size() > 0) {
            CircleImageView circleImg = holder.getView(R.id.img_cyc);
            String avatar = data.getHost_info().get(0).getAvatar();
            ImageLoader.with(getContext())
                    .load(avatar)
                    .into(circleImg);
        }
    }

    @Override
    public HomeData getItem(int position) {
        if (getData().size() > 0) {
            // With three entries, position 7 gives 7 % 3 = 1, the second entry; with no data the
            // raw position is passed on unchanged.
            return super.getItem(position % getData().size());
        } else {
            return super.getItem(position);
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder baseViewHolder = onCreateDefViewHolder(parent, viewType);
        onItemViewHolderCreated(baseViewHolder, viewType);
        return baseViewHolder;
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position, @NotNull List<Object> payloads) {
        if (getData().size() > 0) {
            // Both bind overloads apply the same modulo, so convert receives the wrapped item and
            // not an out-of-range index.
            super.onBindViewHolder(holder, position % getData().size(), payloads);
        } else {
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(@NotNull BaseViewHolder holder, int position) {
        if (getData().size() > 0) {
            super.onBindViewHolder(holder, position % getData().size());
        } else {
            super.onBindViewHolder(holder, position);
        }

    }

    @Override
    public int getItemCount() {
        return Integer.MAX_VALUE;

    }
}
