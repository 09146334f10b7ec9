/*
 * Shows the user's avatar, fan and invite counts, and a grid of price levels whose switches can be
 * toggled. initView creates the adapter and its click handler. initData then fetches
 * VideoPriceData once and fills the counts, the grid (without its first level), and two rows of
 * level thresholds, each with a progress bar. The adapter field is shared between them, so
 * initView must have created it before the fetch succeeds. Tapping a level posts its flipped
 * state; on success only the tapped level can stay open and every other level is set to closed.
 */
package com.selvelio.live.ui.mine.videoprice;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.allen.library.CircleImageView;
import com.blankj.utilcode.util.ColorUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexboxLayout;
import com.hjq.http.EasyHttp;
import com.hjq.http.listener.OnHttpListener;
import com.selvelio.live.R;
import com.selvelio.live.http.request.user.SetVideoPriceApi;
import com.selvelio.live.http.request.user.VideoPriceApi;
import com.selvelio.live.http.response.user.VideoPriceData;
import com.selvelio.live.mvp.MvpActivity;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.image.ImageLoader;

import java.text.DecimalFormat;
import java.util.List;

@Route(path = "/live/user/video_price")
public class VideoPriceActivity extends MvpActivity {
    @BindView(R.id.ivAvatar)
    public CircleImageView ivAvatar;
    @BindView(R.id.tv_fans_num)
    public TextView tvFansNum;
    @BindView(R.id.tv_user_num)
    public TextView tvUserNum;
    @BindView(R.id.rv_level)
    public RecyclerView rvLevel;

    @BindView(R.id.tv_level)
    public TextView tvLevel;
    @BindView(R.id.fans_progress_bar)
    public ProgressBar fansProgressBar;
    @BindView(R.id.fans_flexLayout1)
    public FlexboxLayout fansFlexLayout1;
    @BindView(R.id.fans_flexLayout2)
    public FlexboxLayout fansFlexLayout2;

    @BindView(R.id.user_progress_bar)
    public ProgressBar userProgressBar;
    @BindView(R.id.user_flexLayout1)
    public FlexboxLayout userFlexLayout1;
    @BindView(R.id.user_flexLayout2)
    public FlexboxLayout userFlexLayout2;


    /**
     * Created in initView and written to by initData's success callback, so it must exist before
     * that response arrives or the callback fails on null.
     */
    public VideoPriceAdapter videoPriceAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_price;
    }

    @Override
    public void initData() {
        EasyHttp.post(getApplicationContext())
                .api(new VideoPriceApi())
                .request(new OnHttpListener<VideoPriceData>() {
                    @Override
                    public void onSucceed(VideoPriceData result) {
                        // Counts under 10000 are shown as they are. Larger ones are divided by
                        // 10000, kept to at most one decimal, and given a "w" suffix: 12345
                        // becomes 1.2345 and shows as "1.2w", and 20000 shows as "2w" because
                        // "#.#" drops a trailing zero.
                        if (result.getFans() < 10000) {
                            tvFansNum.setText(String.valueOf(result.getFans()));
                        } else {
                            String num = new DecimalFormat("#.#").format(result.getFans() / 10000f) + "w";
                            tvFansNum.setText(num);
                        }
                        if (result.getInvite() < 10000) {
                            tvUserNum.setText(String.valueOf(result.getInvite()));
                        } else {
                            String num = new DecimalFormat("#.#").format(result.getInvite() / 10000f) + "w";
                            tvUserNum.setText(num);
                        }
                        tvLevel.setText(result.getName());
                        //荣耀等级
                        List<VideoPriceData.LevelBean> levelList = result.getLevel();
                        // The grid skips the first level, and the size check keeps subList(1,
                        // size) from throwing on an empty list. The threshold rows below still use
                        // the full list, including that first level.
                        if (levelList.size()>0) {
                            levelList = levelList.subList(1, levelList.size());
                        }
                        videoPriceAdapter.setNewInstance(levelList);

                        //粉丝排名
                        fansFlexLayout1.removeAllViews();
                        fansFlexLayout2.removeAllViews();
                        // Each level adds its fan threshold in gray to the first row and its name
                        // to the second row, so both rows hold one entry per level in the same
                        // order.
                        for (int i = 0; i < result.getLevel().size(); i++) {
                            VideoPriceData.LevelBean levelBean = result.getLevel().get(i);
                            TextView textView1 = new TextView(getContext());
                            int fans = levelBean.getFans();
                            if (fans < 10000) {
                                textView1.setText(String.valueOf(fans));
                            } else {
                                String num = new DecimalFormat("#.#").format(fans / 10000f) + "w";
                                textView1.setText(num);
                            }
                            textView1.setTextColor(ColorUtils.getColor(R.color.gray));
                            textView1.setTextSize(13);
                            fansFlexLayout1.addView(textView1);

                            TextView textView2 = new TextView(getContext());
                            textView2.setText(levelBean.getName());
                            textView2.setTextColor(ColorUtils.getColor(R.color.home));
                            textView2.setTextSize(10);
                            fansFlexLayout2.addView(textView2);

                            // The last level's threshold becomes the bar's maximum, so the bar
                            // measures progress toward the top level. With an empty list the
                            // maximum keeps whatever value it had before.
                            if (i == result.getLevel().size() - 1) {
                                fansProgressBar.setMax(fans);
                            }
                        }
                        // ProgressBar clamps progress to its maximum, so a fan count above the top
                        // threshold shows a full bar.
                        fansProgressBar.setProgress(result.getFans());

                        //用户排名
                        userFlexLayout1.removeAllViews();
                        userFlexLayout2.removeAllViews();
                        // Same layout as the fan rows, but built from each level's invite
                        // threshold and filled up to the user's invite count.
                        for (int i = 0; i < result.getLevel().size(); i++) {
                            VideoPriceData.LevelBean levelBean = result.getLevel().get(i);

                            TextView textView1 = new TextView(getContext());
                            int invite = levelBean.getInvite();
                            if (invite < 10000) {
                                textView1.setText(String.valueOf(invite));
                            } else {
                                String num = new DecimalFormat("#.#").format(invite / 10000f) + "w";
                                textView1.setText(num);
                            }
                            textView1.setTextColor(ColorUtils.getColor(R.color.gray));
                            textView1.setTextSize(13);
                            userFlexLayout1.addView(textView1);

                            TextView textView2 = new TextView(getContext());
                            textView2.setText(levelBean.getName());
                            textView2.setTextColor(ColorUtils.getColor(R.color.home));
                            textView2.setTextSize(10);
                            userFlexLayout2.addView(textView2);

                            if (i == result.getLevel().size() - 1) {
                                userProgressBar.setMax(invite);
                            }
                        }
                        userProgressBar.setProgress(result.getInvite());
                    }

                    @Override
                    public void onFail(Exception e) {
                        // Shows the failure message as a toast and leaves everything on screen
                        // unchanged.
                        toast(e.getMessage());
                    }
                },false);
    }

    @Override
    public void initView() {
        String avatarStr = UserUtil.getUser().getAvatar();
        ImageLoader.with(getApplicationContext()).load(avatarStr)
                .into(ivAvatar);

        videoPriceAdapter = new VideoPriceAdapter();
        // Two columns, with vertical scrolling switched off in the layout manager, so this
        // RecyclerView never scrolls on its own.
        rvLevel.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        rvLevel.setAdapter(videoPriceAdapter);


        videoPriceAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                VideoPriceData.LevelBean levelBean = videoPriceAdapter.getItem(position);
                int status = levelBean.getState();
                // Flips the tapped level: a state of 1 becomes 0, and any other value becomes 1.
                int newStatus = status == 1 ? 0 : 1;
                EasyHttp.post(getApplicationContext())
                        .api(new SetVideoPriceApi()
                                .setOpen(newStatus)
                                .setChatId(levelBean.getChatId()))
                        .request(new OnHttpListener<VideoPriceData>() {
                            @Override
                            public void onFail(Exception e) {
                                toast(e.getMessage());
                            }

                            @Override
                            public void onSucceed(VideoPriceData result) {
                                // The response body is ignored. The tapped item takes newStatus
                                // and every other item is set to 0, so at most one level shows as
                                // open afterwards. position is the index captured when the item
                                // was tapped.
                                for (int i = 0; i < videoPriceAdapter.getData().size(); i++) {
                                    VideoPriceData.LevelBean item = videoPriceAdapter.getItem(i);
                                    if (i == position) {
                                        item.setState(newStatus);
                                    } else {
                                        item.setState(0);
                                    }
                                }
                                // Redraws the whole list because more than one item may have
                                // changed state.
                                videoPriceAdapter.notifyDataSetChanged();
                            }
                        },false);
            }
        });
    }
}
