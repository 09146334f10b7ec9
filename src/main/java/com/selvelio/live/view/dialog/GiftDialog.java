/*
 * Builds the bottom gift panel: a row of gift-class tabs, a paged grid of the chosen class's gifts
 * with a page indicator, a balance label, a quantity picker and a send button. The constructor
 * turns giftClassList into tab beans and shows the first class's gifts. A tab click repoints
 * giftList and rebinds the pager, and a gift tap sets a selected flag on the GiftData objects
 * themselves. Send scans the current giftList for the flagged gift and passes it, with the chosen
 * count, to OnListener. For a host the balance, top-up, count and send-background views are
 * hidden.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import com.blankj.utilcode.util.ColorUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.base.BaseDialog;
import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;
import com.tencent.qcloud.tim.uikit.utils.ScreenUtil;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;
import com.selvelio.live.http.response.common.SimpleSelectedBean;
import com.selvelio.live.http.response.live.GiftClassData;
import com.selvelio.live.http.response.live.GiftData;
import com.selvelio.live.utils.image.ImageLoader;
import com.selvelio.live.view.gridpager.IndicatorView;
import com.selvelio.live.view.widget.PageMenuLayout;

import java.util.ArrayList;
import java.util.List;

public class GiftDialog {


    public static final class Builder extends MyDialogFragment.Builder<Builder> implements View.OnClickListener {


        public AppCompatTextView diamondNum,sendNum;
        public LinearLayout sendBg;
        public TextView addDiamond, view_l, view_r;
        public RelativeLayout diamondView,changeNum;
        public AppCompatButton send;
        /**
         * Up to this many tabs share the row as equal columns; with more, the tabs scroll
         * horizontally at a quarter of the screen width each.
         */
        public final static int tabCount = 4;
        public boolean isHost;
        /**
         * number is the balance shown for every class after the first, and diamond is the one
         * shown for the first class; both are display strings only.
         */
        public String number;
        public String diamond;
        public RecyclerView tabRv;
        /**
         * Holds one bean per gift class in giftClassList order, so a tab position indexes the
         * class directly.
         */
        public List<SimpleSelectedBean> tabList = new ArrayList<>();
        /**
         * Points at the gift list of the selected class. A tab change replaces it rather than
         * copying it, and both the gift tap handler and send read it.
         */
        public List<GiftData> giftList = new ArrayList<>();
        public List<GiftClassData> giftClassList = new ArrayList<>();
        /**
         * Holds the quantity options X5 down to X1 for the count picker.
         */
        public List<SimpleSelectedBean> selectedBeans;


        public FragmentActivity mActivity;
        public PageMenuViewHolderCreator mPageMenuViewHolderCreator;
        public PageMenuLayout mPageMenuLayout;
        public IndicatorView mIndicatorView;
        public RecyclerView numRv;
        public AppCompatImageView ivDiamond,more;

        public OnListener mListener;

        /**
         * Holds the result of the last send scan; it is reset to null before each scan.
         */
        public GiftData mGiftData;


        /**
         * giftClassList must hold at least one class, because the first class's gifts and tab are
         * read unconditionally. The list is kept by reference, not copied.
         */
        public Builder(FragmentActivity activity, List<GiftClassData> giftClassList, String diamond, String number, boolean isHost) {
            super(activity);
            mActivity = activity;
            setContentView(R.layout.dialog_gift);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.BOTTOM);
            setCanceledOnTouchOutside(true);
            this.isHost = isHost;
            this.diamond = diamond;
            this.number = number;

            this.giftClassList = giftClassList;
            giftList = giftClassList.get(0).getGiftlists();
            for (int i = 0; i < this.giftClassList.size(); i++){
                SimpleSelectedBean simpleSelectedBean = new SimpleSelectedBean();
                simpleSelectedBean.setContent(this.giftClassList.get(i).getTitle());
                // Only the first tab starts selected, matching the gifts loaded just above.
                if (i == 0){
                    simpleSelectedBean.setSelected(true);
                }
                this.tabList.add(simpleSelectedBean);
            }


            tabRv = findViewById(R.id.tab_rv);


            addDiamond = findViewById(R.id.add_diamond);
            diamondNum = findViewById(R.id.diamond_num);
            ivDiamond = findViewById(R.id.diamond);
            sendNum = findViewById(R.id.send_num);
            diamondView = findViewById(R.id.diamond_view);
            more = findViewById(R.id.more);
            send = findViewById(R.id.send);
            mPageMenuLayout = findViewById(R.id.pagemenu);
            mIndicatorView = findViewById(R.id.indicator);
            changeNum = findViewById(R.id.change_num);
            numRv = findViewById(R.id.num_rv);
            sendBg = findViewById(R.id.send_bg);
            view_l = findViewById(R.id.view_l);
            view_r = findViewById(R.id.view_r);


            // Hosts see no balance, top-up, count or send background, and onClick also keeps the
            // count list hidden for them.
            if (isHost) {
                addDiamond.setVisibility(View.GONE);
                diamondView.setVisibility(View.GONE);
                sendNum.setVisibility(View.GONE);
                more.setVisibility(View.GONE);
                changeNum.setVisibility(View.GONE);
                sendBg.setVisibility(View.GONE);
            } else {
                addDiamond.setVisibility(View.VISIBLE);
                diamondView.setVisibility(View.VISIBLE);
                sendNum.setVisibility(View.VISIBLE);
                more.setVisibility(View.VISIBLE);
                changeNum.setVisibility(View.VISIBLE);
                sendBg.setVisibility(View.VISIBLE);
            }
            diamondNum.setText(diamond);


            changeNum.setOnClickListener(this);
            send.setOnClickListener(this);
            addDiamond.setOnClickListener(this);


            // The creator builds a holder for each gift cell. The pager uses it for every page and
            // again whenever a tab change calls setPageDatas.
            mPageMenuViewHolderCreator = new PageMenuViewHolderCreator() {
                @Override
                public int getLayoutId() {
                    return R.layout.item_gift_list;
                }

                @Override
                public AbstractHolder createHolder(View itemView) {
                    AbstractHolder holder = new AbstractHolder<GiftData>(itemView) {

                        public TextView name, price, qmd;
                        public ImageView img, diamond;
                        public LinearLayout bg;


                        @Override
                        public void initView(View itemView) {
                            img = itemView.findViewById(R.id.item_image);

                            name = itemView.findViewById(R.id.item_text);
                            price = itemView.findViewById(R.id.item_num);
                            diamond = itemView.findViewById(R.id.diamond);
                            qmd = itemView.findViewById(R.id.qmd);
                            bg = itemView.findViewById(R.id.ll_layout);
                        }

                        @Override
                        public void bindView(RecyclerView.ViewHolder viewHolder, final GiftData data, final int pos) {
                            name.setText(data.getName());
                            ImageLoader.with(mActivity).load(data.getStatic_image()).into(img);
                            price.setText(data.getPrice());
                            // Both branches show the same intimacy text. Only the price icon
                            // differs: a diamond for class_id 1 and beans for any other class.
                            if (data.getClass_id() == 1) {
                                qmd.setText("亲密度 +" + data.getSincerity_price());
                                diamond.setImageResource(R.drawable.diamond);
                            } else {
                                qmd.setText("亲密度 +" + data.getSincerity_price());
                                diamond.setImageResource(R.drawable.cyz_beans);
                            }

                            if (data.isSelected()) {
                                bg.setBackgroundResource(R.drawable.border_main_10);
                            } else {
                                bg.setBackgroundResource(R.color.white);
                            }

                            // Selection is single-choice within the current class. Every flag in
                            // giftList is cleared, the gift at pos is flagged, and the whole pager
                            // rebinds so the previous cell loses its border.
                            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    for (int i = 0; i < giftList.size(); i++){
                                        giftList.get(i).setSelected(false);
                                    }
                                    giftList.get(pos).setSelected(true);
                                    mPageMenuLayout.notifyDataSetChanged();
                                }
                            });
                        }
                    };
                    return holder;
                }
            };
            mPageMenuLayout.setPageDatas(giftList, mPageMenuViewHolderCreator);
            // The indicator's dot count comes from the pager's page count, and each page change
            // moves the current dot.
            mIndicatorView.setIndicatorCount(mPageMenuLayout.getPageCount());
            mPageMenuLayout.setOnPageListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    mIndicatorView.setCurrentIndicator(position);
                }
            });



            // Options are listed largest first, and the last entry, X1, starts selected. Each
            // label is "X" plus the count, which send later strips back to the plain number.
            int[] num = new int[]{5, 4, 3, 2, 1};
            selectedBeans = new ArrayList<>();
            for (int i = 0; i < num.length; i++) {
                SimpleSelectedBean simpleSelectedBean = new SimpleSelectedBean();
                simpleSelectedBean.setContent("X" + num[i]);
                if (i == (num.length - 1)) {
                    simpleSelectedBean.setSelected(true);
                }
                selectedBeans.add(simpleSelectedBean);
            }
            numRv.setLayoutManager(new LinearLayoutManager(mActivity));



            NumAdapter numAdapter = new NumAdapter();
            numRv.setAdapter(numAdapter);
            numAdapter.setNewInstance(selectedBeans);
            // Picking a count moves the single selection and copies its label (for example "X3")
            // into sendNum. It then hides the list and its two side views again.
            numAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    for (int i = 0; i < selectedBeans.size(); i++) {
                        selectedBeans.get(i).setSelected(false);
                    }
                    selectedBeans.get(position).setSelected(true);
                    numAdapter.notifyDataSetChanged();
                    sendNum.setText(selectedBeans.get(position).getContent());
                    numRv.setVisibility(View.GONE);
                    view_l.setVisibility(View.GONE);
                    view_r.setVisibility(View.GONE);



                }
            });




            // With at most tabCount tabs, the row becomes a grid whose span count equals the
            // number of tabs, so 3 tabs give 3 equal columns on one row. With 5 or more tabs it
            // becomes a horizontal scrolling list.
            if(tabList.size() <= tabCount){
                tabRv.setLayoutManager(new StaggeredGridLayoutManager(tabList.size(), StaggeredGridLayoutManager.VERTICAL));
            }else {
                tabRv.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.HORIZONTAL, false));
            }

            final TabAdapter tabAdapter = new TabAdapter();
            tabRv.setAdapter(tabAdapter);
            tabAdapter.setNewInstance(tabList);
            // A tab click moves the tab selection, points giftList at that class's gifts, rebinds
            // the pager and resets the indicator count. Selected flags live on the GiftData
            // objects, so a gift flagged in another class keeps its flag when that class is shown
            // again.
            tabAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {

                    for (int i = 0; i < tabList.size(); i++) {
                        tabList.get(i).setSelected(false);
                    }
                    tabList.get(position).setSelected(true);
                    tabAdapter.notifyDataSetChanged();
                    giftList = giftClassList.get(position).getGiftlists();
                    mPageMenuLayout.setPageDatas(giftList, mPageMenuViewHolderCreator);
                    mIndicatorView.setIndicatorCount(mPageMenuLayout.getPageCount());

                    //第一个分类显示钻石，其余分类显示彩豆
                    if (position > 0){
                        ivDiamond.setImageResource(R.drawable.cyz_beans);
                        addDiamond.setVisibility(View.GONE);
                        diamondNum.setText(number);
                    }else {
                        ivDiamond.setImageResource(R.drawable.diamond);
                        addDiamond.setVisibility(View.VISIBLE);
                        diamondNum.setText(diamond);
                    }
                }
            });

        }




        /**
         * This updates the diamond balance, and the label too while the first tab is showing, so
         * tapping the first tab later shows the new value.
         */
        public Builder setDiamond(String s) {
            diamond = s;
            // tabList.get(0) always exists here, because the constructor adds a bean for each
            // class and requires at least one class.
            if (tabList.get(0).isSelected()) {
                diamondNum.setText(s);
            }
            return this;
        }


        public Builder setListener(final OnListener listener) {
            mListener = listener;
            return this;
        }


        @Override
        public void onClick(View view) {
            if (view == addDiamond) {//添加钻石
                // The dialog is passed along rather than dismissed, so the listener decides
                // whether it closes.
                if (mListener != null) {
                    mListener.onAddDiamond(getDialog());
                }
            } else if (view == changeNum) {//切换数量
                // For a host the count list stays hidden even when changeNum is tapped. Otherwise
                // the list and both side views are shown until a count is picked.
                if (isHost) {
                    numRv.setVisibility(View.GONE);
                    view_l.setVisibility(View.GONE);
                    view_r.setVisibility(View.GONE);
                } else {
                    numRv.setVisibility(View.VISIBLE);
                    view_l.setVisibility(View.VISIBLE);
                    view_r.setVisibility(View.VISIBLE);
                }
            } else if (view == send) {//发送礼物
                if (mListener != null) {
                    mGiftData = null;
                    // Only the current class is scanned. If several gifts carry the flag, the last
                    // one wins; if none does, a toast asks the user to choose a gift.
                    for (int i = 0; i < giftList.size(); i++){
                        if (giftList.get(i).isSelected()){
                            mGiftData = giftList.get(i);
                        }
                    }

                    if (mGiftData != null){
                        // substring(1) drops the leading "X" of the label, so "X5" is sent as "5".
                        // trim runs first so that surrounding spaces cannot shift the cut.
                        mListener.onSend(getDialog(), mGiftData, sendNum.getText().toString().trim().substring(1));
                    }else {
                        ToastUtils.showShort(StringUtils.getString(R.string.gift_sel_null));
                    }

                }
            }
        }

        /**
         * Renders each count option as a filled chip with white text when it is selected, and as
         * an outlined chip with black text otherwise.
         */
        public class NumAdapter extends BaseQuickAdapter<SimpleSelectedBean, BaseViewHolder> {

            public NumAdapter() {
                super(R.layout.item_num);
            }

            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, SimpleSelectedBean simpleSelectedBean) {
                AppCompatTextView num = baseViewHolder.getView(R.id.num);
                num.setText(simpleSelectedBean.getContent());
                if (simpleSelectedBean.isSelected()) {
                    num.setBackgroundResource(R.drawable.shape_main);
                    num.setTextColor(ColorUtils.getColor(R.color.white));
                } else {
                    num.setBackgroundResource(R.drawable.border_main);
                    num.setTextColor(ColorUtils.getColor(R.color.black));
                }
            }
        }


        /**
         * Sizes each tab by the same tabCount rule as the layout manager. Tabs fill their grid
         * cell in the grid case and take a quarter of the screen width in the scrolling case, so a
         * 1080 px screen gives 270 px tabs.
         */
        public class TabAdapter extends BaseQuickAdapter<SimpleSelectedBean, BaseViewHolder> {

            public TabAdapter() {
                super(R.layout.dialog_gift_tab);
            }

            @Override
            public void convert(@NonNull BaseViewHolder baseViewHolder, SimpleSelectedBean simpleSelectedBean) {
                TextView textView = baseViewHolder.getView(R.id.text);
                ViewGroup.LayoutParams layoutParams = textView.getLayoutParams();
                if(tabList.size() <= tabCount){
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                }else {
                    layoutParams.width = ScreenUtil.getScreenWidth(mActivity) / 4;
                }
                textView.setLayoutParams(layoutParams);
                textView.setText(simpleSelectedBean.getContent());
                if (simpleSelectedBean.isSelected()) {
                    textView.setTextColor(ColorUtils.getColor(R.color.home));
                } else {
                    textView.setTextColor(ColorUtils.getColor(R.color.black));
                }
            }
        }
    }

    /**
     * Callbacks for sending a gift and for topping up the balance. num is the count label with its
     * "X" removed.
     */
    public interface OnListener<T> {
        void onSend(BaseDialog dialog, GiftData data, String num);
        void onAddDiamond(BaseDialog dialog);
    }
}
