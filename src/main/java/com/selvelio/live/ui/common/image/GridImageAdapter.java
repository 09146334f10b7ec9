/*
 * Adapter for a photo grid whose cells are built in code rather than inflated: each cell is a
 * square FrameLayout holding one center-cropped ImageView. Positions 0 to size-1 are photos. In
 * edit mode, while fewer than MAX_PHOTOS are shown, one more position at the end is the add cell.
 * The cell side is read when a holder is created and the radius when it is bound, so the setters
 * should run before the grid is laid out. setEdit redraws by itself, but setList does not, so its
 * caller must notify afterwards.
 */
package com.selvelio.live.ui.common.image;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvelio.live.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 相册网格：方形圆角图片；可编辑时末尾多一个“添加”格（未满 9 张时），长按图片可删除
 */
public class GridImageAdapter extends RecyclerView.Adapter<GridImageAdapter.ViewHolder> {

    public static final int TYPE_ADD = 1;
    public static final int TYPE_PICTURE = 2;
    /**
     * MAX_PHOTOS only decides whether the add cell appears. setList accepts longer lists and shows
     * every item, just without an add cell.
     */
    public static final int MAX_PHOTOS = 9;

    public interface onAddPicClickListener {
        void onAddPicClick();
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }

    public interface OnLongItemClickListener {
        void onLongItemClick(int position, View v);
    }

    private final Context mContext;
    private final onAddPicClickListener mOnAddPicClickListener;
    private List<LocalMedia> mList = new ArrayList<>();
    /** The user's own album: add cell and long-press delete. */
    private boolean mEdit;
    /**
     * The column count is used to derive the cell side. setLineSize clamps it to at least 1, so
     * the division in onCreateViewHolder never divides by zero.
     */
    private int mLineSize = 3;
    /**
     * This is the radius already converted to px. 0 means the corners are not rounded.
     */
    private int mRadiusPx;
    /** Cell side in px; 0 = the RecyclerView's width / lineSize. */
    private int mItemWidth;
    private OnItemClickListener mItemClickListener;
    private OnLongItemClickListener mItemLongClickListener;

    public GridImageAdapter(Context context, onAddPicClickListener listener, boolean edit) {
        this.mContext = context;
        this.mOnAddPicClickListener = listener;
        this.mEdit = edit;
    }

    public void setLineSize(int lineSize) {
        this.mLineSize = Math.max(1, lineSize);
    }

    /** Corner radius in dp. */
    public void setRadius(int radiusDp) {
        // Example: on a density 3.0 screen, 5 dp becomes 15 px, and the int cast drops any
        // fraction.
        this.mRadiusPx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, radiusDp, mContext.getResources().getDisplayMetrics());
    }

    public void setItemWidth(int itemWidth) {
        this.mItemWidth = itemWidth;
    }

    public void setList(List<LocalMedia> list) {
        // The list is kept by reference, not copied, so later edits the caller makes to it appear
        // after a notify. A null list becomes an empty one.
        this.mList = list == null ? new ArrayList<LocalMedia>() : list;
    }

    /** Turns the add cell and long-press delete on or off (album management), and redraws. */
    public void setEdit(boolean edit) {
        this.mEdit = edit;
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnLongItemClickListener listener) {
        this.mItemLongClickListener = listener;
    }

    /**
     * Example: with edit on, 9 photos give no add cell, while 8 photos give 9 cells with the add
     * cell last.
     */
    private boolean showAdd() {
        return mEdit && mList.size() < MAX_PHOTOS;
    }

    @Override
    public int getItemCount() {
        return mList.size() + (showAdd() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        // Only position mList.size() is the add cell. getItemCount counts that position only when
        // showAdd() is true, so in view mode it is never requested.
        return position == mList.size() ? TYPE_ADD : TYPE_PICTURE;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Example: a 1080 px wide parent with 3 columns gives 360 px squares. If the parent is not
        // measured yet (width 0) and no item width is set, side is 0, and the cell falls back to
        // match_parent by wrap_content.
        int side = mItemWidth > 0 ? mItemWidth : parent.getMeasuredWidth() / mLineSize;
        FrameLayout cell = new FrameLayout(parent.getContext());
        cell.setLayoutParams(new RecyclerView.LayoutParams(
                side > 0 ? side : ViewGroup.LayoutParams.MATCH_PARENT,
                side > 0 ? side : ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView image = new ImageView(parent.getContext());
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // adjustViewBounds is on only in that fallback, so the image's aspect ratio decides the
        // cell height.
        image.setAdjustViewBounds(side <= 0);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new ViewHolder(cell, image);
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        if (getItemViewType(position) == TYPE_ADD) {
            // A recycled holder may still have a photo load in flight. Clearing it first stops
            // that load from finishing later and covering the add icon.
            Glide.with(mContext).clear(holder.image);
            holder.image.setImageResource(R.mipmap.upload_img);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnAddPicClickListener != null) {
                        mOnAddPicClickListener.onAddPicClick();
                    }
                }
            });
            // The holder may have been a photo cell before, so its old long-press handler is
            // removed.
            holder.itemView.setOnLongClickListener(null);
            return;
        }
        LocalMedia media = mList.get(position);
        // Uses the compressed file when the picker produced one, and otherwise the original path.
        String path = media.getCompressPath() != null ? media.getCompressPath() : media.getPath();
        if (mRadiusPx > 0) {
            // CenterCrop runs before RoundedCorners, so the rounded corners belong to the cropped
            // square rather than the full image.
            Glide.with(mContext).load(path).transform(new CenterCrop(), new RoundedCorners(mRadiusPx)).into(holder.image);
        } else {
            Glide.with(mContext).load(path).centerCrop().into(holder.image);
        }
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read when the click happens, so it stays correct after items
                // move. NO_POSITION means the holder is being removed, and the click is ignored.
                int p = holder.getAdapterPosition();
                if (mItemClickListener != null && p != RecyclerView.NO_POSITION) {
                    mItemClickListener.onItemClick(p, v);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int p = holder.getAdapterPosition();
                // mEdit is read at press time. Returning false when not editing leaves the long
                // press unconsumed.
                if (!mEdit || mItemLongClickListener == null || p == RecyclerView.NO_POSITION) {
                    return false;
                }
                mItemLongClickListener.onLongItemClick(p, v);
                return true;
            }
        });
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final ImageView image;

        ViewHolder(View itemView, ImageView image) {
            super(itemView);
            this.image = image;
        }
    }
}
