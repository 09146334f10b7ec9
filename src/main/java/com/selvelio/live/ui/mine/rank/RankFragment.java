/*
 * Shows three ranking categories in one container and switches between them with three tabs. The
 * constructor creates the children with category values 2, 1 and 3. initView adds all three to the
 * child fragment manager and shows only the first. Each click handler marks its own tab text
 * selected and shows its child while hiding the other two, so exactly one is visible.
 */
package com.selvelio.live.ui.mine.rank;

import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.FragmentUtils;
import com.selvelio.live.R;
import com.selvelio.live.mvp.MvpLazyFragment;

public class RankFragment extends MvpLazyFragment {


    @BindView(R.id.tv_rq)
    public TextView tvRq;
    @BindView(R.id.tv_fh)
    public TextView tvFh;
    @BindView(R.id.tv_mq)
    public TextView tvMq;

    public RankCategoryFragment mRankCategoryFragment1;
    public RankCategoryFragment mRankCategoryFragment2;
    public RankCategoryFragment mRankCategoryFragment3;

    public FragmentManager mFragmentManager;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank;
    }

    @Override
    public void onLoading() {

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

    /**
     * Each RankFragment owns its three children from construction. The tv_rq tab maps to category
     * 2, tv_fh to 1 and tv_mq to 3.
     */
    public RankFragment() {
        mRankCategoryFragment1 = RankCategoryFragment.newInstance(2);
        mRankCategoryFragment2 = RankCategoryFragment.newInstance(1);
        mRankCategoryFragment3 = RankCategoryFragment.newInstance(3);

    }

    @Override
    public boolean isStatusBarEnabled() {
        // Inverts whatever the base class returns for the status bar setting.
        return !super.isStatusBarEnabled();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        tvRq.setSelected(true);
        tvFh.setSelected(false);
        tvMq.setSelected(false);
        mFragmentManager = getChildFragmentManager();
        // All three children go into the same main_content container. Hiding two of them right
        // after keeps only the tv_rq category visible at first.
        FragmentUtils.add(mFragmentManager, mRankCategoryFragment1, R.id.main_content);
        FragmentUtils.add(mFragmentManager, mRankCategoryFragment2, R.id.main_content);
        FragmentUtils.add(mFragmentManager, mRankCategoryFragment3, R.id.main_content);
        FragmentUtils.hide(mRankCategoryFragment2);
        FragmentUtils.hide(mRankCategoryFragment3);
        FragmentUtils.show(mRankCategoryFragment1);

    }


    /**
     * Selects the tv_fh tab and shows the category-1 child.
     */
    @OnClick(R.id.rank_fh)
    public void onRankFhClicked() {
        tvRq.setSelected(false);
        tvFh.setSelected(true);
        tvMq.setSelected(false);
        FragmentUtils.hide(mRankCategoryFragment3);
        FragmentUtils.show(mRankCategoryFragment2);
        FragmentUtils.hide(mRankCategoryFragment1);

    }

    /**
     * Selects the tv_mq tab and shows the category-3 child.
     */
    @OnClick(R.id.rank_mq)
    public void onRankMqClicked() {
        tvRq.setSelected(false);
        tvFh.setSelected(false);
        tvMq.setSelected(true);
        FragmentUtils.show(mRankCategoryFragment3);
        FragmentUtils.hide(mRankCategoryFragment2);
        FragmentUtils.hide(mRankCategoryFragment1);

    }

    /**
     * Selects the tv_rq tab and shows the category-2 child, matching the state initView sets up.
     */
    @OnClick(R.id.rank_rq)
    public void onRankRqClicked() {
        tvRq.setSelected(true);
        tvFh.setSelected(false);
        tvMq.setSelected(false);
        FragmentUtils.hide(mRankCategoryFragment3);
        FragmentUtils.hide(mRankCategoryFragment2);
        FragmentUtils.show(mRankCategoryFragment1);
    }
}
