/*
 * Category tab host. When first loaded it asks the presenter for the category list. When the list
 * arrives, it builds one CategoryFragment page per category and attaches the pages to a ViewPager
 * driven by a SlidingTabLayout. A failed list request shows the error state, and tapping the
 * search box opens the search route. The room and page-data callbacks of the shared contract are
 * left empty here.
 */
package com.selvelio.live.ui.category;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.hjq.base.BaseFragmentAdapter;
import com.selvelio.live.R;
import com.selvelio.live.http.response.home.CateData;
import com.selvelio.live.http.response.home.HomeInfo;
import com.selvelio.live.http.response.live.RoomData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpLazyFragment;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.helper.DoubleClickHelper;

import java.util.ArrayList;
import java.util.List;

public class CateFragment extends MvpLazyFragment implements CategoryContract.View{

    @BindView(R.id.tabLayout)
    public SlidingTabLayout tabLayout;
    @BindView(R.id.viewPager)
    public ViewPager viewPager;

    @MvpInject
    public CategoryPresenter presenter;

    public BaseFragmentAdapter fragmentAdapter;

    public CateFragment(){}

    @Override
    public int getLayoutId() {
        return R.layout.fragment_cate;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Requests categories with an empty type. The presenter answers through getClassSuccess on
        // success and getError on failure.
        presenter.getClass("");
    }

    @Override
    public void getClassSuccess(List<CateData> list){
        // Titles and fragments are filled in the same index order, so tab i labels page i. For
        // example, three categories give three tabs and three pages, each page keyed by that
        // category's class_id. An empty list gives a pager with no pages.
        String[] title = new String[list.size()];
        ArrayList<Fragment> list_fragment = new ArrayList<>();
        for(int i = 0; i < list.size(); i++){
            CateData cateData = list.get(i);
            title[i] = cateData.getTitle();
            list_fragment.add(CategoryFragment.newInstance(cateData.getClass_id()));
        }
        fragmentAdapter = new BaseFragmentAdapter(getActivity(),list_fragment);
        viewPager.setAdapter(fragmentAdapter);
        // ViewPager keeps up to four pages on each side of the current one alive, so nearby
        // categories keep their loaded lists while the user swipes.
        viewPager.setOffscreenPageLimit(4);
        tabLayout.setViewPager(viewPager, title, getActivity(), list_fragment);
    }

    @Override
    public void getError(String msg) {
        showError();
    }

    @Override
    public void getDataSuccess(HomeInfo homeData) {

    }


    @Override
    public void getRoomInfoSuccess(RoomData data){

    }

    @Override
    public void getRoomInfoError(String error){
        toast(error);
    }

    @Override
    public boolean isStatusBarEnabled() {
        // Returns the opposite of whatever the base fragment reports for status bar handling.
        return !super.isStatusBarEnabled();
    }

    @OnClick({R.id.searchView})
    public void onSearch(){
        // Skips navigation when DoubleClickHelper reports a repeated click, so a quick second tap
        // does not push search twice.
        if (DoubleClickHelper.isOnDoubleClick()) {
            return;
        }
        ARouter.getInstance().build(ARouteConfig.getSearch()).navigation();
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
