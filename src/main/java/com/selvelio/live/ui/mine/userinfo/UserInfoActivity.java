/*
 * Shows a profile screen for the user whose id arrives in the "id" extra, which may be someone
 * else or the signed-in user. initData asks the presenter for the profile, and the answer comes
 * back through getUserInfoSuccess, which stores userData and calls initUi to fill the header and
 * build two or three tabs. The title-bar menu either blacklists the user or opens a report dialog;
 * an image picked there is kept as Base64 in reportUrl until report sends it. The open_live button
 * enters the viewed user's room, or, for the signed-in user's own id, asks for camera and audio
 * permission and then opens the live screen. EventBus events update the fans count and announce
 * blacklist and photo results.
 */
package com.selvelio.live.ui.mine.userinfo;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.bar.TitleBar;
import com.hjq.base.BaseDialog;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.hjq.permissions.OnPermission;
import com.hjq.permissions.Permission;
import com.hjq.permissions.XXPermissions;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.listener.OnResultCallbackListener;
import com.selvelio.live.R;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.user.ReportApi;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.message.AttentionMessage;
import com.selvelio.live.message.BlackListMessage;
import com.selvelio.live.message.PhotoMessage;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.ui.common.CommonPagerAdapter;
import com.selvelio.live.ui.mine.userinfo.gift.GiftFragment;
import com.selvelio.live.ui.mine.userinfo.introduce.IntroduceFragment;
import com.selvelio.live.ui.mine.userinfo.video.VideoFragment;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.helper.RoomHelper;
import com.selvelio.live.utils.image.BitmapUtil;
import com.selvelio.live.utils.image.ImageLoader;
import com.selvelio.live.utils.image.PictureUtil;
import com.selvelio.live.view.dialog.MenuDialog;
import com.selvelio.live.view.dialog.ReportDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/live/user/user_info")
public class UserInfoActivity extends MvpActivity implements UserInfoContract.View {

    @MvpInject
    public UserInfoPresenter presenter;

    /**
     * Set by the generated ARouter injector from the "id" extra and replaced in onNewIntent. It is
     * compared with UserUtil.getUserId() to tell the user's own profile from someone else's.
     */
    @Autowired(name = "id")
    public String userId;

    /**
     * Null until the first profile answer arrives, so report and onOpenLiveClicked check it before
     * use.
     */
    public UserData userData;

    /**
     * Tab titles, resolved once when the activity object is created. The same strings feed both
     * the pager titles and the tab layout.
     */
    public String introduce = StringUtils.getString(R.string.introduce);
    public String video = StringUtils.getString(R.string.video);
    public String gift_list = StringUtils.getString(R.string.gift_list);

    /**
     * The views below are bound by ButterKnife.bind in onCreate through
     * UserInfoActivity_ViewBinding, and they stay null before that call.
     */
    @BindView(R.id.my_tl)
    public SlidingTabLayout slidingTabLayout;
    @BindView(R.id.my_vp)
    public ViewPager viewPager;
    @BindView(R.id.user_img)
    public CircleImageView userImg;
    @BindView(R.id.user_nick)
    public TextView userNick;
    @BindView(R.id.user_level)
    public ImageView userLevel;
    @BindView(R.id.attention)
    public AppCompatTextView attention;
    @BindView(R.id.fans)
    public AppCompatTextView fans;
    @BindView(R.id.real_name)
    public TextView realName;
    @BindView(R.id.open_live)
    public AppCompatTextView openLive;
    @BindView(R.id.title_tb)
    public TitleBar titleBar;
    @BindView(R.id.tx_id)
    public TextView txId;

    /**
     * Base64 of the picked report image, or empty when nothing has been picked. It is only
     * overwritten by a new pick, so a later report reuses the last picture.
     */
    public String reportUrl = "";
    /**
     * The last report dialog built from the menu; it is replaced each time report is chosen.
     */
    public ReportDialog.Builder reportDialog = null;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }

    @Override
    public void initView() {

    }

    /**
     * Needs userData to be set; only getUserInfoSuccess calls it, after its null check. It can run
     * again after onNewIntent, so every visibility is set on each pass rather than taken from the
     * layout.
     */
    private void initUi() {
        txId.setText("ID:" + userData.getShowId());

        // Hidden by default. Only a host viewed by someone else with room status 1 or 2 shows it,
        // each status with its own label and background; any other status leaves it hidden.
        openLive.setVisibility(View.GONE);

        int is_follows = userData.getIs_follows();
        String nickname = userData.getNickname();
        if (!StringUtils.equals(UserUtil.getUserId(), userId) && userData.getIs_host() == 1) {
            if (userData.getRoom_status() == 1) {
                openLive.setVisibility(View.VISIBLE);
                openLive.setText("视频聊天");
                openLive.setBackgroundResource(R.drawable.home_btn_1);
                openLive.setTextColor(ColorUtils.getColor(R.color.white));
            } else if (userData.getRoom_status() == 2) {
                openLive.setVisibility(View.VISIBLE);
                openLive.setBackgroundResource(R.drawable.home_btn_2);
                openLive.setText("强制聊天");
                openLive.setTextColor(ColorUtils.getColor(R.color.white));
            }
        }

        ImageLoader.with(this).load(userData.getAvatar()).into(userImg);
        userNick.setText(nickname);
        attention.setText(userData.getFollows_number() + "");
        fans.setText(userData.getFans_number());

        if (userData.getReal_name() == 1) {
            realName.setVisibility(View.VISIBLE);
        } else {
            realName.setVisibility(View.GONE);
        }

        // Fragments and titles are added in the same order, and the tabs arrays below repeat that
        // order, so tab i opens page i.
        List<Fragment> fragments = new ArrayList<>();
        List<String> titles = new ArrayList<>();

        fragments.add(IntroduceFragment.newInstance(userData));
        titles.add(introduce);

        fragments.add(VideoFragment.newInstance(userId, is_follows, nickname));
        titles.add(video);

        // Hosts get a third gift tab and a host-level icon; everyone else gets a user-level icon
        // and two tabs.
        if (userData.getIs_host() == 1) {
            userLevel.setVisibility(View.GONE);
            // The helper returns a drawable id. A value of 0 or less means there is no icon, so
            // the view stays hidden.
            int level = UserUtil.getHostLevel(userData.getHost_level());
            if (level > 0) {
                userLevel.setVisibility(View.VISIBLE);
                userLevel.setImageResource(level);
            }

            fragments.add(GiftFragment.newInstance(userId, is_follows, nickname));
            titles.add(gift_list);

            String[] tabs = {introduce, video, gift_list};

            viewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments, titles));
            slidingTabLayout.setViewPager(viewPager, tabs);
            // A limit at least as large as the page count keeps every tab's fragment alive once it
            // has been created.
            viewPager.setOffscreenPageLimit(3);

        } else {
            userLevel.setVisibility(View.VISIBLE);
            userLevel.setImageResource(UserUtil.getUserLevel(userData.getUser_level()));

            String[] tabs = {introduce, video};

            viewPager.setAdapter(new CommonPagerAdapter(getSupportFragmentManager(), fragments, titles));
            slidingTabLayout.setViewPager(viewPager, tabs);
            viewPager.setOffscreenPageLimit(2);
        }
    }

    @Override
    public void initData() {
        // The menu icon appears only when viewing someone else.
        if (!StringUtils.equals(UserUtil.getUserId(), userId)) {
            titleBar.setRightIcon(R.drawable.slh);
        }
        // Asynchronous: the screen fills in when getUserInfoSuccess runs, or shows a toast through
        // getError.
        presenter.getUserInfo(userId);
    }

    @Override
    public void onRightClick(View v) {
        // Entry order matters, because onSelected treats position 0 as blacklist and any other
        // position as report.
        List<String> list = new ArrayList<>();
        list.add(StringUtils.getString(R.string.add_blacklist));
        list.add("举报投诉");

        new MenuDialog.Builder(this)
                .setList(list)
                .setListener(new MenuDialog.OnListener() {
                    @Override
                    public void onCancel(BaseDialog dialog) {
                        toast(StringUtils.getString(R.string.have_cancel));
                    }

                    @Override
                    public void onSelected(BaseDialog dialog, int position, Object data) {
                        if (position == 0) {
                            // On success the presenter calls addBlackListSuccess, which closes
                            // this screen.
                            presenter.addBlackList(userId);
                        } else {
                            reportDialog = new ReportDialog.Builder(getActivity())
                                    .setListener(new ReportDialog.OnListener() {
                                        @Override
                                        public void onReport(String text) {
                                            report(text);
                                        }

                                        @Override
                                        public void onSelectImg(ImageView imageView) {
                                            // Passes the current selection so the picker can show
                                            // it; the result then replaces selectList.
                                            PictureUtil.openImage(getActivity(), selectList, 1, new OnResultCallbackListener<LocalMedia>() {
                                                @Override
                                                public void onResult(List<LocalMedia> result) {
                                                    selectList = result;
                                                    // Only the first picked item is used. Its compressed
                                                    // file is decoded and encoded as Base64 for the
                                                    // report, then shown as a circle in the dialog's
                                                    // image view.
                                                    if (selectList != null && selectList.size() > 0) {
                                                        reportUrl = BitmapUtil.Bitmap2StrByBase64(BitmapFactory.decodeFile(selectList.get(0).getCompressPath()));
                                                        ImageLoader.with(getActivity()).circle().load(selectList.get(0).getCompressPath()).into(imageView);
                                                    }
                                                }

                                                @Override
                                                public void onCancel() {

                                                }
                                            });
                                        }
                                    });

                            reportDialog.show();
                        }
                    }
                })
                .show();
    }

    /**
     * Shared by every report dialog opened from this screen, so the last pick carries over.
     */
    public List<LocalMedia> selectList = new ArrayList<>();

    private void report(String why) {
        // Ignores reports that come before the profile has loaded.
        if (userData == null) return;
        // Sends the reported user's numeric id as text, their nickname, the Base64 image (empty if
        // none was picked) and the typed reason. The server's message or the failure text is shown
        // as a toast.
        EasyHttp.post(getActivity()).api(new ReportApi()
                .setBe_report_id(String.valueOf(userData.getId()))
                .setBe_report_name(userData.getNickname())
                .setImage(reportUrl)
                .setWhy(why)).request(new OnHttpListener<BaseResponse>() {
            @Override
            public void onFail(Exception e) {
                toast(e.getMessage());
            }

            @Override
            public void onSucceed(BaseResponse response) {
                toast(response.getMsg());
            }
        }, true);
    }

    /**
     * Updates the fans count when a follow change of this user is posted; runs on the main thread
     * because it touches a view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AttentionMessage message) {
        // Events about other users are ignored.
        if (StringUtils.equals(userId, message.getHostId())) {
            fans.setText(message.getFansNum());
        }
    }

    @Override
    public void getError(String msg) {
        toast(msg);
    }

    @Override
    public void getUserInfoSuccess(UserData userData) {
        // The model passes null when the server returned an empty list, and the screen then stays
        // as it was.
        if (userData == null) return;
        this.userData = userData;
        initUi();
    }

    @Override
    public void getRoomInfoSuccess(RoomData data) {

    }

    @Override
    public void getRoomInfoError(String msg) {

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A reused activity receives the new id here and reloads, which rebuilds the header and
        // tabs for the new user.
        userId = intent.getStringExtra("id");
        initData();
    }

    @OnClick(R.id.open_live)
    public void onOpenLiveClicked() {

        // Drops a second tap that comes too soon after the first.
        if (DoubleClickHelper.isOnDoubleClick()) return;

        // For someone else, the room is entered only once the profile has loaded. For the user's
        // own id, the live-start screen opens after the permission request.
        if (!StringUtils.equals(UserUtil.getUserId(), userId)) {
            if (userData != null) {
                RoomHelper.enterRoom(getActivity(), userId);
            }
        } else {
            XXPermissions.with(this)
                    .permission(Permission.WRITE_EXTERNAL_STORAGE, Permission.READ_EXTERNAL_STORAGE, Permission.CAMERA, Permission.RECORD_AUDIO)
                    .request(new OnPermission() {
                        @Override
                        public void hasPermission(List<String> granted, boolean all) {
                            // Storage permissions are asked for but not required; camera and
                            // microphone must both be granted.
                            if (granted.contains(Permission.CAMERA) && granted.contains(Permission.RECORD_AUDIO)) {
                                ARouter.getInstance().build(ARouteConfig.getOpenLive()).navigation();
                            }
                        }

                        @Override
                        public void noPermission(List<String> denied, boolean never) {
                            // Any denial shows a toast and opens the app's permission settings,
                            // whether or not the user chose never to be asked again.
                            toast(StringUtils.getString(R.string.refuse_camera));
                            XXPermissions.gotoPermissionSettings(UserInfoActivity.this);
                        }
                    });
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and the open_live click handler through the generated
        // UserInfoActivity_ViewBinding.
        ButterKnife.bind(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Picker results are forwarded on EventBus as a PhotoMessage, for whichever subscriber
        // handles them.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            EventBus.getDefault().post(new PhotoMessage(data));
        }
    }

    @Override
    public void addBlackListSuccess(String msg) {
        toast(msg);
        // Subscribers learn that the blacklist changed before this screen closes.
        EventBus.getDefault().post(new BlackListMessage());
        finish();
    }

    @Override
    public void addBlackListError(String msg) {
        toast(msg);
    }
}
