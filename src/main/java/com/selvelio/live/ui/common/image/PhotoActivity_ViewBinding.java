/*
 * Finds the PhotoActivity's list and floating button, sets them on the activity, and routes button
 * clicks to its onClick. The one-argument constructor searches the activity window's decor view;
 * the two-argument one does all binding. unbind clears those references and detaches the listener,
 * and may run only once.
 */
package com.selvelio.live.ui.common.image;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.selvelio.live.R;

public final class PhotoActivity_ViewBinding implements Unbinder {

    public PhotoActivity target;

    /**
     * Holds the button so unbind can detach its listener after the activity field is cleared.
     */
    public View view7f0901b2;

    @UiThread
    public PhotoActivity_ViewBinding(PhotoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoActivity_ViewBinding(final PhotoActivity target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_photo_list, "field 'mRecyclerView'", RecyclerView.class);
        // One required lookup serves both the field and the listener; a missing id fails here.
        View viewSource = Utils.findRequiredView(source, R.id.fab_photo_floating, "field 'mFloatingView' and method 'onClick'");
        target.mFloatingView = Utils.castView(viewSource, R.id.fab_photo_floating, "field 'mFloatingView'", FloatingActionButton.class);
        view7f0901b2 = viewSource;
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
    }

    @Override
    public void unbind() {
        PhotoActivity target = this.target;
        // A second unbind call lands here, because target is cleared below.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mRecyclerView = null;
        target.mFloatingView = null;
        view7f0901b2.setOnClickListener(null);
        view7f0901b2 = null;
    }

}
