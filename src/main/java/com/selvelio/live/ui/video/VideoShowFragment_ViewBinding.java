/*
 * Binds VideoShowFragment's tab strip and pager by id and routes clicks on the add-video view to
 * addVideo, then undoes all of this in unbind. The click view is kept in addVideoView so that
 * unbind can detach its listener.
 */
package com.selvelio.live.ui.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.selvelio.live.R;

public class VideoShowFragment_ViewBinding implements Unbinder {
   public VideoShowFragment target;
   /**
    * Held only so unbind can remove the click listener and drop the view.
    */
   public View addVideoView;

   @UiThread
   public VideoShowFragment_ViewBinding(final VideoShowFragment target, View view) {
      this.target = target;
      target.slidingTabLayout = Utils.findRequiredViewAsType(view, R.id.my_tl, "field 'slidingTabLayout'", SlidingTabLayout.class);
      target.viewPager = Utils.findRequiredViewAsType(view, R.id.my_vp, "field 'viewPager'", ViewPager.class);
      // findRequiredView fails at once if add_video is missing, and the message names the addVideo
      // method it was bound for.
      View addVideo = Utils.findRequiredView(view, R.id.add_video, "method 'addVideo'");
      this.addVideoView = addVideo;
      // DebouncingOnClickListener ignores a rapid second click, so a double tap does not open the
      // add screen twice.
      addVideo.setOnClickListener(new DebouncingOnClickListener() {
         @Override
         public void doClick(View clickedView) {
            target.addVideo();
         }
      });
   }

   @Override
   @CallSuper
   public void unbind() {
      VideoShowFragment target = this.target;
      if(target != null) {
         this.target = null;
         target.slidingTabLayout = null;
         target.viewPager = null;
         this.addVideoView.setOnClickListener(null);
         this.addVideoView = null;
      } else {
         // Thrown on a second unbind, since the first one set target to null.
         throw new IllegalStateException("Bindings already cleared.");
      }
   }
}
