/*
 * Binds the nineteen views of the detail screen into DrawDetailActivity's public fields by id, and
 * clears them again on unbind. Both constructors resolve every field before returning. unbind may
 * run only once.
 */
package com.selvelio.live.ui.mine.revenue.draw;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selvelio.live.R;

public class DrawDetailActivity_ViewBinding implements Unbinder {
  /**
   * Kept so that unbind can reach the activity. It is set to null once the bindings are cleared,
   * and that null is how a second unbind is detected.
   */
  public DrawDetailActivity target;

  /**
   * Looks the views up from the window's decor view, so it has to run after the content view is
   * set or the lookups fail.
   */
  @UiThread
  public DrawDetailActivity_ViewBinding(DrawDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DrawDetailActivity_ViewBinding(DrawDetailActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted field name appears in that error.
    target.bankName = Utils.findRequiredViewAsType(source, R.id.bankName, "field 'bankName'", TextView.class);
    target.money = Utils.findRequiredViewAsType(source, R.id.money, "field 'money'", TextView.class);
    target.info = Utils.findRequiredViewAsType(source, R.id.info, "field 'info'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.resultView = Utils.findRequiredViewAsType(source, R.id.resultView, "field 'resultView'", LinearLayout.class);
    target.charge = Utils.findRequiredViewAsType(source, R.id.charge, "field 'charge'", TextView.class);
    // The two connectors are bound as plain View, because DrawDetailActivity only sets their
    // background colour.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
    target.stepCheck1 = Utils.findRequiredViewAsType(source, R.id.stepCheck1, "field 'stepCheck1'", ImageView.class);
    target.stepCheck2 = Utils.findRequiredViewAsType(source, R.id.stepCheck2, "field 'stepCheck2'", ImageView.class);
    target.stepCheck3 = Utils.findRequiredViewAsType(source, R.id.stepCheck3, "field 'stepCheck3'", ImageView.class);
    target.stepText1 = Utils.findRequiredViewAsType(source, R.id.stepText1, "field 'stepText1'", TextView.class);
    target.stepText2 = Utils.findRequiredViewAsType(source, R.id.stepText2, "field 'stepText2'", TextView.class);
    target.stepText3 = Utils.findRequiredViewAsType(source, R.id.stepText3, "field 'stepText3'", TextView.class);
    target.stepTime1 = Utils.findRequiredViewAsType(source, R.id.stepTime1, "field 'stepTime1'", TextView.class);
    target.stepTime2 = Utils.findRequiredViewAsType(source, R.id.stepTime2, "field 'stepTime2'", TextView.class);
    target.stepTime3 = Utils.findRequiredViewAsType(source, R.id.stepTime3, "field 'stepTime3'", TextView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.time = Utils.findRequiredViewAsType(source, R.id.time, "field 'time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target and then nulling it first makes a second call fail fast with
    // IllegalStateException instead of clearing the fields twice.
    DrawDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping every view reference lets the view tree be collected while the activity object
    // lives on. Any callback that touches these fields after unbind will find null.
    target.bankName = null;
    target.money = null;
    target.info = null;
    target.status = null;
    target.resultView = null;
    target.charge = null;
    target.line1 = null;
    target.line2 = null;
    target.stepCheck1 = null;
    target.stepCheck2 = null;
    target.stepCheck3 = null;
    target.stepText1 = null;
    target.stepText2 = null;
    target.stepText3 = null;
    target.stepTime1 = null;
    target.stepTime2 = null;
    target.stepTime3 = null;
    target.name = null;
    target.time = null;
  }
}
