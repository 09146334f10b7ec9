/*
 * Connects a ShowFragment's refresh layout, list and heart view to the views found by id under a
 * given root, and clears those references again. The constructor fills the three fields and unbind
 * nulls them along with the binding's own target, so each is meant to run once, in that order.
 */
package com.selvelio.live.ui.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yqw.hotheart.HeartRelativeLayout;
import com.selvelio.live.R;

public class ShowFragment_ViewBinding implements Unbinder {
   /**
    * Set by the constructor and cleared by unbind; a null value marks the bindings as already
    * released.
    */
   public ShowFragment target;

   @UiThread
   public ShowFragment_ViewBinding(ShowFragment target, View view) {
      this.target = target;
      // findRequiredViewAsType fails at bind time if the id is absent or the view has another
      // type, and the quoted string names the field in that error.
      target.smartRefreshLayout = Utils.findRequiredViewAsType(view, R.id.srl_list_common, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
      target.mRecyclerView = Utils.findRequiredViewAsType(view, R.id.rv_list_common, "field 'mRecyclerView'", RecyclerView.class);
      target.heartView = Utils.findRequiredViewAsType(view, R.id.heart_view, "field 'heartView'", HeartRelativeLayout.class);
   }

   @Override
   @CallSuper
   public void unbind() {
      ShowFragment target = this.target;
      if(target != null) {
         this.target = null;
         target.smartRefreshLayout = null;
         target.mRecyclerView = null;
         target.heartView = null;
      } else {
         // A second unbind lands here because the first one nulled target.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
