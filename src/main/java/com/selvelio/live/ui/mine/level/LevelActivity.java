/*
 * Shows the signed-in user's avatar, level badge, a level progress bar and a grid of level tiers,
 * and lets the user toggle two privacy switches. initData reads the cached user once and derives
 * both the UI and the two boolean switch states from it. Each click handler checks that user, a
 * minimum level and a double-click guard, then posts the new setting to the server. The switch
 * state and its icon change only inside onSucceed, so a failed request leaves both as they were.
 */
package com.selvelio.live.ui.mine.level;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.StringUtils;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.R;
import com.selvelio.live.http.model.BaseResponse;
import com.selvelio.live.http.request.user.OnlineYSApi;
import com.selvelio.live.http.request.user.RankYSApi;
import com.selvelio.live.http.response.user.UserData;
import com.selvelio.live.message.UserInfoMessage;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.com.ViewUtil;
import com.selvelio.live.utils.helper.DoubleClickHelper;
import com.selvelio.live.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Route(path = "/live/user/level")
public class LevelActivity extends MvpActivity {

    @BindView(R.id.level_left)
    AppCompatTextView levelLeft;
    @BindView(R.id.level)
    AppCompatTextView level;
    @BindView(R.id.level_progress)
    AppCompatTextView levelProgress;
    @BindView(R.id.level_progress_length)
    LinearLayout length;

    @BindView(R.id.user_img)
    CircleImageView userImg;
    @BindView(R.id.user_level)
    ImageView userLevel;

    @BindView(R.id.ys_online)
    AppCompatImageView ysOnline;
    @BindView(R.id.ys_rank)
    AppCompatImageView ysRank;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    /**
     * Level held as a double so the division by 50 in the width callback keeps its fraction
     * instead of rounding to 0.
     */
    private double mLevel;

    //开关状态：is_stealth / leaderboard_stealth 为 1 时关闭，否则开启
    boolean isRankYs = false;
    boolean isOnlineYs = false;

    /**
     * Set only in initData; stays null when no user is cached, and both click handlers then do
     * nothing.
     */
    private UserData user;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        user = UserUtil.getUser();
        // With no cached user the whole screen stays unfilled: no grid, no progress bar and
        // default switch icons.
        if (user == null) {
            return;
        }
        ImageLoader.with(this).load(user.getAvatar()).into(userImg);

        userLevel.setImageResource(UserUtil.getUserLevel());
        // The values 0 to 5 are only indexes that LevelAdapter maps to its six tier rows.
        List<Integer> progresses = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            progresses.add(i);
        }
        LevelAdapter adapter = new LevelAdapter(progresses);
        // Two columns of the six items, so about three rows; vertical scrolling is turned off so
        // the list never scrolls by itself.
        recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        level.setText("" + user.getUser_level());
        // Parsed from the level's string form so the progress math below works in double
        // precision.
        mLevel = Double.parseDouble("" + user.getUser_level());
        // The width is only known after layout, so the bar is sized in a callback. Level 50 fills
        // the whole container. For example, level 25 in a 400 px container gives 25 / 50 = 0.5, so
        // both text views become 200 px wide.
        ViewUtil.getViewWidth(length, new ViewUtil.OnViewListener() {
            @Override
            public void onView(int width, int height) {
                double v = mLevel / 50;
                int i = (int) (width * v);
                levelLeft.setWidth(i);
                levelProgress.setWidth(i);
            }
        });

        // A server value of 1 means stealth is on, which the UI shows as the switch being off. Any
        // other value, 0 included, shows the switch as on.
        if(user.getIs_stealth() == 1){
            isOnlineYs = false;
        }else{
            isOnlineYs = true;
        }

        if(user.getLeaderboard_stealth() == 1){
            isRankYs = false;
        }else{
            isRankYs = true;
        }


        if (isRankYs) {
            ysRank.setImageResource(R.drawable.switch_open);
        } else {
            ysRank.setImageResource(R.drawable.switch_close);
        }

        if (isOnlineYs) {
            ysOnline.setImageResource(R.drawable.switch_open);
        } else {
            ysOnline.setImageResource(R.drawable.switch_close);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_level;
    }

    @OnClick(R.id.ys_online)
    public void onYsOnlineClicked() {
        // Returns early on a rapid repeat click, or when initData found no user.
        if (DoubleClickHelper.isOnDoubleClick() || user == null) {
            return;
        }
        // Online stealth needs level 10 or higher; below that the user only sees a toast and
        // nothing is sent.
        if (user.getUser_level() < 10) {
            toast(StringUtils.getString(R.string.level_low_10));
            return;
        }
        // Sends the state the switch should go to: "1" (stealth on) when the switch is currently
        // shown open, otherwise "2".
        String isHide = isOnlineYs ? "1" : "2";
        EasyHttp.post(getActivity())
                .api(new OnlineYSApi().setIs_stealth(isHide))
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        toast(result.getMsg());
                        // Broadcasts a UserInfoMessage on the default EventBus after the server
                        // accepts the change.
                        EventBus.getDefault().post(new UserInfoMessage());
                        // The local flag flips only here, after success, so it keeps matching what
                        // the server stored.
                        isOnlineYs = !isOnlineYs;
                        if (isOnlineYs) {
                            ysOnline.setImageResource(R.drawable.switch_open);
                        } else {
                            ysOnline.setImageResource(R.drawable.switch_close);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast(e.getMessage());
                    }
                }, true);
    }

    @OnClick(R.id.ys_rank)
    public void onYsRankClicked() {
        if (DoubleClickHelper.isOnDoubleClick() || user == null) {
            return;
        }
        // Leaderboard stealth has a higher level threshold than the online switch, 24 instead of
        // 10.
        if (user.getUser_level() < 24) {
            toast(StringUtils.getString(R.string.level_low_24));
            return;
        }
        // Uses the same mapping as the online switch: "1" hides the user from the leaderboard when
        // the switch is open, "2" shows them.
        String isRank = isRankYs ? "1" : "2";
        EasyHttp.post(getActivity())
                .api(new RankYSApi().setLeaderboard_stealth(isRank))
                .request(new OnHttpListener<BaseResponse>() {
                    @Override
                    public void onSucceed(BaseResponse result) {
                        toast(result.getMsg());
                        EventBus.getDefault().post(new UserInfoMessage());
                        isRankYs = !isRankYs;
                        if (isRankYs) {
                            ysRank.setImageResource(R.drawable.switch_open);
                        } else {
                            ysRank.setImageResource(R.drawable.switch_close);
                        }
                    }

                    @Override
                    public void onFail(Exception e) {
                        toast(e.getMessage());
                    }
                }, true);
    }
}
