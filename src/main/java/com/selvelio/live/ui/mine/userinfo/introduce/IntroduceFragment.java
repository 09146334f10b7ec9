/*
 * Shows one user's introduction page: basic details, an intimacy list, labels and a photo grid.
 * The owner's layout lets them pick, upload and delete photos; a visitor's layout has follow and
 * chat buttons instead. initView reads the user passed in by newInstance, fills the views and asks
 * the presenter for photos. The presenter replies through the contract callbacks, which rebuild
 * selectList and push it into the grid adapter. Follow state is held in isAttention and kept in
 * step with other screens through EventBus messages.
 */
package com.selvelio.live.ui.mine.userinfo.introduce;

import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.base.BaseDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.ScreenUtils;
import com.tencent.qcloud.tim.uikit.modules.chat.base.ChatInfo;
import com.selvelio.live.R;
import com.selvelio.live.http.response.common.AttentionData;
import com.selvelio.live.http.response.user.PhotoData;
import com.selvelio.live.http.response.user.QinMiData;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.message.AttentionMessage;
import com.selvelio.live.message.PhotoManageMessage;
import com.selvelio.live.message.PhotoMessage;
import com.selvelio.live.message.UserInfoMessage;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpLazyFragment;
import com.selvelio.live.ui.common.image.GridImageAdapter;
import com.selvelio.live.ui.mine.userinfo.UserInfoActivity;
import com.selvelio.live.ui.mine.userinfo.editInfo.LabelAdapter;
import com.selvelio.live.ui.msg.ChatActivity;
import com.selvelio.live.utils.com.FastJsonUtils;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.image.BitmapUtil;
import com.selvelio.live.utils.image.PictureUtil;
import com.selvelio.live.view.dialog.MessageDialog;
import com.selvelio.live.view.dialog.SincerityDialog;
import com.selvelio.live.view.widget.DividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 个人介绍页面
 */
@SuppressLint("ValidFragment")
public class IntroduceFragment extends MvpLazyFragment implements GridImageAdapter.onAddPicClickListener, IntroduceContract.View {
    @BindView(R.id.intimate_list)
    public RecyclerView rvIntimate;
    @BindView(R.id.sex)
    public AppCompatTextView sex;
    @BindView(R.id.age)
    public AppCompatTextView age;
    @BindView(R.id.address)
    public AppCompatTextView address;
    @BindView(R.id.job)
    public AppCompatTextView tvJob;
    @BindView(R.id.affection)
    public AppCompatTextView tvAffection;
    @BindView(R.id.weixin)
    public AppCompatTextView tvWeixin;
    @BindView(R.id.look)
    public AppCompatTextView tvLook;
    @BindView(R.id.sign)
    public AppCompatTextView sign;
    @BindView(R.id.label)
    public RecyclerView rvLabel;
    @BindView(R.id.photo)
    public RecyclerView rvPhoto;
    @BindView(R.id.attention_iv)
    public AppCompatImageView attentionIv;
    @BindView(R.id.attention_tv)
    public AppCompatTextView attentionTv;
    @BindView(R.id.bottom)
    public LinearLayout bottom;
    @BindView(R.id.my_bottom)
    public LinearLayout myBottom;
    @BindView(R.id.ll_qmb)
    public LinearLayout llQmb;
    @BindView(R.id.ll_weixin)
    public LinearLayout ll_weixin;
    /**
     * Parsed from the arguments in initView, then read again by the chat, weixin copy and
     * sincerity dialog handlers.
     */
    public UserData userData;
    private QMBAdapter qmbAdapter;
    /**
     * Follow state of the logged-in user toward the shown user. It decides whether a tap on the
     * follow button sends follow or cancel, is flipped by attentionSuccess and is overwritten by
     * matching AttentionMessage events.
     */
    public boolean isAttention = false;
    /**
     * Replaced by the user's own label list when that list has entries; otherwise this default
     * list gets one placeholder entry, so the label grid always shows at least one item.
     */
    public List<String> labels = new ArrayList<>();

    /**
     * Backing list of the photo grid, mixing two kinds of item. Server photos keep their web path
     * and carry the photo id in the duration field. Locally picked images are uploaded from their
     * compressed path.
     */
    private List<LocalMedia> selectList = new ArrayList<>();
    private GridImageAdapter imageAdapter;

    @MvpInject
    public IntroducePresenter presenter;

    /**
     * The shown user's id as text. It is compared with UserUtil.getUserId() to choose between the
     * owner's view and a visitor's.
     */
    public String id;

    /**
     * Stores the user as a JSON string under user_data, the key initView parses it back from, so
     * the fragment must be created through this method.
     */
    public static IntroduceFragment newInstance(UserData userData) {
        IntroduceFragment instance = new IntroduceFragment();
        Bundle args = new Bundle();
        args.putString("user_data", FastJsonUtils.toJsonString(userData));
        instance.setArguments(args);
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_introduction;
    }


    @Override
    public void initView() {
        userData = FastJsonUtils.toObject(getArguments().getString("user_data"), UserData.class);
        id = String.valueOf(userData.getId());
        // Any sex value other than 1 is shown as female.
        if (userData.getSex() == 1) {
            sex.setText(StringUtils.getString(R.string.male));
        } else {
            sex.setText(StringUtils.getString(R.string.female));
        }
        // The age is followed by the localized unit string with no space, e.g. 25 and the unit.
        age.setText(userData.getAge() + StringUtils.getString(R.string.age_dw));
        if (!TextUtils.isEmpty(userData.getArea())) {
            address.setText(userData.getArea());
        } else {
            address.setText("暂未设置");
        }
        if (!TextUtils.isEmpty(userData.getSignature())) {
            sign.setText(userData.getSignature());
        } else {
            sign.setText("暂未设置");
        }
        if (!TextUtils.isEmpty(userData.getFeeling())) {
            tvAffection.setText(userData.getFeeling());
        } else {
            tvAffection.setText("保密");
        }
        if (!TextUtils.isEmpty(userData.getWork())) {
            tvJob.setText(userData.getWork());
        } else {
            tvJob.setText("暂未设置");
        }
        // The weixin row appears only when the switch is 1. With a value, it shows as plain text
        // with a copy action. Without one, the text is blank on a background and the action opens
        // the sincerity dialog instead (see onLook).
        if (userData.getWx_switch() == 1) {
            ll_weixin.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(userData.getWeixin())) {
                tvWeixin.setText(userData.getWeixin());
                tvLook.setText("复制");
                tvWeixin.setBackgroundColor(getActivity().getResources().getColor(R.color.transparent));

            } else {
                tvLook.setText("查看");
                tvWeixin.setText("");
                tvWeixin.setBackgroundResource(R.drawable.user_weixin_bg);
            }

        } else {
            ll_weixin.setVisibility(View.GONE);
        }
        //亲密榜
        rvIntimate.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Horizontal intimacy list; the whole section is hidden when the user has no entries.
        qmbAdapter = new QMBAdapter();
        rvIntimate.setAdapter(qmbAdapter);
        if (userData.getQinmi().size() != 0) {
            qmbAdapter.setNewInstance(userData.getQinmi());
        } else {
            llQmb.setVisibility(View.GONE);
        }
        //个人标签
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getActivity());
        //设置主轴排列方式
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
        rvLabel.setLayoutManager(flexboxLayoutManager);
        LabelAdapter labelAdapter = new LabelAdapter();
        if (userData.getLabels().size() > 0) {
            labels = userData.getLabels();
        } else {
            labels.add(StringUtils.getString(R.string.lebel_null));
        }

        labelAdapter.setNewInstance(labels);
        rvLabel.setAdapter(labelAdapter);
        //是否关注
        if (!StringUtils.equals(UserUtil.getUserId(), id)) {
            bottom.setVisibility(View.VISIBLE);
            myBottom.setVisibility(View.GONE);
            presenter.getPhotos(id);
            if (userData.getIs_follows() == 1) {
                isAttention = true;
                attentionIv.setImageResource(R.drawable.right_white);
                attentionTv.setText(StringUtils.getString(R.string.have_attention));
            } else {
                isAttention = false;
                attentionIv.setImageResource(R.drawable.gz_white);
                attentionTv.setText(StringUtils.getString(R.string.add_attention));
            }
        } else {
            bottom.setVisibility(View.GONE);
            myBottom.setVisibility(View.VISIBLE);
            presenter.getPhotos(UserUtil.getUserId());
        }
        //相册
        rvPhoto.setLayoutManager(new GridLayoutManager(getActivity(), 3) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvPhoto.addItemDecoration(new DividerItemDecoration(getActivity()));
        // The adapter's third argument is true only on the owner's own page.
        if (StringUtils.equals(UserUtil.getUserId(), id)) {
            imageAdapter = new GridImageAdapter(getActivity(), this, true);
        } else {
            imageAdapter = new GridImageAdapter(getActivity(), this, false);
        }

        // Cell width leaves 40dp of screen margin, takes four fifths of the rest, subtracts 30dp
        // and splits by three, all in integer pixels. Example: a 1080px screen at 3x density gives
        // 1080-120=960, 960*4/5=768, 768-90=678, 678/3=226px per cell.
        int screenWidth = ScreenUtils.getScreenWidth(getContext());
        int width = screenWidth - SizeUtils.dp2px(40);
        width = (width * 4 / 5 - SizeUtils.dp2px(30)) / 3;
        imageAdapter.setLineSize(3);
        imageAdapter.setRadius(5);
        imageAdapter.setItemWidth(width);
        rvPhoto.setAdapter(imageAdapter);
        imageAdapter.setOnItemLongClickListener(new GridImageAdapter.OnLongItemClickListener() {
            @Override
            public void onLongItemClick(int position, View v) {
                // This position is read again on confirm, for the item removed here or sent for
                // deletion.
                index = position;
                // Confirming removes a local pick at once, but a server photo stays in the list
                // until photoDeleteSuccess. Auto-dismiss closes the dialog on confirm; the cancel
                // branch dismisses it directly.
                new MessageDialog.Builder(getActivity())
                        .setMessage(StringUtils.getString(R.string.is_photo))
                        .setConfirm(StringUtils.getString(R.string.common_confirm))
                        .setCancel(StringUtils.getString(R.string.common_cancel))
                        .setAutoDismiss(true)
                        .setCanceledOnTouchOutside(false)
                        .setListener(new MessageDialog.OnListener() {
                            @Override
                            public void onConfirm(BaseDialog dialog) {
                                // The item is looked up in the current selectList by the stored
                                // position when confirm is tapped, not when the long press
                                // happened.
                                LocalMedia media = selectList.get(index);
                                // A path with an http scheme marks a photo already on the server.
                                // Its id is read back from the duration field where
                                // getPhotoSuccess stored it.
                                boolean hasHttp = PictureMimeType.isHasHttp(media.getPath());
                                if (hasHttp) {
                                    pendingDelete = media;
                                    presenter.deletePhoto(String.valueOf(media.getDuration()));
                                } else {
                                    // Local picks were never uploaded, so removing them needs no
                                    // server call; the adapter is handed the shortened list and
                                    // redrawn.
                                    selectList.remove(index);
                                    imageAdapter.setList(selectList);
                                    imageAdapter.notifyDataSetChanged();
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
        imageAdapter.setOnItemClickListener(new GridImageAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(int position, View v) {
                // Positions at or past the end of selectList are ignored, so only real photos open
                // the preview.
                if (position < selectList.size()) {
                    // 外部预览
                    PictureUtil.openPreview(getActivity(), selectList, position);
                }
            }
        });
        qmbAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // Opens the tapped user's profile as a new activity, passing their user id under
                // the key id, after calling finish().
                QinMiData qinMiData = qmbAdapter.getItem(position);
                finish();
                Intent intent = new Intent(getActivity(), UserInfoActivity.class);
                intent.putExtra("id", qinMiData.getUserId());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {
        // The loading state started here is ended by getPhotoSuccess, which shows the complete or
        // empty state, or by getError.
        showLoading();
    }

    @Override
    public void onLoading() {

    }

    @Override
    public void onError() {

    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onEmpty() {

    }

    @Override
    public void onAddPicClick() {
        // Opens the picker seeded with the current selection and capped at 9 images.
        PictureUtil.openImage(getActivity(), selectList, 9);
    }

    @OnClick(R.id.attention)
    public void onAttentionClicked() {
        // Sends cancel or follow according to the state at tap time. attentionSuccess then simply
        // flips isAttention, so the request sent and the flip must match.
        if (isAttention) {
            presenter.cancelAttention(id);
        } else {
            presenter.attention(id);
        }
    }

    @OnClick(R.id.send_msg)
    public void onSendMsgClicked() {
        // Builds a chat target with type 1, this user's id and nickname, and starts the chat
        // screen with the new-task flag.
        ChatInfo info = new ChatInfo();
        info.setType(1);
        info.setId(id);
        info.setChatName(userData.getNickname());
        Intent intent = new Intent(getActivity(), ChatActivity.class);
        intent.putExtra("chatInfo", info);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        getActivity().startActivity(intent);
    }

    @OnClick(R.id.up_img)
    public void onUpImgClicked() {
        // Only local picks are uploaded. Items whose path contains http are skipped, and the
        // compressed path of the rest is used. With nothing selected, or only server photos, a
        // toast is shown and nothing is sent.
        List<String> photos = new ArrayList<>();
        if (selectList.size() == 0) {
            toast(StringUtils.getString(R.string.null_photo));
            return;
        }
        for (LocalMedia media : selectList) {
            if (!media.getPath().contains("http")) {
                photos.add(media.getCompressPath());
            }
        }
        if (photos.size() == 0) {
            toast(StringUtils.getString(R.string.null_photo));
            return;
        }
        // Each image is decoded from file, turned into Base64 and stored under its index as text;
        // the whole map is sent as one JSON string. Example: two local picks give keys "0" and
        // "1".
        Map<String, String> map = new HashMap<>();
        for (int i = 0; i < photos.size(); i++) {
            String base64 = BitmapUtil.Bitmap2Base64(BitmapFactory.decodeFile(photos.get(i)));
            map.put(i + "", base64);
        }
        String images = FastJsonUtils.toJsonString(map);
        presenter.upImg(images);
    }

    @OnClick(R.id.weixin)
    public void onWeixin() {
        // Copies the weixin value to the clipboard under the label weixin and confirms with a
        // toast; a blank value does nothing.
        String weixin = userData.getWeixin();
        if (!TextUtils.isEmpty(weixin)) {
            ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData = ClipData.newPlainText("weixin", weixin);
            cm.setPrimaryClip(mClipData);
            toast("复制成功");
        }
    }

    @OnClick(R.id.look)
    public void onLook() {
        // Copies the weixin value the same way as onWeixin when one exists. Otherwise it shows the
        // sincerity dialog built from the user's two sincerity values.
        String wx = userData.getWeixin();
        if (!TextUtils.isEmpty(wx)) {
            ClipboardManager cm2 = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData mClipData2 = ClipData.newPlainText("weixin", wx);
            cm2.setPrimaryClip(mClipData2);
            toast("复制成功");
        } else {
            new SincerityDialog.Builder(getActivity(), userData.getUserSincerity(), userData.getSincerity()).show();
        }
    }

    /**
     * This is sticky, so the last posted AttentionMessage is delivered as soon as the fragment
     * registers. It also receives the message this fragment posts in attentionSuccess. Messages
     * for other users are ignored.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionMessage message) {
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
    public void photoEventBus(PhotoMessage photoMessage) {
        // Replaces selectList with the picker result carried in the message, then hands the new
        // list to the adapter and redraws it.
        selectList = PictureSelector.obtainMultipleResult(photoMessage.getData());
        imageAdapter.setList(selectList);
        imageAdapter.notifyDataSetChanged();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void photoManageEventBus(PhotoManageMessage message) {
        // Switches the grid's edit mode to match the message.
        imageAdapter.setEdit(message.isManage());
    }

    /**
     * This holds the position of the last long-pressed photo, read by the delete dialog.
     */
    private int index = 0;

    /**
     * Server photo whose delete request was last sent; photoDeleteSuccess removes this item.
     */
    private LocalMedia pendingDelete;

    @Override
    public void upImgSuccess(String msg) {
        toast(msg);
        // Reloads the owner's photos, so getPhotoSuccess replaces the uploaded local picks with
        // the server's list.
        presenter.getPhotos(UserUtil.getUserId());
    }

    @Override
    public void upImgError(String msg) {
        toast(msg);
    }

    @Override
    public void attentionSuccess(AttentionData data) {
        // The flip relies on the request sent matching the state at tap time. UserInfoMessage is a
        // bare refresh signal; AttentionMessage carries this id, the new state and the returned
        // fan count.
        isAttention = !isAttention;
        if (isAttention) {
            attentionIv.setImageResource(R.drawable.right_white);
            attentionTv.setText(StringUtils.getString(R.string.have_attention));
        } else {
            attentionIv.setImageResource(R.drawable.gz_white);
            attentionTv.setText(StringUtils.getString(R.string.add_attention));
        }
        EventBus.getDefault().post(new UserInfoMessage());
        EventBus.getDefault().post(new AttentionMessage(id, isAttention, data.getFans_number()));
    }

    @Override
    public void attentionError(String msg) {
        toast(msg);
    }

    @Override
    public void getPhotoSuccess(List<PhotoData> data) {
        // Rebuilds selectList from the server list, storing each photo's id in the duration field
        // so the delete dialog can send it back.
        selectList.clear();
        for (PhotoData photoData : data) {
            LocalMedia media = new LocalMedia();
            media.setPath(photoData.getPhoto());
            media.setDuration(photoData.getId());
            selectList.add(media);
        }
        // A visitor viewing a user with no photos gets the empty state; the owner always gets the
        // grid, even when it is empty.
        if (!StringUtils.equals(UserUtil.getUserId(), id) && selectList.size() == 0) {
            showEmpty();
        } else {
            imageAdapter.setList(selectList);
            imageAdapter.notifyDataSetChanged();
            showComplete();
        }
    }

    @Override
    public void getError(String msg) {
        toast(msg);
        // Ends the loading state started in initData with the error state.
        showError();
    }

    @Override
    public void photoDeleteSuccess(String msg) {
        toast(msg);
        // pendingDelete is the item whose delete request was sent.
        selectList.remove(pendingDelete);
        // Cleared once the item is gone, so a stale reference is not kept for the next delete.
        pendingDelete = null;
        imageAdapter.setList(selectList);
        imageAdapter.notifyDataSetChanged();
    }

    @Override
    public void photoDeleteError(String msg) {
        // On failure the photo stays in the list.
        toast(msg);
    }
}
