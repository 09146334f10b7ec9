/*
 * Shows a list as swipeable pages of fixed-size grids. setPageDatas cuts the list into pages of
 * rowCount × spanCount cells. It builds one RecyclerView per page, each with a GridLayoutManager
 * and a PageAdapter that knows where its page starts in the list, and gives the pages to the
 * ViewPager through MenuPagerAdapter. Every page reads the shared datas list and holderCreator, so
 * setPageDatas must run before any page binds.
 */
package com.selvelio.live.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.pagemenulibrary.holder.AbstractHolder;
import com.stx.xhb.pagemenulibrary.holder.PageMenuViewHolderCreator;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页网格菜单（礼物面板）：数据按 行数 x 列数 分页，每页一个网格，左右滑动翻页
 * Cells are made by the PageMenuViewHolderCreator; bindView gets the item's index in the whole list.
 */
public class PageMenuLayout<T> extends RelativeLayout {

    /**
     * Together with the span count this gives 8 cells per page; the grid itself wraps rows, so the
     * row count only caps how many cells a page takes.
     */
    private static final int DEFAULT_ROW_COUNT = 2;
    private static final int DEFAULT_SPAN_COUNT = 4;

    /**
     * The only child of this layout, created in the constructor and filling it.
     */
    private final ViewPager viewPager;
    /**
     * One grid per page, indexed by page number; MenuPagerAdapter serves these same views rather
     * than making new ones.
     */
    private final List<RecyclerView> pages = new ArrayList<>();
    /**
     * Kept by reference, not copied. The page count is fixed when setPageDatas runs, so adding
     * items later adds no pages until it runs again.
     */
    private List<T> datas = new ArrayList<>();
    private PageMenuViewHolderCreator holderCreator;
    private int rowCount = DEFAULT_ROW_COUNT;
    private int spanCount = DEFAULT_SPAN_COUNT;
    /**
     * Remembered so the next setOnPageListener call can take it off the pager.
     */
    private ViewPager.OnPageChangeListener pageListener;

    public PageMenuLayout(Context context) {
        this(context, null);
    }

    public PageMenuLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PageMenuLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager(context);
        // The pager is made in code and has no id from XML, so it is given a generated unique one.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Replaces the data and rebuilds the pages, back on the first page.
     */
    public void setPageDatas(List<T> datas, PageMenuViewHolderCreator creator) {
        // A null list becomes empty, which gives zero pages and an empty pager.
        this.datas = datas == null ? new ArrayList<T>() : datas;
        this.holderCreator = creator;
        pages.clear();
        int perPage = rowCount * spanCount;
        int pageCount = getPageCount();
        for (int p = 0; p < pageCount; p++) {
            RecyclerView grid = new RecyclerView(getContext());
            grid.setLayoutManager(new GridLayoutManager(getContext(), spanCount));
            grid.setOverScrollMode(OVER_SCROLL_NEVER);
            // The page's first index in the whole list: with 2 rows of 4, page 2 starts at 2 × 8 =
            // 16.
            grid.setAdapter(new PageAdapter(p * perPage));
            pages.add(grid);
        }
        // A fresh adapter, together with POSITION_NONE below, makes the pager drop every old page
        // view.
        viewPager.setAdapter(new MenuPagerAdapter());
        viewPager.setCurrentItem(0, false);
    }

    public int getPageCount() {
        int perPage = rowCount * spanCount;
        // Ceiling division: 17 items at 8 per page gives (17 + 7) / 8 = 3 pages, 16 items give 2,
        // and an empty list gives 0.
        return datas == null || datas.isEmpty() ? 0 : (datas.size() + perPage - 1) / perPage;
    }

    /**
     * Keeps at most one listener; passing null only removes the old one.
     */
    public void setOnPageListener(ViewPager.OnPageChangeListener listener) {
        if (pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        pageListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
    }

    /** Rebinds every cell of every page, e.g. after a selection flag changed. */
    public void notifyDataSetChanged() {
        // Touches only pages already built, so item counts are re-read per page but no page is
        // added or removed.
        for (RecyclerView page : pages) {
            if (page.getAdapter() != null) {
                page.getAdapter().notifyDataSetChanged();
            }
        }
    }

    private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int offset;

        PageAdapter(int offset) {
            this.offset = offset;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext()).inflate(holderCreator.getLayoutId(), parent, false);
            return holderCreator.createHolder(itemView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // Turns the page-local position into a whole-list index: offset 8 and position 3 bind
            // item 11.
            int index = offset + position;
            ((AbstractHolder<T>) holder).bindView(holder, datas.get(index), index);
        }

        @Override
        public int getItemCount() {
            // Only the last page can be short: 19 items on the page at offset 16 give min(8, 3) =
            // 3 cells, and a negative remainder becomes 0.
            return Math.max(0, Math.min(rowCount * spanCount, datas.size() - offset));
        }
    }

    private final class MenuPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            RecyclerView page = pages.get(position);
            // A view can have only one parent, so a grid still held by an older container is
            // detached before addView.
            if (page.getParent() != null) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // Tells the pager that no old page keeps its place, so a data change rebuilds every
            // page.
            return POSITION_NONE;
        }
    }
}
