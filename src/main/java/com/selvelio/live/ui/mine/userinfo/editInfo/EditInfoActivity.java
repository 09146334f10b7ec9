/*
 * Screen for editing the user profile held by UserUtil.getUser(). initView copies that profile
 * into the widgets and into a set of string and int state fields. The sex, affection, birthday,
 * address, sincerity, switch and label pickers then update those fields and their text views as
 * the user chooses. The avatar picker returns through onActivityResult, which turns the chosen
 * image into a Base64 string. onRightClick reads the three text inputs, checks them and passes
 * every field to the presenter; its editSuccess callback broadcasts a UserInfoMessage and closes
 * the screen.
 */
package com.selvelio.live.ui.mine.userinfo.editInfo;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.selvelio.live.R;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.message.UserInfoMessage;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.helper.SoftHideKeyBoardUtil;
import com.selvelio.live.utils.image.BitmapUtil;
import com.selvelio.live.utils.image.ImageLoader;
import com.selvelio.live.utils.image.PictureUtil;
import com.selvelio.live.view.dialog.AddressDialog;
import com.selvelio.live.view.dialog.CyzDialog;
import com.selvelio.live.view.dialog.DateDialog;
import com.selvelio.live.view.dialog.LabelDialog;
import com.selvelio.live.view.dialog.MenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑资料
 */
@Route(path = "/live/user/edit_info")
public class EditInfoActivity extends MvpActivity implements OnItemClickListener, EditInfoContract.View {

    @BindView(R.id.title_tb)
    public TitleBar titleTb;

    @BindView(R.id.user_head)
    public AppCompatImageView userHead;
    @BindView(R.id.tv_nick)
    public EditText tvNick;
    @BindView(R.id.view_weixin)
    public LinearLayout viewWeixin;
    @BindView(R.id.tv_weixin)
    public TextView tvWeixin;
    @BindView(R.id.tv_switch)
    public ImageView tvSwitch;
    @BindView(R.id.tv_cyz)
    public TextView tvCyz;
    @BindView(R.id.tv_sex)
    public AppCompatTextView tvSex;
    @BindView(R.id.tv_affection)
    public AppCompatTextView tvAffection;
    @BindView(R.id.tv_job)
    public EditText tvJob;
    @BindView(R.id.tv_birthday)
    public AppCompatTextView tvBirthday;
    @BindView(R.id.tv_address)
    public AppCompatTextView tvAddress;
    @BindView(R.id.tv_sign)
    public EditText tvSign;
    @BindView(R.id.label)
    public RecyclerView rvLabel;

    /**
     * Filled through MvpInject; it receives the getLabel and editInfo calls, and its results come
     * back through editSuccess, getLabelSuccess and onError.
     */
    @MvpInject
    public EditInfoPresenter presenter;

    /**
     * Holds the last picture-picker result. It is passed back to PictureUtil.openHeadImg on the
     * next pick, and only its first item is used for the avatar.
     */
    public List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Base64 text of a newly picked avatar. It stays empty when no new picture was picked, and
     * onRightClick still sends that empty value.
     */
    public String mAvatarUrl = "";

    /**
     * Labels shown in rvLabel. When the stored user has none, it holds the single set_label string
     * so the list has an item to tap.
     */
    public List<String> labels = new ArrayList<>();
    /**
     * Label choices from presenter.getLabel(), handed to LabelDialog together with the current
     * labels; the list is empty until getLabelSuccess runs.
     */
    public List<String> labelList = new ArrayList<>();
    public LabelAdapter mLabelAdapter;

    /**
     * Values to submit: initView seeds them and the pickers overwrite them. sex is "1" for male
     * and "2" otherwise, and label is labels joined with commas. nickname, work and signature are
     * read again from their inputs at submit time.
     */
    public String sex = "";
    public String birthday = "";
    public String area = "";
    public String signature = "";
    public String nickname = "";
    public String label = "";
    public String work = "";
    public String feeling = "";
    /**
     * 1 means the switch is on and the tvCyz row is shown; any other value counts as off.
     */
    public int wxSwitch = 0;
    public int sincerity = 0;

    /**
     * Keeps the switch icon and the tvCyz visibility in step with wxSwitch; call it after every
     * change to wxSwitch.
     */
    private void setWxSwitch() {
        if (wxSwitch == 1) {
            tvCyz.setVisibility(View.VISIBLE);
            tvSwitch.setImageResource(R.drawable.switch_open);
        } else {
            tvCyz.setVisibility(View.GONE);
            tvSwitch.setImageResource(R.drawable.switch_close);
        }
    }

    @Override
    public void editSuccess(String str) {
        // Toasts the server message, posts UserInfoMessage on the default EventBus for any
        // subscriber, then closes the screen.
        toast(str);
        EventBus.getDefault().post(new UserInfoMessage());
        finish();
    }

    @Override
    public void getLabelSuccess(List<String> labelList) {
        // Replaces the option list used by later LabelDialog openings; a picker opened before this
        // runs gets the initial empty list.
        this.labelList = labelList;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_info;
    }

    @Override
    public void initView() {
        SoftHideKeyBoardUtil.assistActivity(this);
        UserData userData = UserUtil.getUser();

        // All seeding sits in one try block. If a step throws, the remaining steps are skipped, so
        // later fields keep their defaults and the label list may be left without an adapter.
        try {
            ImageLoader.with(this)
                    .circle()
                    .load(userData.getAvatar())
                    .into(userHead);

            // wxSwitch and sincerity must be read first, because setWxSwitch and the tvCyz text
            // below depend on them.
            wxSwitch = userData.getWx_switch();
            sincerity = userData.getSincerity();
            work = userData.getWork();
            feeling = userData.getFeeling();

            tvWeixin.setText(userData.getWeixin());
            tvJob.setText(work);
            tvAffection.setText(feeling);

            // The row holding tvWeixin is shown only when is_host is 1.
            if (userData.getIs_host() == 1) {
                viewWeixin.setVisibility(View.VISIBLE);
            } else {
                viewWeixin.setVisibility(View.GONE);
            }
            setWxSwitch();
            // A sincerity of 0 or below shows the prompt text; a value such as 20 is shown after
            // the prefix.
            if (sincerity > 0) {
                tvCyz.setText("诚意值:" + userData.getSincerity());
            } else {
                tvCyz.setText("设置诚意值");
            }

            // An empty profile value leaves both the widget and its field at their defaults, so an
            // empty nickname or signature is caught by the checks in onRightClick.
            if (!StringUtils.isEmpty(userData.getNickname())) {
                tvNick.setText(userData.getNickname());
                nickname = userData.getNickname();
            }

            // Any sex other than 1, including 0, is shown as female and submitted as "2".
            if (userData.getSex() == 1) {
                tvSex.setText(StringUtils.getString(R.string.male));
                sex = "1";
            } else {
                tvSex.setText(StringUtils.getString(R.string.female));
                sex = "2";
            }

            if (!StringUtils.isEmpty(userData.getBirthday())) {
                tvBirthday.setText(userData.getBirthday());
                birthday = userData.getBirthday();
            }

            if (!StringUtils.isEmpty(userData.getArea())) {
                tvAddress.setText(userData.getArea());
                area = userData.getArea();
            }

            if (!StringUtils.isEmpty(userData.getSignature())) {
                tvSign.setText(userData.getSignature());
                signature = userData.getSignature();
            }

            // Wraps the label items into rows that fill from the left, instead of one long line.
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(this);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            rvLabel.setLayoutManager(flexboxLayoutManager);

            mLabelAdapter = new LabelAdapter();
            rvLabel.setAdapter(mLabelAdapter);

            // For example, labels ["a","b"] give label "a,b". When there are none, the placeholder
            // is only displayed and label stays empty.
            if (userData.getLabels() != null && userData.getLabels().size() > 0) {
                labels = userData.getLabels();
                label = TextUtils.join(",", labels);
            } else {
                labels.add(StringUtils.getString(R.string.set_label));
            }
            mLabelAdapter.setNewInstance(labels);
            // Tapping any item, including the placeholder, opens the label picker in onItemClick.
            mLabelAdapter.setOnItemClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void initData() {
        // Fetches the label options; the result arrives in getLabelSuccess or in onError.
        presenter.getLabel();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful CHOOSE_REQUEST result is handled; a cancelled pick leaves the previous
        // avatar and mAvatarUrl unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                // 图片选择结果回调
                selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // Uses the compressed file of the first pick. The same path is decoded to a
                    // bitmap for mAvatarUrl and also loaded into the circular head view.
                    String imagePath = selectList.get(0).getCompressPath();
                    mAvatarUrl = BitmapUtil.Bitmap2Base64(BitmapFactory.decodeFile(imagePath));
                    ImageLoader.with(this)
                            .circle()
                            .load(imagePath)
                            .into(userHead);
                }
            }
        }
    }

    @Override
    public void onRightClick(View view) {
        super.onRightClick(view);
        // Returns early when DoubleClickHelper reports a double click, so one burst of taps sends
        // one request.
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        // The text inputs are read only here, at submit time; the other values come from fields
        // the pickers have already set.
        nickname = tvNick.getText().toString();
        work = tvJob.getText().toString();
        signature = tvSign.getText().toString();
        if (TextUtils.isEmpty(nickname)) {
            toast(StringUtils.getString(R.string.input_nick_null));
            return;
        }

        // Length counts UTF-16 chars: a seven-character nickname is rejected and a six-character
        // one passes.
        if (nickname.length() > 6) {
            toast("昵称不能超过6位");
            return;
        }

        if (TextUtils.isEmpty(signature)) {
            toast("交友宣言不能为空");
            return;
        }

        // Reached only when the nickname has 1 to 6 chars and the signature is not empty. The
        // screen closes later, in editSuccess, and not here.
        presenter.editInfo(nickname, sex, birthday, area, label, mAvatarUrl, signature, work, feeling, sincerity, wxSwitch);
    }

    @Override
    public void onError(String error) {
        // Shows errors from both the edit request and the label request; the screen stays open.
        toast(error);
    }

    @OnClick(R.id.head)
    public void onHeadClicked() {
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        // Passes selectList as the earlier selection; the result comes back in onActivityResult.
        PictureUtil.openHeadImg(getActivity(), selectList);
    }

    @OnClick(R.id.sex)
    public void onSexClicked() {
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        // Positions map to codes: 0 (male) sets "1" and 1 (female) sets "2"; the default branch
        // leaves sex unchanged.
        List<String> sexList = new ArrayList<>();
        sexList.add(StringUtils.getString(R.string.male));
        sexList.add(StringUtils.getString(R.string.female));
        new MenuDialog.Builder(this)
                .setList(sexList)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, Object data) {
                        dialog.dismiss();
                        tvSex.setText(sexList.get(position));
                        switch (position) {
                            case 0:
                                sex = "1";
                                break;
                            case 1:
                                sex = "2";
                                break;
                            default:
                                break;
                        }
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @OnClick(R.id.affection)
    public void onAffection() {
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        // The chosen text itself is stored in feeling and submitted as it is.
        List<String> list = new ArrayList<>();
        list.add("单身");
        list.add("恋爱");
        list.add("保密");
        new MenuDialog.Builder(this)
                .setList(list)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int position, Object data) {
                        dialog.dismiss();
                        feeling = list.get(position);
                        tvAffection.setText(feeling);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    @OnClick(R.id.birthday)
    public void onBirthdayClicked() {
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        new DateDialog.Builder(this)
                .setTitle(getString(R.string.date_title))
                .setConfirm(getString(R.string.common_confirm))
                .setCancel(getString(R.string.common_cancel))
                .setListener(new DateDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, int year, int month, int day) {
                        // Built without zero padding: year 2000, month 5 and day 3 give
                        // "2000-5-3".
                        tvBirthday.setText(year + "-" + month + "-" + day);
                        birthday = year + "-" + month + "-" + day;
                    }

                    // Cancelling keeps the previous birthday.
                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                }).show();
    }

    @OnClick(R.id.address)
    public void onAddressClicked() {
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        new AddressDialog.Builder(this)
                .setTitle(getString(R.string.address_title))
                .setListener(new AddressDialog.OnListener() {
                    @Override
                    public void onSelected(BaseDialog dialog, String province, String city, String district) {
                        // The parts are joined with no separator; for example, A, B and C give
                        // "ABC".
                        tvAddress.setText(province + city + district);
                        area = province + city + district;
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }

    @OnClick(R.id.tv_switch)
    public void onSwitchClicked() {
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        // Sets 1 to 0 and any other value to 1, then refreshes the icon and the row.
        if (wxSwitch == 1) {
            wxSwitch = 0;
        } else {
            wxSwitch = 1;
        }
        setWxSwitch();
    }

    @OnClick(R.id.tv_cyz)
    public void onCyzClicked() {
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        // Opens with the current sincerity. onConfirm stores the new value and picks the tvCyz
        // text by the same rule as initView.
        new CyzDialog.Builder(this, sincerity)
                .setListener(new CyzDialog.OnListener() {
                    @Override
                    public void onConfirm(int value) {
                        sincerity = value;
                        if (sincerity > 0) {
                            tvCyz.setText("诚意值:"+sincerity);
                        } else {
                            tvCyz.setText("设置诚意值");
                        }
                    }
                }).show();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens with the current labels and the option list. Confirm replaces labels, rebinds the
        // adapter and rebuilds the comma-joined label, so ["x"] gives "x"; cancel changes nothing.
        new LabelDialog.Builder(this, labels, labelList)
                .setListener(new LabelDialog.OnListener() {
                    @Override
                    public void onConfirm(BaseDialog dialog, List<String> _labels) {
                        labels = _labels;
                        mLabelAdapter.setNewInstance(labels);
                        label = TextUtils.join(",", labels);
                    }

                    @Override
                    public void onCancel(BaseDialog dialog) {

                    }
                })
                .show();
    }
}
