/*
 * Binds ChatFragment's title bar field from the fragment's view and clears it on unbind.
 */
package com.selvelio.live.ui.msg;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.hjq.bar.TitleBar;
import com.selvelio.live.R;

public class ChatFragment_ViewBinding implements Unbinder {
  public ChatFragment target;

  @UiThread
  public ChatFragment_ViewBinding(ChatFragment target, View source) {
    this.target = target;

    // Throws if the fragment's layout has no TitleBar with this id.
    target.titleTar = Utils.findRequiredViewAsType(source, R.id.title_tb, "field 'titleTar'", TitleBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatFragment target = this.target;
    // Calling unbind a second time throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTar = null;
  }
}
