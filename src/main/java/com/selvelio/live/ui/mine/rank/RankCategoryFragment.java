/*
 * Builds a ViewPager of three RankDetailFragment pages for one board type and binds it to a
 * SlidingTabLayout with the matching tab titles. The type must come through newInstance's Bundle,
 * because initView reads it from the arguments; without arguments it is 0. initData and the MVP
 * view callbacks are empty, so this fragment loads nothing itself.
 */
package com.selvelio.live.ui.mine.rank;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.selvelio.live.R;
import com.selvelio.live.mvp.MvpLazyFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * One leaderboard type (2 popularity/hosts, 1 wealth/users, 3 a third board) with a tab per period:
 * 日榜, 周榜, 月榜, each a RankDetailFragment for (type, date) with date 1 day, 2 week, 3 month.
 */
public class RankCategoryFragment extends MvpLazyFragment {

    public static final int DATE_DAY = 1;
    public static final int DATE_WEEK = 2;
    public static final int DATE_MONTH = 3;

    @BindView(R.id.my_tl)
    public SlidingTabLayout slidingTabLayout;
    @BindView(R.id.my_vp)
    public ViewPager viewPager;

    public int type;

    public static RankCategoryFragment newInstance(int type) {
        RankCategoryFragment fragment = new RankCategoryFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_rank_category;
    }

    @Override
    public void initView() {
        type = getArguments() != null ? getArguments().getInt("type") : 0;
        String[] titles = {
                StringUtils.getString(R.string.rank_day),
                StringUtils.getString(R.string.rank_week),
                StringUtils.getString(R.string.rank_month)};
        // titles and pages are built in the same order, so tab i shows page i. Adding a period
        // means changing both together.
        final List<Fragment> pages = new ArrayList<>();
        pages.add(RankDetailFragment.newInstance(type, DATE_DAY));
        pages.add(RankDetailFragment.newInstance(type, DATE_WEEK));
        pages.add(RankDetailFragment.newInstance(type, DATE_MONTH));
        // child fragment manager: the pages belong to this fragment, which the activity hides and shows
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // pages holds fixed instances, so getItem always returns the same fragment for a
                // position. FragmentPagerAdapter only asks for it when that fragment is not
                // already in the child manager.
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }
        });
        // An offscreen limit equal to the page count keeps all three pages alive, so switching
        // tabs never recreates them. BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT still resumes only the
        // page on screen.
        viewPager.setOffscreenPageLimit(pages.size());
        slidingTabLayout.setViewPager(viewPager, titles);
    }

    @Override
    public void initData() {
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of MvpLazyFragment's own answer.
        return !super.isStatusBarEnabled();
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
}
