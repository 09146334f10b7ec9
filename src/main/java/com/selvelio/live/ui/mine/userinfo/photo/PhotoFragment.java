/*
 * Shows a user's photo grid on a profile page. If the profile belongs to the signed-in user, it
 * offers picking, uploading and deleting photos; otherwise it offers follow and message actions.
 * initView reads the arguments, builds the grid and starts the photo load through PhotoPresenter.
 * The presenter's callbacks fill selectList, the one list behind the adapter, which long-press
 * deletes and EventBus picker results also change. Follow state lives in isAttention, set from the
 * is_follow argument, flipped on each successful follow or unfollow, and kept in step by
 * AttentionMessage events.
 */
package com.selvelio.live.ui.mine.userinfo.photo;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.StringUtils;
import com.hjq.base.BaseDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.selvelio.live.R;
import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.PhotoData;
import com.selvelio.live.message.AttentionMessage;
import com.selvelio.live.message.PhotoManageMessage;
import com.selvelio.live.message.PhotoMessage;
import com.selvelio.live.message.UserInfoMessage;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpLazyFragment;
import com.selvelio.live.ui.common.image.GridImageAdapter;
import com.selvelio.live.ui.msg.ChatActivity;
import com.selvelio.live.utils.com.FastJsonUtils;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.image.PictureUtil;
import com.selvelio.live.view.dialog.MessageDialog;
import com.selvelio.live.view.widget.DividerItemDecoration;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressLint("ValidFragment")
public class PhotoFragment extends MvpLazyFragment implements GridImageAdapter.onAddPicClickListener, PhotoContract.View {

    @MvpInject
    public PhotoPresenter presenter;

    @BindView(R.id.rv_list_common)
    public RecyclerView recyclerView;

    @BindView(R.id.attention_iv)
    public AppCompatImageView attentionIv;
    @BindView(R.id.attention_tv)
    public AppCompatTextView attentionTv;
    @BindView(R.id.my_bottom)
    public LinearLayout bottomUpload;
    @BindView(R.id.bottom)
    public LinearLayout bottomLayout;

    /**
     * Backing list for the grid. Server photos and newly picked local images share it and are told
     * apart by their path.
     */
    public List<LocalMedia> selectList = new ArrayList<>();

    public GridImageAdapter mAdapter;

    /**
     * Profile owner id from the arguments, compared with the signed-in user id to choose
     * own-profile or other-profile mode.
     */
    public String id;
    /**
     * Raw is_follow argument, where 1 means already followed and any other value means not.
     */
    public int isFollow;
    /**
     * Follow state behind the button, toggled in attentionSuccess and overwritten by
     * AttentionMessage events.
     */
    public boolean isAttention = false;
    public String nickname;

    /**
     * Position of the last long-pressed item. The local removal removes this index.
     */
    public int index = 0;

    /**
     * Server photo whose delete request was last sent; photoDeleteSuccess removes this item.
     */
    private LocalMedia pendingDelete;

    public PhotoFragment() {
    }

    /**
     * Packs the profile id, nickname and follow flag into the arguments that initView reads back.
     * The fragment must be created this way, because initView reads them without checking for
     * missing arguments.
     */
    public static PhotoFragment newInstance(String id, int isFllow, String nickname) {
        PhotoFragment fragment = new PhotoFragment();
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        bundle.putString("nickname", nickname);
        bundle.putInt("is_follow", isFllow);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 把Bitmap转Base64
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.JPEG, 50, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        return "data:image/jpg;base64," + Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_photo;
    }

    @Override
    public void initView() {
        id = getArguments().getString("id");
        isFollow = getArguments().getInt("is_follow");
        nickname = getArguments().getString("nickname");

        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity()));
        recyclerView.setLayoutManager(manager);
        //判断是否是当前用户
        if (!StringUtils.equals(UserUtil.getUserId(), id)) {
            // Other users' profiles get false as the third adapter argument, and the own profile
            // gets true.
            mAdapter = new GridImageAdapter(getActivity(), this, false);
        } else {
            mAdapter = new GridImageAdapter(getActivity(), this, true);
        }
        mAdapter.setLineSize(3);
        mAdapter.setRadius(5);
        recyclerView.setAdapter(mAdapter);
        //长按监听
        mAdapter.setOnItemLongClickListener(new GridImageAdapter.OnLongItemClickListener() {
            @Override
            public void onLongItemClick(int position, View v) {
                // The dialog's confirm handler reads this field later, so the position is saved
                // before the dialog is shown.
                index = position;
                new MessageDialog.Builder(getActivity())
                        // 标题可以不用填写
                        .setMessage(StringUtils.getString(R.string.is_photo))
                        .setConfirm(StringUtils.getString(R.string.common_confirm))
                        .setCancel(StringUtils.getString(R.string.common_cancel))
                        .setAutoDismiss(true)
                        .setCanceledOnTouchOutside(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                LocalMedia media = selectList.get(index);
                                // Items with an http path exist on the server and leave the list
                                // only after the delete request succeeds. Locally picked items
                                // were never uploaded and are dropped at once.
                                if (PictureMimeType.isHasHttp(media.getPath())) {
                                    pendingDelete = media;
                                    // getPhotoSuccess stored the server photo id in the media's
                                    // duration field, so it is read back from there.
                                    presenter.deletePhoto(String.valueOf(media.getDuration()));
                                } else {
                                    selectList.remove(index);
                                    mAdapter.setList(selectList);
                                    mAdapter.notifyDataSetChanged();
                                }
                            }

                            @Override
                            public void onCancel(BaseDialog dialog) {
                                dialog.dismiss();
                            }
                        })
                        .show();
            }
        });

        mAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                try {
                    // Skips positions past the end of selectList; for example, with 3 photos a tap
                    // reporting position 3 opens nothing.
                    if (position < selectList.size()) {
                        PictureUtil.openPreview(getActivity(), selectList, position);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        //数据加载
        if (!StringUtils.equals(UserUtil.getUserId(), id)) {
            // On another user's profile, the follow and message bar is shown, upload is hidden,
            // that user's photos are loaded, and the follow button starts from is_follow.
            bottomLayout.setVisibility(View.VISIBLE);
            bottomUpload.setVisibility(View.GONE);
            presenter.getPhotos(id);
            if (isFollow == 1) {
                isAttention = true;
                attentionIv.setImageResource(R.drawable.right_white);
                attentionTv.setText(StringUtils.getString(R.string.have_attention));
            } else {
                isAttention = false;
                attentionIv.setImageResource(R.drawable.gz_white);
                attentionTv.setText(StringUtils.getString(R.string.add_attention));
            }
        } else {
            // On the own profile, only the upload bar is shown and the signed-in user's photos are
            // loaded.
            bottomLayout.setVisibility(View.GONE);
            bottomUpload.setVisibility(View.VISIBLE);
            presenter.getPhotos(UserUtil.getUserId());
        }

    }

    @Override
    public void initData() {
        // The loading state set here ends with showComplete or showEmpty in getPhotoSuccess, or
        // with showError in getError.
        showLoading();
    }

    @Override
    public void onAddPicClick() {
        // Opens the picker seeded with the current list, with a limit of 9 images.
        PictureUtil.openImage(getActivity(), selectList, 9);
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onEmpty() {

    }

    /**
     * 获取狸猫照片
     *
     * @param data data
     */
    @Override
    public void getPhotoSuccess(List<PhotoData> data) {
        // Rebuilds the list from scratch, so local picks not yet uploaded are discarded on every
        // reload, including the reload after an upload.
        selectList.clear();
        for (PhotoData photo : data) {
            // Each server photo becomes a LocalMedia whose path is the photo URL and whose
            // duration field carries the photo id used for deletion.
            LocalMedia media = new LocalMedia();
            media.setPath(photo.getPhoto());
            media.setDuration(photo.getId());
            selectList.add(media);
        }
        // On another user's profile, an empty list shows the empty state and leaves the adapter
        // untouched. On the own profile, the grid always refreshes and completes, even with no
        // photos.
        if (!StringUtils.equals(UserUtil.getUserId(), id)) {
            if (selectList.size() == 0) {
                showEmpty();
                return;
            }
        }
        mAdapter.setList(selectList);
        mAdapter.notifyDataSetChanged();
        showComplete();
    }

    @Override
    public void getError(String errMsg) {
        // A failed load shows the message and switches the page to its error state.
        toast(errMsg);
        showError();
    }

    @Override
    public void attentionError(String errMsg) {
        toast(errMsg);
    }

    @Override
    public void attentionSuccess(AttentionData attentionData) {
        // Flips the flag rather than reading the response, because follow and unfollow share this
        // callback and the click handler chose the call from the old value.
        isAttention = !isAttention;
        if (isAttention) {
            attentionIv.setImageResource(R.drawable.right_white);
            attentionTv.setText(StringUtils.getString(R.string.have_attention));
        } else {
            attentionIv.setImageResource(R.drawable.gz_white);
            attentionTv.setText(StringUtils.getString(R.string.add_attention));
        }
        EventBus.getDefault().post(new UserInfoMessage());
        // The AttentionMessage carries the profile id, the new state and the fan count from the
        // response.
        EventBus.getDefault().post(new AttentionMessage(id, isAttention, attentionData.getFans_number()));
    }

    @Override
    public void upImgError(String errMsg) {
        toast(errMsg);
    }

    @Override
    public void upImgSuccess(String message) {
        toast(message);
        // Reloads from the server, which replaces the local picks in selectList with the saved
        // photos.
        presenter.getPhotos(UserUtil.getUserId());
    }

    @Override
    public void photoDeleteError(String errMsg) {
        toast(errMsg);
    }

    @Override
    public void photoDeleteSuccess(String message) {
        toast(message);
        // pendingDelete is the item whose delete request was sent.
        selectList.remove(pendingDelete);
        // The removal above matches the object, not index, so the right item goes even if another
        // long press changed index while the request was pending. Clearing the field then keeps a
        // repeated callback from removing a different item.
        pendingDelete = null;
        mAdapter.setList(selectList);
        mAdapter.notifyDataSetChanged();
    }


    /**
     * Keeps the button in step with this user's follow changes posted anywhere, including this
     * fragment's own post in attentionSuccess.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionMessage message) {
        // Messages for other profiles are ignored. Because attentionSuccess already flipped
        // isAttention before posting, its own message sets the same state again.
        if (!StringUtils.equals(id, message.getHostId())) {
            return;
        }
        if (message.isAttention()) {
            isAttention = true;
            attentionIv.setImageResource(R.drawable.right_white);
            attentionTv.setText(StringUtils.getString(R.string.have_attention));
        } else {
            isAttention = false;
            attentionIv.setImageResource(R.drawable.gz_white);
            attentionTv.setText(StringUtils.getString(R.string.add_attention));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void photoEventBus(PhotoMessage message) {
        // Replaces selectList with a new list built from the picker result instead of adding to
        // the old one.
        selectList = PictureSelector.obtainMultipleResult(message.getData());
        mAdapter.setList(selectList);
        mAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void photoManageEventBus(PhotoManageMessage message) {
        mAdapter.setEdit(message.isManage());
    }

    @OnClick(R.id.attention)
    public void onAttentionClicked() {
        // The current state picks the request: a followed user is unfollowed and any other is
        // followed. The state itself changes only when attentionSuccess runs.
        if (isAttention) {
            presenter.cancelAttention(id);
        } else {
            presenter.attention(id);
        }
    }

    @OnClick(R.id.send_msg)
    public void onSendMsgClicked() {
        ChatInfo chatInfo = new ChatInfo();
        chatInfo.setType(1);//会话类型：单聊
        chatInfo.setId(id);//会话 ID
        chatInfo.setChatName(nickname);//会话标题
        //打开聊天界面
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("chatInfo", chatInfo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.up_img)
    public void onUpImgClicked() {
        List<String> selects = new ArrayList<>();
        // There is nothing to send if the grid is empty, or, checked below, if every item is a
        // server photo.
        if (selectList.size() == 0) {
            toast(StringUtils.getString(R.string.null_photo));
            return;
        }
        for (LocalMedia media : selectList) {
            // Only local picks are uploaded, read from their compressed file path; items whose
            // path contains http are skipped.
            if (!media.getPath().contains("http")) {
                selects.add(media.getCompressPath());
            }
        }
        if (selects.size() == 0) {
            toast(StringUtils.getString(R.string.null_photo));
            return;
        }
        Map<String, String> map = new HashMap<>();
        // Keys are the item's place among local picks, as a string. For example, two local images
        // next to one server photo become keys "0" and "1" mapping to data URIs, and the whole map
        // is sent as one JSON string.
        for (int i = 0; i < selects.size(); i++) {
            Bitmap bitmap = BitmapFactory.decodeFile(selects.get(i));
            map.put("" + i, Bitmap2StrByBase64(bitmap));
        }
        //批量上传图片
        presenter.upImg(FastJsonUtils.toJsonString(map));
    }

}
