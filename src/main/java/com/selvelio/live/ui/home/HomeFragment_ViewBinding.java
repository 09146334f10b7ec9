/*
 * Fills HomeFragment's view fields by looking up each id in the given root view, and routes clicks
 * on the recommend button to onRecommend. unbind undoes this. Each lookup throws, naming the
 * field, if the id is missing or the view has another type. The button view is also kept in
 * txRecommendView, so unbind can still detach its listener after clearing the fragment's field.
 * unbind works only once; a second call throws.
 */
package com.selvelio.live.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.selvelio.live.R;

public class HomeFragment_ViewBinding implements Unbinder {
  public HomeFragment target;

  /**
   * Kept apart from target.txRecommend because unbind sets that field to null before it removes
   * the listener.
   */
  public View txRecommendView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.num_tx, "field 'tvNum'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tx_recommend, "field 'txRecommend' and method 'onRecommend'");
    target.txRecommend = Utils.castView(view, R.id.tx_recommend, "field 'txRecommend'", TextView.class);
    txRecommendView = view;
    // The debouncing listener drops clicks that arrive in quick succession before calling
    // onRecommend.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRecommend();
      }
    });
    target.tvCity = Utils.findRequiredViewAsType(source, R.id.city, "field 'tvCity'", TextView.class);
    target.viewCity = Utils.findRequiredViewAsType(source, R.id.view_city, "field 'viewCity'", LinearLayout.class);
    target.ivFinger = Utils.findRequiredViewAsType(source, R.id.finger, "field 'ivFinger'", ImageView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.recyclerView1 = Utils.findRequiredViewAsType(source, R.id.recycler1, "field 'recyclerView1'", RecyclerView.class);
    target.recyclerView2 = Utils.findRequiredViewAsType(source, R.id.recycler2, "field 'recyclerView2'", RecyclerView.class);
    target.recyclerView3 = Utils.findRequiredViewAsType(source, R.id.recycler3, "field 'recyclerView3'", RecyclerView.class);
    target.recyclerView4 = Utils.findRequiredViewAsType(source, R.id.recycler4, "field 'recyclerView4'", RecyclerView.class);
    target.recyclerView5 = Utils.findRequiredViewAsType(source, R.id.recycler5, "field 'recyclerView5'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A null target shows that the bindings were already cleared, so a second unbind fails with a
    // clear message.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.txRecommend = null;
    target.tvCity = null;
    target.viewCity = null;
    target.ivFinger = null;
    target.refreshLayout = null;
    target.recyclerView1 = null;
    target.recyclerView2 = null;
    target.recyclerView3 = null;
    target.recyclerView4 = null;
    target.recyclerView5 = null;

    // Detaches the click listener so the button no longer refers to the old fragment.
    txRecommendView.setOnClickListener(null);
    txRecommendView = null;
  }
}
