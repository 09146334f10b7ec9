/*
 * Connects OpenLiveActivity's annotated view fields and click handlers to the views under a given
 * root. The constructor finds each view by ID, casts it to the field's type and stores it on the
 * activity, and gives the five clickable views listeners that call the matching activity method.
 * Those five views are also kept in this object's own fields. unbind undoes all of this one time:
 * it clears the activity's view fields, removes the five listeners and forgets the activity, and
 * calling it again throws.
 */
package com.selvelio.live.ui.live.openlive;

import android.opengl.GLSurfaceView;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selvelio.live.R;

public class OpenLiveActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; a null here is how unbind detects a second
     * call.
     */
    public OpenLiveActivity target;

    /**
     * Held only so unbind can remove the listeners; the live_now view is also the activity's
     * liveNow field.
     */
    public View view7f0902ee;
    public View view7f0901d5;
    public View view7f0904c4;
    public View view7f09056b;
    public View view7f090129;

    @UiThread
    public OpenLiveActivity_ViewBinding(OpenLiveActivity target) {
        // Searches the window's decor view, so each bound ID must exist somewhere in the
        // activity's current window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenLiveActivity_ViewBinding(final OpenLiveActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws with the quoted field name if the ID is missing or the
        // view has another type, so a layout mismatch fails at bind time.
        target.glSurfaceView = Utils.findRequiredViewAsType(source, R.id.surfaceview, "field 'glSurfaceView'", GLSurfaceView.class);
        target.top = Utils.findRequiredViewAsType(source, R.id.top, "field 'top'", LinearLayout.class);
        // live_now is looked up once as a plain View so one instance serves as both the liveNow
        // field and the click target.
        view = Utils.findRequiredView(source, R.id.live_now, "field 'liveNow' and method 'onViewClicked'");
        target.liveNow = Utils.castView(view, R.id.live_now, "field 'liveNow'", AppCompatButton.class);
        view7f0902ee = view;
        // DebouncingOnClickListener drops clicks that come too quickly after another;
        // onViewClicked then applies its own double-click check too.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.firstGame = Utils.findRequiredViewAsType(source, R.id.first_game, "field 'firstGame'", AppCompatTextView.class);
        target.firstGameDiamond = Utils.findRequiredViewAsType(source, R.id.first_game_diamond, "field 'firstGameDiamond'", AppCompatTextView.class);
        target.secondGame = Utils.findRequiredViewAsType(source, R.id.second_game, "field 'secondGame'", AppCompatTextView.class);
        target.secondGameDiamond = Utils.findRequiredViewAsType(source, R.id.second_game_diamond, "field 'secondGameDiamond'", AppCompatTextView.class);
        target.thirdGame = Utils.findRequiredViewAsType(source, R.id.third_game, "field 'thirdGame'", AppCompatTextView.class);
        target.thirdGameDiamond = Utils.findRequiredViewAsType(source, R.id.third_game_diamond, "field 'thirdGameDiamond'", AppCompatTextView.class);
        // The three round views and close have no field on the activity, so they are found only to
        // attach their handlers.
        view = Utils.findRequiredView(source, R.id.first_turn, "method 'onFirstTurnClicked'");
        view7f0901d5 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFirstTurnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.second_turn, "method 'onSecondTurnClicked'");
        view7f0904c4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSecondTurnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.third_turn, "method 'onThirdTurnClicked'");
        view7f09056b = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onThirdTurnClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.close, "method 'onCloseClick'");
        view7f090129 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClick();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        OpenLiveActivity target = this.target;
        // Throws on a second unbind, before any field is touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.glSurfaceView = null;
        target.top = null;
        target.liveNow = null;
        target.firstGame = null;
        target.firstGameDiamond = null;
        target.secondGame = null;
        target.secondGameDiamond = null;
        target.thirdGame = null;
        target.thirdGameDiamond = null;

        // Each listener is removed before its reference is dropped, so these views stop holding
        // the activity through the anonymous listeners.
        view7f0902ee.setOnClickListener(null);
        view7f0902ee = null;
        view7f0901d5.setOnClickListener(null);
        view7f0901d5 = null;
        view7f0904c4.setOnClickListener(null);
        view7f0904c4 = null;
        view7f09056b.setOnClickListener(null);
        view7f09056b = null;
        view7f090129.setOnClickListener(null);
        view7f090129 = null;
    }
}
