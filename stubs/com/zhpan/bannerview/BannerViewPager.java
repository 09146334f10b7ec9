/**
 * Stand-in for BannerViewPager 2.x (com.zhpan.bannerview, not served on Maven Central): a banner over a
 * ViewPager2 with pages made by a HolderCreator, a dot indicator, page clicks, timed auto-scroll (wrapping
 * from the last page to the first, paused while touched or detached), page margin, reveal width of the
 * neighbouring pages and a scaling page style. Settings apply when create(List) is called.
 */
package com.zhpan.bannerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.CompositePageTransformer;
import androidx.viewpager2.widget.MarginPageTransformer;
import androidx.viewpager2.widget.ViewPager2;

import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Auto-scroll jumps from the last page back to the first without animation, because the adapter
 * holds exactly one item per list entry. The BannerViewPager library loops endlessly by default
 * and scrolls smoothly from the last page to the first. Its indicator here is only a row of plain
 * circles drawn by DotsView, where the library offers several indicator styles and shapes.
 */
public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {

    /** Indicator slide modes: NORMAL, the dot jumps; any other (smooth: 2), it follows the swipe. */
    public static final int INDICATOR_SLIDE_NORMAL = 0;
    /** Page styles: NORMAL, one page; any other (multi-page: 2), neighbours shown beside it; SCALE also shrinks them. */
    public static final int PAGE_STYLE_NORMAL = 0;
    public static final int PAGE_STYLE_MULTI_PAGE_SCALE = 8;

    private static final float SCALE = 0.85f;

    public interface OnPageClickListener {
        void onPageClick(int position);
    }

    private final ViewPager2 viewPager;
    private final DotsView dots;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    private HolderCreator<VH> holderCreator;
    private OnPageClickListener onPageClickListener;
    private int interval = 3000;
    private int indicatorSlideMode = INDICATOR_SLIDE_NORMAL;
    private int pageMargin;
    private int revealWidth;
    private int pageStyle = PAGE_STYLE_NORMAL;
    private boolean created;
    private boolean looping;

    private final Runnable loopTask = new Runnable() {
        @Override
        public void run() {
            int count = data.size();
            if (count > 1) {
                int next = viewPager.getCurrentItem() + 1;
                // next < count is false only on the wrap, so that jump is instant. For example,
                // with 3 pages on page 2, next is 3 and the call is setCurrentItem(0, false).
                viewPager.setCurrentItem(next >= count ? 0 : next, next < count);
            }
            handler.postDelayed(this, interval);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerViewPager(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewPager = new ViewPager2(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dots = new DotsView(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(dots, lp);
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                if (indicatorSlideMode != INDICATOR_SLIDE_NORMAL) {
                    dots.update(position, positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                dots.update(position, 0f);
            }
        });
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int mode) {
        this.indicatorSlideMode = mode;
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> creator) {
        this.holderCreator = creator;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorColor(int normalColor, int checkedColor) {
        dots.normalPaint.setColor(normalColor);
        dots.checkedPaint.setColor(checkedColor);
        dots.invalidate();
        return this;
    }

    public BannerViewPager<T, VH> setOnPageClickListener(OnPageClickListener listener) {
        this.onPageClickListener = listener;
        return this;
    }

    /** Auto-scroll period in milliseconds. */
    public BannerViewPager<T, VH> setInterval(int interval) {
        // Periods below 500 ms are raised to 500 here, while the library uses the value as given.
        this.interval = Math.max(interval, 500);
        return this;
    }

    /** Gap between pages, in pixels. */
    public BannerViewPager<T, VH> setPageMargin(int pageMargin) {
        this.pageMargin = pageMargin;
        return this;
    }

    /** How much of each neighbouring page shows beside the current one, in pixels (multi-page styles). */
    public BannerViewPager<T, VH> setRevealWidth(int revealWidth) {
        this.revealWidth = revealWidth;
        return this;
    }

    public BannerViewPager<T, VH> setPageStyle(int pageStyle) {
        this.pageStyle = pageStyle;
        return this;
    }

    /** Shows the pages for list, with every setting made so far; starts auto-scroll. */
    public void create(List<T> list) {
        if (holderCreator == null) {
            throw new IllegalStateException("setHolderCreator must be called before create");
        }
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        applyPageStyle();
        viewPager.setAdapter(new PageAdapter());
        dots.count = data.size();
        dots.update(0, 0f);
        dots.setVisibility(data.size() > 1 ? VISIBLE : GONE);
        dots.requestLayout();
        created = true;
        startLoop();
    }

    private void applyPageStyle() {
        CompositePageTransformer transformer = new CompositePageTransformer();
        if (pageMargin > 0) {
            transformer.addTransformer(new MarginPageTransformer(pageMargin));
        }
        View inner = viewPager.getChildAt(0);
        if (pageStyle != PAGE_STYLE_NORMAL && inner instanceof RecyclerView) {
            int side = revealWidth + pageMargin;
            inner.setPadding(side, 0, side, 0);
            ((RecyclerView) inner).setClipToPadding(false);
            viewPager.setOffscreenPageLimit(1);
            if (pageStyle == PAGE_STYLE_MULTI_PAGE_SCALE) {
                transformer.addTransformer(new ViewPager2.PageTransformer() {
                    @Override
                    public void transformPage(@NonNull View page, float position) {
                        float scale = 1f - (1f - SCALE) * Math.min(1f, Math.abs(position));
                        page.setScaleY(scale);
                    }
                });
            }
        }
        viewPager.setPageTransformer(transformer);
    }

    private void startLoop() {
        if (created && !looping && data.size() > 1 && isAttachedToWindow()) {
            looping = true;
            handler.postDelayed(loopTask, interval);
        }
    }

    private void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopTask);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startLoop();
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            stopLoop();
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startLoop();
        }
        return super.dispatchTouchEvent(ev);
    }

    private final class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            VH holder = holderCreator.createViewHolder();
            View page = LayoutInflater.from(parent.getContext()).inflate(holder.getLayoutId(), parent, false);
            page.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            page.setTag(holder);
            return new RecyclerView.ViewHolder(page) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position) {
            VH vh = (VH) holder.itemView.getTag();
            vh.onBind(holder.itemView, data.get(position), position, data.size());
            holder.itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int p = holder.getAdapterPosition();
                    if (onPageClickListener != null && p != RecyclerView.NO_POSITION) {
                        onPageClickListener.onPageClick(p);
                    }
                }
            });
        }

        @Override
        public int getItemCount() {
            return data.size();
        }
    }

    /** Dot indicator: one dot per page, the current one in the checked colour. */
    private static final class DotsView extends View {
        final Paint normalPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final Paint checkedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        final float radius;
        final float gap;
        int count;
        int current;
        float offset;

        DotsView(Context context) {
            super(context);
            float density = context.getResources().getDisplayMetrics().density;
            radius = 3 * density;
            gap = 6 * density;
            normalPaint.setColor(Color.LTGRAY);
            checkedPaint.setColor(Color.WHITE);
        }

        void update(int position, float positionOffset) {
            current = position;
            offset = positionOffset;
            invalidate();
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int w = count <= 0 ? 0 : (int) (count * 2 * radius + (count - 1) * gap);
            setMeasuredDimension(w, (int) (2 * radius));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            for (int i = 0; i < count; i++) {
                canvas.drawCircle(radius + i * (2 * radius + gap), radius, radius, normalPaint);
            }
            if (count > 0) {
                float x = radius + (current + offset) * (2 * radius + gap);
                canvas.drawCircle(x, radius, radius, checkedPaint);
            }
        }
    }
}
