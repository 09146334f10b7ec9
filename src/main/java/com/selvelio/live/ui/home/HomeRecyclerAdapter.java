/*
 * Feeds a RecyclerView of circular host avatars that scrolls as if endless. The item count is
 * fixed at Integer.MAX_VALUE, and each adapter position is folded back onto the data list by
 * modulo. setNewInstance swaps the list and redraws. onBindViewHolder loads the first host's
 * avatar for the folded index and sets a click handler that reports the raw adapter position to
 * the registered OnItemClickListener.
 */
package com.selvelio.live.ui.home;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.allen.library.CircleImageView;
import com.selvelio.live.R;
import com.selvelio.live.http.response.home.HomeData;
import com.selvelio.live.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class HomeRecyclerAdapter extends RecyclerView.Adapter<HomeRecyclerAdapter.ViewHolder> {
    /**
     * Held by reference, not copied. setNewInstance replaces it, and a null or empty list makes
     * every bind return early.
     */
    public List<HomeData> dataList = new ArrayList<>();
    public Context context;
    public OnItemClickListener onItemClickListener;

    public List<HomeData> getData() {
        return dataList;
    }

    public void setNewInstance(List<HomeData> list) {
        this.dataList = list;
        notifyDataSetChanged();
    }


    public HomeRecyclerAdapter(Context context) {
        this.context = context;
    }

    public interface OnItemClickListener {
        /**
         * postion is the unwrapped adapter position, so a receiver must take it modulo
         * getData().size() to find the item. For example, with 5 items, position 12 is item 2.
         */
        void onItemClick(View view, int postion);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


    @Override
    public void onBindViewHolder(ViewHolder holder, int i) {
        try {
            if (dataList == null || dataList.size() == 0) {
                return;
            }
            // The list repeats endlessly; the tag keeps the adapter position
            int index = i % dataList.size();
            holder.itemView.setTag(i);
            // Only the first host's avatar is loaded; an item with no host info clears the image on
            // the holder.
            if (dataList.get(index).getHost_info() != null && dataList.get(index).getHost_info().size() > 0) {
                String url = dataList.get(index).getHost_info().get(0).getAvatar();
                ImageLoader.with(context).load(url).into(holder.imageView);
            } else {
                holder.imageView.setImageDrawable(null);
            }
            // A new listener is set on every bind and replaces the one from the holder's previous
            // position. It reads the tag at click time, so it reports whichever position the
            // holder was last bound to.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(view, (Integer) view.getTag());
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_home_cyc, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);
        return viewHolder;
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.img_cyc);
        }
    }

    @Override
    public int getItemCount() {
        // Makes the list effectively unbounded. Positions become data indexes only through the
        // modulo in onBindViewHolder.
        return Integer.MAX_VALUE;
    }
}
