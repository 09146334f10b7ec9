/*
 * Supplies a ViewPager with fragments and tab titles taken from two caller-supplied lists. The
 * lists must be set, through the three-argument constructor or the public fields, before the pager
 * asks for a count. The behaviour flag passed to the superclass keeps only the current page
 * resumed.
 */
package com.selvelio.live.ui.common;

import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * ViewPager适配器
 */
public class CommonPagerAdapter extends FragmentPagerAdapter {
    public List<Fragment> fragmentsList;
    public List<String> list_Title;

    public CommonPagerAdapter(FragmentManager fm) {
        // Leaves both lists null, so getCount and getPageTitle throw until the public fields are
        // assigned.
        super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
    }


        //创建有参的构造函数  参数为将需要自动适配的list集合传入
        public CommonPagerAdapter(FragmentManager fm, List<Fragment> fragmentsList,List<String> list_Title) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
            this.fragmentsList = fragmentsList;
            this.list_Title = list_Title;
        }
    @Override
    public int getCount() {
        return fragmentsList.size();
    }


    @Override
    public Fragment getItem(int i) {
        return fragmentsList.get(i);
    }
    @Override
    public int getItemPosition(Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        Log.d("MainPagerAdapter",list_Title.get(position % list_Title.size()));
        // Titles wrap around: with 3 titles, position 4 reads list_Title.get(1); an empty title
        // list makes the modulo throw ArithmeticException.
        return list_Title.get(position % list_Title.size());
    }
}
