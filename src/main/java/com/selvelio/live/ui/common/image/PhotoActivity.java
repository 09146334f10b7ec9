/*
 * Shows a three-column photo grid filled from the Intent, and lets the user preview photos, pick
 * new ones, or switch management mode. mPhotos is the same list object the adapter holds after
 * setList, so every change is made to it in place and followed by a notify. The activity is also
 * the adapter's add-cell listener: that cell opens the picker, and onActivityResult brings the
 * picked photos back.
 */
package com.selvelio.live.ui.common.image;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvelio.live.R;
import com.selvelio.live.base.MyActivity;
import com.selvelio.live.message.PhotoManageMessage;
import com.selvelio.live.utils.image.PictureUtil;
import com.selvelio.live.view.widget.DividerItemDecoration;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * 照片墙：三列网格，点按预览；悬浮按钮切换“管理”模式并通过 PhotoManageMessage 通知相册页
 * The photos come in the Intent extra {@link #EXTRA_PHOTOS} (ArrayList of LocalMedia), if any.
 */
public final class PhotoActivity extends MyActivity implements GridImageAdapter.onAddPicClickListener {

    public static final String EXTRA_PHOTOS = "photos";

    @BindView(R.id.rv_photo_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.fab_photo_floating)
    FloatingActionButton mFloatingView;

    private GridImageAdapter mAdapter;
    private final List<LocalMedia> mPhotos = new ArrayList<>();
    /** Whether the album is in management (edit) mode. */
    private boolean mManage;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo;
    }

    @Override
    protected void initView() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this));
        // The grid starts in view mode, with no add cell and no long-press, until the floating
        // button turns management on.
        mAdapter = new GridImageAdapter(this, this, false);
        mAdapter.setLineSize(3);
        mAdapter.setRadius(5);
        mAdapter.setList(mPhotos);
        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View v) {
                // The bounds check keeps a position past the end of mPhotos out of the preview.
                if (position < mPhotos.size()) {
                    PictureUtil.openPreview(getActivity(), mPhotos, position);
                }
            }
        });
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void initData() {
        ArrayList<LocalMedia> photos = getIntent().getParcelableArrayListExtra(EXTRA_PHOTOS);
        if (photos != null) {
            // Adding to the existing list, rather than assigning a new one, keeps the adapter and
            // the activity on one list.
            mPhotos.addAll(photos);
        }
        mAdapter.notifyDataSetChanged();
    }

    /** Toggles management mode here and on every album page listening for PhotoManageMessage. */
    @OnClick(R.id.fab_photo_floating)
    public void onClick(View view) {
        mManage = !mManage;
        mFloatingView.setSelected(mManage);
        mAdapter.setEdit(mManage);
        EventBus.getDefault().post(new PhotoManageMessage(mManage));
    }

    @Override
    public void onAddPicClick() {
        PictureUtil.openImage(this, mPhotos, GridImageAdapter.MAX_PHOTOS);
    }

    /** The picker's result replaces the shown photos. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or any other request leaves the grid as it was. A successful pick
        // clears and refills mPhotos in place for the same shared-list reason.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            mPhotos.clear();
            mPhotos.addAll(PictureSelector.obtainMultipleResult(data));
            mAdapter.notifyDataSetChanged();
        }
    }
}
