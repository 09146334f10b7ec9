/*
 * Loads one ranking list and shows it as a top-three header above a scrolling list. The list is
 * requested on initData and again on every onResume. initView must run first: it reads type and
 * date from the arguments, builds the header views and attaches the adapter. getDataSuccess then
 * fills the three header slots from the first three entries, each with avatar, nickname, level
 * icon and a click that opens that user's profile. Entries from the fourth onward go to the
 * adapter, and listData holds the same rows so onItemClick can look up the tapped entry.
 */
package com.selvelio.live.ui.mine.rank;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.selvelio.live.R;
import com.selvelio.live.http.response.rank.RankData;
import com.selvelio.live.mvp.MvpInject;
import com.selvelio.live.mvp.MvpLazyFragment;
import com.selvelio.live.utils.aroute.ARouteConfig;
import com.selvelio.live.utils.com.UserUtil;
import com.selvelio.live.utils.image.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RankDetailFragment extends MvpLazyFragment implements RankContract.View,
        OnItemClickListener {

    @MvpInject
    public RankPresenter rankPresenter;

    /**
     * Read from the arguments in initView and sent with every request; type 2 also switches
     * setLevelImg to host levels and is passed to RankAdapter.
     */
    public int type;
    public int date;

    /**
     * Replaced by the adapter's rows when more than three entries arrive; onItemClick indexes it
     * by position.
     */
    public List<RankData> listData = new ArrayList<>();

    public RankAdapter mAdapter;

    @BindView(R.id.rv_list_common)
    public RecyclerView rvListCommon;

    /**
     * Header containers and their avatar, name and level views, reassigned each time getHeaderView
     * inflates a new header.
     */
    public LinearLayout mRank1;
    public LinearLayout mRank2;
    public LinearLayout mRank3;

    public AppCompatImageView mRank1Head;
    public AppCompatTextView mRank1Name;
    public ImageView mRank1Level;

    public AppCompatImageView mRank2Head;
    public AppCompatTextView mRank2Name;
    public ImageView mRank2Level;

    public AppCompatImageView mRank3Head;
    public AppCompatTextView mRank3Name;
    public ImageView mRank3Level;

    public View mHeaderView;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_only_list;
    }

    /**
     * Inflates rank_head using the list's parent for layout params but without attaching it,
     * because the adapter adds it as a header. It is called on every initView, so these fields
     * always point at the newest header.
     */
    private View getHeaderView() {
        View headView = getLayoutInflater().inflate(R.layout.rank_head, (ViewGroup) rvListCommon.getParent(), false);
        mRank1 = headView.findViewById(R.id.rank_1);
        mRank1Head = headView.findViewById(R.id.rank_1_iv);
        mRank1Name = headView.findViewById(R.id.nick_name_1);
        mRank1Level = headView.findViewById(R.id.user_level_1);

        mRank2 = headView.findViewById(R.id.rank_2);
        mRank2Head = headView.findViewById(R.id.rank_2_iv);
        mRank2Name = headView.findViewById(R.id.nick_name_2);
        mRank2Level = headView.findViewById(R.id.user_level_2);

        mRank3 = headView.findViewById(R.id.rank_3);
        mRank3Head = headView.findViewById(R.id.rank_3_iv);
        mRank3Name = headView.findViewById(R.id.nick_name_3);
        mRank3Level = headView.findViewById(R.id.user_level_3);
        return headView;
    }

    /**
     * Type and date go into the arguments rather than fields so they survive the fragment being
     * recreated; initView reads them back.
     */
    public static RankDetailFragment newInstance(int type, int date) {
        RankDetailFragment fragment = new RankDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putInt("date", date);
        fragment.setArguments(bundle);
        return fragment;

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
     * For type 2 the host level is mapped to a drawable and the icon is hidden when the mapping
     * gives 0 or less. For any other type the user-level drawable is set and the icon is always
     * shown.
     */
    private void setLevelImg(ImageView levelImg, RankData rankData) {
        if (type == 2) {
            //主播用等级
            int hostImg = UserUtil.getHostLevel(rankData.getHost_level());
            if (hostImg > 0) {
                levelImg.setImageResource(hostImg);
                levelImg.setVisibility(View.VISIBLE);
            } else {
                levelImg.setVisibility(View.GONE);
            }

        } else {
            int userLevel = UserUtil.getUserLevel(rankData.getUser_level());
            levelImg.setImageResource(userLevel);
            levelImg.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public void initData() {
        // Shows the loading state before the request; getDataSuccess or getDataError later
        // replaces it.
        showLoading();
        rankPresenter.getData(type, date);
    }

    @Override
    public void getDataError(String message) {
        showError();
        toast(message);
    }

    @Override
    public void getDataSuccess(List<RankData> data) {
        // Existing rows and all three header slots are cleared first, so a shorter result never
        // leaves stale entries. For example, 2 entries show slots 1 and 2, slot 3 stays hidden and
        // the list is empty. With 5 entries, all three slots are filled and 2 rows are listed.
        listData.clear();
        mAdapter.notifyDataSetChanged();
        mRank1.setVisibility(View.GONE);
        mRank2.setVisibility(View.GONE);
        mRank3.setVisibility(View.GONE);
        // An empty result shows the empty state with every header slot still hidden.
        if (data.size() == 0) {
            showEmpty();
        } else {
            if (data.size() >= 1) {
                RankData rankData1 = data.get(0);
                mRank1.setVisibility(View.VISIBLE);
                ImageLoader.with(getActivity())
                        .circle()
                        .load(rankData1.getAvatar())
                        .into(mRank1Head);
                mRank1Name.setText(rankData1.getNickname());
                setLevelImg(mRank1Level, rankData1);
                mRank1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        ARouter
                                .getInstance()
                                .build(ARouteConfig.getUserInfo(rankData1.getUser_id() + ""))
                                .navigation();

                    }
                });
                if (data.size() >= 2) {
                    RankData rankData2 = data.get(1);
                    mRank2.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps slot 3's space in the layout when only two
                    // entries exist; the three-entry branch makes it visible.
                    mRank3.setVisibility(View.INVISIBLE);
                    mRank2.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            ARouter
                                    .getInstance()
                                    .build(ARouteConfig.getUserInfo(rankData2.getUser_id() + ""))
                                    .navigation();

                        }
                    });
                    ImageLoader.with(getActivity())
                            .circle()
                            .load(rankData2.getAvatar())
                            .into(mRank2Head);
                    mRank2Name.setText(rankData2.getNickname());
                    setLevelImg(mRank2Level, rankData2);

                    if (data.size() >= 3) {
                        RankData rankData3 = data.get(2);
                        mRank3.setVisibility(View.VISIBLE);

                        mRank3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                ARouter
                                        .getInstance()
                                        .build(ARouteConfig.getUserInfo(rankData3.getUser_id() + ""))
                                        .navigation();

                            }
                        });
                        ImageLoader.with(getActivity())
                                .circle()
                                .load(rankData3.getAvatar())
                                .into(mRank3Head);
                        mRank3Name.setText(rankData3.getNickname());
                        setLevelImg(mRank3Level, rankData3);
                        if (data.size() > 3) {
                            // subList is a view over the received list covering indices 3 to
                            // size-1. For example, 10 entries give 7 rows. listData and the
                            // adapter share this same list.
                            List<RankData> remainData = data.subList(3, data.size());
                            listData = remainData;
                            mAdapter.setNewInstance(remainData);
                        }

                    }

                }
                // Reached for every non-empty result, whatever its size.
                showComplete();

            }
        }
    }

    @Override
    public void initView() {
        // Without arguments, type and date keep their default of 0.
        if (getArguments() != null) {
            type = getArguments().getInt("type");
            date = getArguments().getInt("date");
        }
        // The header is rebuilt each time, so the adapter's old header is swapped for this one
        // below.
        mHeaderView = getHeaderView();
        rvListCommon.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is built only the first time. Later calls swap in the new header, attach the
        // existing adapter to the new list and refresh it.
        if (mAdapter == null) {
            mAdapter = new RankAdapter(this.type);
            mAdapter.addHeaderView(mHeaderView);
            rvListCommon.setAdapter(mAdapter);

        } else {
            mAdapter.removeAllHeaderView();
            mAdapter.addHeaderView(mHeaderView);
            rvListCommon.setAdapter(mAdapter);
            mAdapter.notifyDataSetChanged();
        }
        // Set on each call so the reused adapter keeps routing clicks to this fragment.
        mAdapter.setOnItemClickListener(this);
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The click position is used directly as an index into listData.
        RankData rankData = listData.get(position);
        ARouter
                .getInstance()
                .build(ARouteConfig.getUserInfo(rankData.getUser_id() + ""))
                .navigation();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Requests the list again each time the fragment resumes, so returning to it refreshes the
        // ranking.
        rankPresenter.getData(type, date);
    }
}
