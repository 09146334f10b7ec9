/*
 * Hosts the ranking screen with three tabs and two RankCategoryFragment instances that share one
 * container. Both fragments are added once in initView, and the tab clicks then switch between
 * them with show and hide instead of replacing them. Each click handler also updates the selected
 * state of the three tab labels, so exactly one label is highlighted at a time.
 */
package com.selvelio.live.ui.mine.rank;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.FragmentUtils;
import com.selvelio.live.R;
import com.selvelio.live.mvp.MvpActivity;

@Route(path = "/live/user/rank")
public final class RankActivity extends MvpActivity{


    @BindView(R.id.tv_rq)
    TextView tvRq;
    @BindView(R.id.tv_fh)
    TextView tvFh;
    @BindView(R.id.tv_mq)
    TextView tvMq;

    FragmentManager mFragmentManager;
    /**
     * Fragment 1 is built with argument 2 and belongs to the tv_rq tab. Fragment 2 is built with
     * argument 1 and belongs to the tv_fh tab.
     */
    RankCategoryFragment mRankCategoryFragment1;
    RankCategoryFragment mRankCategoryFragment2;

    /**
     * The fragments are created when the activity object is constructed, before any views exist.
     * initView can then add them.
     */
    public RankActivity() {
        mRankCategoryFragment1 = RankCategoryFragment.newInstance(2);
        mRankCategoryFragment2 = RankCategoryFragment.newInstance(1);
    }

    /**
     * Starts with the first tab highlighted and fragment 1 visible.
     */
    @Override
    public void initView() {
        tvRq.setSelected(true);
        tvFh.setSelected(false);
        tvMq.setSelected(false);
        mFragmentManager = getSupportFragmentManager();
        // Both fragments go into main_content under separate tags, so both keep their state while
        // hidden.
        FragmentUtils.add(mFragmentManager, mRankCategoryFragment1, R.id.main_content, "rank_rq");
        FragmentUtils.add(mFragmentManager, mRankCategoryFragment2, R.id.main_content, "rank_fh");
        // Fragment 2 is hidden right after being added; otherwise it would be drawn on top of
        // fragment 1 in the same container.
        FragmentUtils.hide(mRankCategoryFragment2);
        FragmentUtils.show(mRankCategoryFragment1);
    }

    @OnClick(R.id.rank_fh)
    public void onRankFhClicked() {
        tvRq.setSelected(false);
        tvFh.setSelected(true);
        tvMq.setSelected(false);
        FragmentUtils.show(mRankCategoryFragment2);
        FragmentUtils.hide(mRankCategoryFragment1);
    }

    /**
     * Highlights the third tab but hides both fragments, so main_content shows neither.
     */
    @OnClick(R.id.rank_mq)
    public void onRankMqClicked() {
        tvRq.setSelected(false);
        tvFh.setSelected(false);
        tvMq.setSelected(true);
        FragmentUtils.hide(mRankCategoryFragment2);
        FragmentUtils.hide(mRankCategoryFragment1);
    }

    @OnClick(R.id.rank_rq)
    public void onRankRqClicked() {
        tvRq.setSelected(true);
        tvFh.setSelected(false);
        tvMq.setSelected(false);
        FragmentUtils.hide(mRankCategoryFragment2);
        FragmentUtils.show(mRankCategoryFragment1);
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_rank;
    }

}
