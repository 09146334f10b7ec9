/*
 * Hosts two ShowFragment pages, created with types 1 and 2, in a ViewPager linked to a sliding tab
 * strip, and opens the add-video route when its button is tapped. initView builds the pages,
 * adapter and tab titles, then selects the page held in tabPosition, and the pager and tab
 * listeners keep that index current. onPause and onResume use the index to forward the lifecycle
 * call to at most one child page.
 */
package com.selvelio.live.ui.video;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.StringUtils;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.selvelio.live.R;
import com.selvelio.live.mvp.MvpLazyFragment;
import com.selvelio.live.ui.common.CommonPagerAdapter;
import com.selvelio.live.utils.aroute.ARouteConfig;

import java.util.ArrayList;
import java.util.List;

public class VideoShowFragment extends MvpLazyFragment {
   public static final String TAG = "VideoShowFragment";
   /**
    * Index of the selected page; it starts at 1, so the second page is shown first.
    */
   public int tabPosition;
   @BindView(R.id.my_tl)
   public SlidingTabLayout slidingTabLayout;
   public ShowFragment showFragment1;
   public ShowFragment showFragment2;
   public String online;
   public String recommend;
   public List<Fragment> fragmentList;
   public List<String> titleList;
   @BindView(R.id.my_vp)
   public ViewPager viewPager;

   public VideoShowFragment() {
      // Tab titles are resolved from string resources when the fragment is constructed, before any
      // view exists.
      this.online = StringUtils.getString(R.string.attention);
      this.recommend = StringUtils.getString(R.string.recommend);
      this.fragmentList = new ArrayList();
      this.titleList = new ArrayList();
      this.tabPosition = 1;
   }

   // Stores the selected tab index; called from the page and tab listeners.
   public static int setTabPosition(VideoShowFragment fragment, int position) {
      fragment.tabPosition = position;
      return position;
   }

   @OnClick({R.id.add_video})
   public void addVideo() {
      // Navigates through ARouter to the path returned by ARouteConfig.getAddShow(), passing no
      // extras.
      ARouter.getInstance().build(ARouteConfig.getAddShow()).navigation();
   }

   @Override
   public int getLayoutId() {
      return R.layout.fragment_video_show;
   }

   @Override
   public void initData() {
   }

   @Override
   public void initView() {
      // The integer passed to newInstance distinguishes the two pages: page 0 gets 1 and page 1
      // gets 2.
      this.showFragment1 = ShowFragment.newInstance(1);
      this.showFragment2 = ShowFragment.newInstance(2);
      this.fragmentList.add(this.showFragment1);
      this.fragmentList.add(this.showFragment2);
      // The tab strip takes its titles from this array rather than from the adapter.
      String[] titles = new String[]{this.online, this.recommend};
      this.viewPager.setAdapter(new CommonPagerAdapter(this.getChildFragmentManager(), this.fragmentList, this.titleList));
      // A limit of 2 keeps both pages alive off screen, so switching tabs does not destroy either
      // child.
      this.viewPager.setOffscreenPageLimit(2);
      this.slidingTabLayout.setViewPager(this.viewPager, titles);
      // The pager and the strip are both set to tabPosition so they agree on the starting page
      // before the listeners are attached.
      this.viewPager.setCurrentItem(this.tabPosition);
      this.slidingTabLayout.setCurrentTab(this.tabPosition);
      // Swipes and tab taps both record the new index, so onPause and onResume act on the page
      // that is on screen.
      this.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
         @Override
         public void onPageScrollStateChanged(int state) {
         }

         @Override
         public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
         }

         @Override
         public void onPageSelected(int position) {
            VideoShowFragment.setTabPosition(VideoShowFragment.this, position);
         }
      });
      this.slidingTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
         @Override
         public void onTabReselect(int position) {
         }

         @Override
         public void onTabSelect(int position) {
            VideoShowFragment.setTabPosition(VideoShowFragment.this, position);
         }
      });
   }

   @Override
   public boolean isStatusBarEnabled() {
      return false;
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

   @Override
   public void onPause() {
      super.onPause();
      // With tabPosition 0 and showFragment1 present, only that page is paused and the method
      // returns at once.
      if(this.tabPosition == 0) {
         ShowFragment showFragment1 = this.showFragment1;
         if(showFragment1 != null) {
            showFragment1.onPause();
            return;
         }
      }

      if(this.tabPosition == 1 && this.showFragment1 != null) {
         this.showFragment2.onPause();
      }

   }

   @Override
   public void onResume() {
      super.onResume();
      // Mirrors onPause, resuming just the child recorded in tabPosition.
      if(this.tabPosition == 0) {
         ShowFragment showFragment1 = this.showFragment1;
         if(showFragment1 != null) {
            showFragment1.onResume();
            return;
         }
      }

      if(this.tabPosition == 1 && this.showFragment1 != null) {
         this.showFragment2.onResume();
      }

   }

   @Override
   public boolean statusBarDarkFont() {
      return false;
   }
}
