/*
 * Builds the user's own profile screen. It loads the current user, a category list and a check-in
 * list from the server, then fills in the header, the host-only sections and a horizontal check-in
 * strip. initData starts all three requests, and it runs again on pull-to-refresh and on two
 * EventBus events, so the screen reloads when user information changes. The user field holds the
 * last fetched record and is saved again through UserUtil after each status change. cateList and
 * signDate are filled by their responses and later read by the status and check-in dialogs, while
 * most remaining click handlers only navigate through ARouter.
 */
package com.selvelio.live.ui.mine.center;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.language.LanguagesManager;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.XXPermissions;
import com.welvavex.xmagency.event.UserEvent;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.qcloud.tim.uikit.TUIKit;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.selvelio.live.R;
import com.selvelio.live.app.MyApplication;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.home.CateClassApi;
import com.selvelio.live.http.request.live.HostCloseRoomApi;
import com.selvelio.live.http.request.live.OpenRoomApi;
import com.selvelio.live.http.request.user.OnlineUserApi;
import com.selvelio.live.http.request.user.SignApi;
import com.selvelio.live.http.request.user.SignInfoApi;
import com.selvelio.live.http.request.user.UserApi;
import com.selvelio.live.http.response.home.CateData;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.user.SignInfoData;
import com.selvelio.live.http.response.user.SignListData;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.message.UserInfoMessage;
import com.selvelio.live.mvp.MvpLazyFragment;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.im.CustomMsg;
import com.selvelio.live.utils.im.IMHelper;
import com.selvelio.live.utils.image.ImageLoader;
import com.selvelio.live.view.dialog.SignDialog;
import com.selvelio.live.view.dialog.SwitchStatusDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Lazy MVP fragment that is also its own refresh listener; the four view-state callbacks at the
 * end are overridden with empty bodies.
 */
public class MineFragment extends MvpLazyFragment implements OnRefreshListener {
    @BindView(R.id.tx_id)
    public TextView tvId;
    @BindView(R.id.srl_list_common)
    public SmartRefreshLayout mSrlListCommon;
    @BindView(R.id.user_img)
    public CircleImageView userImg;
    @BindView(R.id.user_nick)
    public TextView userNick;
    @BindView(R.id.vip_level)
    public AppCompatTextView vipLevel;
    @BindView(R.id.tv_status)
    public TextView tvStatus;
    @BindView(R.id.iv_status)
    public ImageView ivStatus;
    @BindView(R.id.attention_num)
    public AppCompatTextView attentionNum;
    @BindView(R.id.fans_num)
    public AppCompatTextView fansNum;
    @BindView(R.id.user_level)
    public ImageView userLevel;
    @BindView(R.id.apply_for_anchor)
    public LinearLayout applyAnchor;
    @BindView(R.id.host_status)
    public RelativeLayout hostStatus;
    @BindView(R.id.open_live)
    public AppCompatTextView openLive;
    @BindView(R.id.rv_sign)
    public RecyclerView rvSign;
    @BindView(R.id.sign_progress)
    public View signProgress;
    @BindView(R.id.revenue)
    public LinearLayout revenue;
    @BindView(R.id.mine_solj)
    public LinearLayout mine_solj;
    @BindView(R.id.change_language)
    public AppCompatImageView changeLanguage;
    @BindView(R.id.mine_vip)
    public LinearLayout mine_vip;

    /**
     * Adapter for the check-in strip, created in initView; the success callback of signInfo
     * refills it, so it relies on initView having run first.
     */
    public SignBoxAdapter signBoxAdapter;

    /**
     * Date string from the last check-in response, handed to SignDialog; it stays empty until
     * signInfo succeeds.
     */
    public String signDate = "";

    /**
     * One-based count of check-in days the progress bar covers; signInfo sets it from the last
     * signed or signable entry and leaves it unchanged when no entry matches.
     */
    public int signDay = 1;

    /**
     * Tracks which of the two supported languages is active; initView sets it from the app locale
     * and onLanguageClicked flips it, and for any other locale it keeps its default of true.
     */
    public boolean isChinese = true;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    /**
     * Last user record from UserApi, or null when that response list is empty; initUi,
     * showStatusDialog and updateProfile read it, and onOpenLiveClicked replaces it with the saved
     * user.
     */
    public UserData user = null;

    /**
     * Categories of type "1" from getClassData; the status dialog gets whatever list is here when
     * it opens, so it is still empty if that request has not succeeded yet.
     */
    public List<CateData> cateList = new ArrayList<>();

    /**
     * The three requests run independently of one another, and only the user request ends the
     * refresh animation, in both its success and failure paths.
     */
    @Override
    public void initData() {
        getUserInfo();
        getClassData();
        signInfo();
    }

    /**
     * Sets the language icon, turns off load-more on the refresh layout, and wires the horizontal
     * check-in list whose item taps can open SignDialog.
     */
    @Override
    public void initView() {

        Locale appLanguage = LanguagesManager.getAppLanguage(getActivity());
        if (LanguagesManager.equalsCountry(appLanguage, Locale.CHINA)) {
            changeLanguage.setImageResource(R.drawable.chinese);
            isChinese = true;
        } else if (LanguagesManager.equalsLanguage(appLanguage, Locale.ENGLISH)) {
            changeLanguage.setImageResource(R.drawable.english);
            isChinese = false;
        }

        // Only the refresh header is used; the list has no paging.
        mSrlListCommon.setEnableLoadMore(false);
        mSrlListCommon.setHeaderHeight(60f);
        mSrlListCommon.setOnRefreshListener(this);

        signBoxAdapter = new SignBoxAdapter();
        rvSign.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        rvSign.setAdapter(signBoxAdapter);

        signBoxAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                SignInfoData signItem = signBoxAdapter.getItem(position);
                // Only an entry whose todaySign is 1 opens the dialog, and taps on other days do
                // nothing; confirming calls sign with that entry, which reloads the strip when it
                // succeeds.
                if (signItem.getTodaySign() == 1) {
                    new SignDialog.Builder(getActivity(), signDate, signBoxAdapter.getData(), position).setListener(new SignDialog.OnListener() {
                        @Override
                        public void onConfirm() {
                            sign(signItem);
                        }
                    }).show();
                }
            }
        });

    }

    /**
     * Fetches the user with no loading dialog, since the last argument is false; both outcomes
     * close the refresh header.
     */
    private void getUserInfo() {
        EasyHttp.post(getActivity()).api(new UserApi()).request(new OnHttpListener<List<UserData>>() {
            @Override
            public void onFail(Exception e) {
                if (mSrlListCommon != null) {
                    mSrlListCommon.finishRefresh();
                }
            }

            @Override
            public void onSucceed(List<UserData> result) {
                // The reply can arrive after the fragment has lost its activity, and returning
                // here keeps the code from touching views and resources with no host.
                if (getActivity() == null) {
                    return;
                }
                if (mSrlListCommon != null) {
                    mSrlListCommon.finishRefresh();
                }
                // Only the first element is used; an empty list sets user to null and skips the UI
                // update, so the old values stay on screen.
                user = result.isEmpty() ? null : result.get(0);
                if (user != null) {
                    UserUtil.saveUser(user);
                    log(result.get(0).getAvatar());
                    initUi();
                    updateProfile();
                }
            }
        }, false);
    }

    /**
     * Loads the categories for the status dialog; a failure only shows the error message and keeps
     * the previous list.
     */
    private void getClassData() {
        EasyHttp.post(getActivity()).api(new CateClassApi().setType("1")).request(new OnHttpListener<List<CateData>>() {
            @Override
            public void onFail(Exception e) {
                toast(e.getMessage());
            }

            @Override
            public void onSucceed(List<CateData> result) {
                cateList = result;
            }
        }, false);
    }

    /**
     * Copies the user fields into the header. The VIP label is hidden only when vip_level is 0.
     */
    private void initUi() {
        if (user == null) {
            return;
        }
        ImageLoader.with(getActivity()).load(user.getAvatar()).into(userImg);
        tvId.setText("ID：" + user.getShowId());
        userNick.setText(user.getNickname());

        if (user.getVip_level() == 0) {
            vipLevel.setVisibility(View.GONE);
        } else {
            vipLevel.setVisibility(View.VISIBLE);
        }

        // Room status 1 shows idle with the online icon, 2 shows busy, and any other value shows
        // offline; the last two both use the offline icon.
        if (user.getRoom_status() == 1) {
            tvStatus.setText(getResources().getString(R.string.idle));
            ivStatus.setImageResource(R.drawable.mine_online);
        } else if (user.getRoom_status() == 2) {
            tvStatus.setText(getResources().getString(R.string.busying));
            ivStatus.setImageResource(R.drawable.mine_offline);
        } else {
            tvStatus.setText(getResources().getString(R.string.offline));
            ivStatus.setImageResource(R.drawable.mine_offline);
        }

        attentionNum.setText(user.getFollows_number() + "");
        fansNum.setText(user.getFans_number() + "");

        // The level badge is hidden first and shown again only below. A host (is_host 1) sees
        // revenue, status and pricing entries, plus a level image only when getHostLevel returns a
        // positive resource id. A non-host sees the apply entry and the user level image.
        userLevel.setVisibility(View.GONE);
        if (user.getIs_host() == 1) {
            applyAnchor.setVisibility(View.GONE);
            mine_solj.setVisibility(View.VISIBLE);
            revenue.setVisibility(View.VISIBLE);
            hostStatus.setVisibility(View.VISIBLE);
            int hostLevel = UserUtil.getHostLevel();
            if (hostLevel > 0) {
                userLevel.setVisibility(View.VISIBLE);
                userLevel.setImageResource(hostLevel);
            }
        } else {
            applyAnchor.setVisibility(View.VISIBLE);
            revenue.setVisibility(View.GONE);
            hostStatus.setVisibility(View.GONE);
            mine_solj.setVisibility(View.GONE);
            userLevel.setVisibility(View.VISIBLE);
            userLevel.setImageResource(UserUtil.getUserLevel());
        }
    }

    /**
     * Opens the status switcher with the saved room status and cateList, and does nothing while no
     * user has loaded.
     */
    private void showStatusDialog() {
        if (user == null) {
            return;
        }
        new SwitchStatusDialog.Builder(getActivity(), UserUtil.getRoomStatus(), cateList).setListener(new SwitchStatusDialog.OnListener() {
            @Override
            public void onConfirm(int result, String classId) {
                // A result of 1 opens a room in the chosen class, and any other result closes this
                // host's room; each success updates the label, the icon and the saved user, so
                // UserUtil.getRoomStatus matches the new state.
                if (result == 1) {
                    EasyHttp.post(getActivity()).api(new OpenRoomApi().setClassId(classId)).request(new OnHttpListener<List<RoomData>>() {
                        @Override
                        public void onFail(Exception e) {
                            toast(e.getMessage());
                        }

                        @Override
                        public void onSucceed(List<RoomData> result) {
                            tvStatus.setText(getResources().getString(R.string.idle));
                            ivStatus.setImageResource(R.drawable.mine_online);
                            user.setRoom_status(1);
                            UserUtil.saveUser(user);
                        }
                    }, true);
                } else {
                    // The host id sent is the numeric user id turned into a string.
                    EasyHttp.post(getActivity()).api(new HostCloseRoomApi().setHost_id(String.valueOf(user.getId()))).request(new OnHttpListener<BaseResponse>() {
                        @Override
                        public void onFail(Exception e) {
                            toast(e.getMessage());
                        }

                        @Override
                        public void onSucceed(BaseResponse result) {
                            tvStatus.setText(getResources().getString(R.string.offline));
                            ivStatus.setImageResource(R.drawable.mine_offline);
                            // 5 is neither 1 nor 2, so a later initUi also shows this state as
                            // offline.
                            user.setRoom_status(5);
                            UserUtil.saveUser(user);
                        }
                    }, true);
                }
            }
        }).show();
    }

    /**
     * Posts the code of the entry and reads the reply as raw JSON: code "20000" counts as success,
     * shows the data field and reloads the check-in info, while any other code shows msg.
     */
    private void sign(SignInfoData data) {
        EasyHttp.post(getActivity()).api(new SignApi().setCode(data.getCode())).request(new OnHttpListener<String>() {
            @Override
            public void onFail(Exception e) {
                toast(e.getMessage());
            }

            @Override
            public void onSucceed(String result) {
                JSONObject jsonObject = JSON.parseObject(result);
                if (jsonObject.getString("code").equals("20000")) {
                    toast(jsonObject.getString("data"));
                    signInfo();
                } else {
                    toast(jsonObject.getString("msg"));
                }
            }
        }, true);
    }

    /**
     * Fills the check-in strip and sizes its progress bar; the response is dropped if the fragment
     * no longer has an activity.
     */
    private void signInfo() {
        EasyHttp.post(getActivity()).api(new SignInfoApi()).request(new OnHttpListener<SignListData>() {
            @Override
            public void onFail(Exception e) {
                toast(e.getMessage());
            }

            @Override
            public void onSucceed(SignListData result) {
                if (getActivity() == null) {
                    return;
                }
                List<SignInfoData> list = result.getResult();
                signDate = result.getDate();
                // signDay ends as one plus the index of the last matching entry; for entries
                // signed, signed, today and then unsigned days, it becomes 3.
                for (int i = 0; i < list.size(); i++) {
                    SignInfoData item = list.get(i);
                    if (item.getSign() == 1 || item.getTodaySign() == 1) {
                        signDay = i + 1;
                    }
                }
                signBoxAdapter.setNewInstance(list);
                // progress bar spans the screen width minus 60dp, split over 7 days
                int i = (ScreenUtil.getScreenWidth(getContext()) - SizeUtils.dp2px(60f)) * signDay / 7;
                // Example: on a 1080 px screen where 60 dp is 180 px, signDay 3 gives 900 * 3 / 7
                // = 385 px. Multiplying before dividing keeps the integer division from rounding
                // down to whole sevenths too early.
                signProgress.getLayoutParams().width = i;
            }
        }, false);
    }

    /**
     * Opens the profile page for the saved user id.
     */
    @OnClick(R.id.user_img)
    public void onImgClicked() {
        ARouter.getInstance().build(ARouteConfig.getUserInfo(UserUtil.getUserId())).navigation();
    }

    /**
     * Works only when the saved room status is 1 (idle); otherwise it shows a message and returns.
     * On success, each returned id gets a C2C custom message of type "1000" with this user's
     * avatar, nickname, city and id, sent with no callback.
     */
    @OnClick(R.id.open_live)
    public void onOpenLiveClicked() {
        if (UserUtil.getRoomStatus() != 1) {
            toast("请切换空闲状态");
            return;
        }
        EasyHttp.post(getActivity()).api(new OnlineUserApi()).request(new OnHttpListener<List<String>>() {
            @Override
            public void onFail(Exception e) {
                toast(e.getMessage());
            }

            @Override
            public void onSucceed(List<String> result) {
                // A null or empty list means nobody can be invited, so only a message is shown.
                if (result == null || result.size() == 0) {
                    toast("暂无空闲用户，请稍后再试");
                } else {
                    // Reads the saved user from UserUtil instead of relying on the field, which
                    // can still be null if getUserInfo has not succeeded.
                    user = UserUtil.getUser();
                    for (int i = 0; i < result.size(); i++) {
                        String userId = result.get(i);
                        CustomMsg customMsg = new CustomMsg();
                        customMsg.setType("1000");
                        customMsg.setAvatar(user.getAvatar());
                        customMsg.setNickname(user.getNickname());
                        customMsg.setCity(user.getCity());
                        customMsg.setHost_id(String.valueOf(user.getId()));
                        IMHelper.sendMsgC2C(userId, customMsg, null);
                    }
                    toast("已发送速配邀请");


                }
            }
        }, true);
    }

    @OnClick(R.id.rank)
    public void onRank() {
        ARouter.getInstance().build(ARouteConfig.getRank()).navigation();
    }

    /**
     * Asks for storage, camera and audio permissions; hasPermission can report a partial grant, so
     * the check below looks for the two it needs.
     */
    @OnClick(R.id.status)
    public void onStatusClicked() {
        XXPermissions
                .with(getActivity())
                .permission("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO")
                .request(new OnPermission() {
                    @Override
                    public void hasPermission(List<String> granted, boolean all) {
                        // The dialog opens only when camera and microphone are both granted.
                        if (granted.contains("android.permission.CAMERA") && granted.contains("android.permission.RECORD_AUDIO")) {
                            showStatusDialog();
                        }
                    }

                    // Any denial shows a toast and opens the system permission settings.
                    @Override
                    public void noPermission(List<String> denied, boolean quick) {
                        toast(StringUtils.getString(R.string.refuse_camera));
                        XXPermissions.gotoPermissionSettings(getActivity());
                    }
                });

    }

    @OnClick(R.id.mine_wallet)
    public void onMineWalletClicked() {
        ARouter.getInstance().build(ARouteConfig.getWallet()).navigation();
    }

    @OnClick(R.id.spljs)
    public void onSpljClicked() {
        ARouter.getInstance().build(ARouteConfig.getVideoPrice()).navigation();
    }

    @OnClick(R.id.mine_vip)
    public void onMyVip() {
        ARouter.getInstance().build(ARouteConfig.getVipCenter()).navigation();
    }

    @OnClick(R.id.level_privilege)
    public void onLevelPrivilegeClicked() {
        ARouter.getInstance().build(ARouteConfig.getLevel()).navigation();
    }

    @OnClick(R.id.vip)
    public void onVipClicked() {
        ARouter.getInstance().build(ARouteConfig.getVipCenter()).navigation();
    }

    @OnClick(R.id.revenue)
    public void onRevenueClicked() {
        ARouter.getInstance().build(ARouteConfig.getRevenue()).navigation();
    }

    @OnClick(R.id.apply_for_anchor)
    public void onApplyForAnchorClicked() {
        ARouter.getInstance().build(ARouteConfig.getApplyAnchor()).navigation();
    }

    @OnClick(R.id.edit)
    public void onEditClicked() {
        ARouter.getInstance().build(ARouteConfig.getEditInfo()).navigation();
    }

    @OnClick(R.id.cyz)
    public void onCyzClicked() {
        ARouter.getInstance().build(ARouteConfig.getCyz()).navigation();
    }

    /**
     * Attention, fans and blacklist share one route and differ only by the argument 1, 2 or 3.
     */
    @OnClick(R.id.attention)
    public void onAttentionClicked() {
        ARouter.getInstance().build(ARouteConfig.getMyAttention(1)).navigation();
    }

    @OnClick(R.id.fans)
    public void onFansClicked() {
        ARouter.getInstance().build(ARouteConfig.getMyAttention(2)).navigation();
    }

    @OnClick(R.id.make_money)
    public void onMakeMoneyClicked() {
        ARouter.getInstance().build(ARouteConfig.getShare()).navigation();
    }

    @OnClick(R.id.feedback)
    public void onFeedbackClicked() {
        ARouter.getInstance().build(ARouteConfig.getFeedback()).navigation();
    }

    @OnClick(R.id.invite_code)
    public void onInviteCode() {
        // A parent_id of 0 means no invite code has been entered yet, and only then does the entry
        // page open; otherwise a message is shown.
        if (UserUtil.getUser().getParent_id() == 0) {
            ARouter.getInstance().build(ARouteConfig.getInviteCode()).navigation();
        } else {
            toast("您已填写过邀请码");
        }
    }

    @OnClick(R.id.blacklist)
    public void onBlacklistClicked() {
        ARouter.getInstance().build(ARouteConfig.getMyAttention(3)).navigation();
    }

    @OnClick(R.id.level)
    public void onLevelClicked() {
        ARouter.getInstance().build(ARouteConfig.getLevel()).navigation();
    }


    @OnClick(R.id.setting)
    public void onSettingClicked() {
        ARouter.getInstance().build(ARouteConfig.getSetting()).navigation();
    }

    /**
     * Both events rerun initData on the main thread, reloading the user, the categories and the
     * check-in list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoMessage msg) {
        initData();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserEvent event) {
        initData();
    }

    /**
     * Pull-to-refresh reloads everything; the header closes when getUserInfo finishes.
     */
    @Override
    public void onRefresh(@androidx.annotation.NonNull RefreshLayout refreshLayout) {
        initData();
    }


    /**
     * Pushes the nickname and avatar to the chat UI config and to the IM self profile through
     * TIMFriendshipManager, with no result callback; it is called only after user has been set to
     * a non-null value.
     */
    private void updateProfile() {
        TUIKit.getConfigs().getGeneralConfig().setUserNickname(user.getNickname());
        TUIKit.getConfigs().getGeneralConfig().setUserFaceUrl(user.getAvatar());

        HashMap<String, Object> profileParam = new HashMap<>();
        profileParam.put("Tag_Profile_IM_Nick", user.getNickname());
        profileParam.put("Tag_Profile_IM_Image", user.getAvatar());
        TIMFriendshipManager.getInstance().modifySelfProfile(profileParam, null);
    }

    /**
     * Switches between English and simplified Chinese, saving 2 or 1 under "language" and then
     * rebuilding the HTTP setup.
     */
    @OnClick(R.id.change_language)
    public void onLanguageClicked() {
        boolean result = false;

        if (isChinese) {
            result = LanguagesManager.setAppLanguage(getActivity(), Locale.ENGLISH);
            changeLanguage.setImageResource(R.drawable.english);
            SPUtils.getInstance().put("language", 2);

        } else {
            result = LanguagesManager.setAppLanguage(getActivity(), Locale.CHINA);
            changeLanguage.setImageResource(R.drawable.chinese);
            SPUtils.getInstance().put("language", 1);
        }

        MyApplication.initHttp();

        // When setAppLanguage reports a change, it opens the main screen with argument 4 using a
        // fade and finishes the host, so the UI is rebuilt in the new language.
        if (result) {
            ARouter.getInstance().build(ARouteConfig.getMain(4)).navigation();
            getActivity().overridePendingTransition(R.anim.activity_alpha_in, R.anim.activity_alpha_out);
            finish();
        }

        // The flag flips even when result is false, so it stays in step with the icon and the
        // saved preference set above.
        isChinese = !isChinese;
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void onEmpty() {
    }

    @Override
    public void onError() {
    }

    @Override
    public void onLoading() {
    }
}
