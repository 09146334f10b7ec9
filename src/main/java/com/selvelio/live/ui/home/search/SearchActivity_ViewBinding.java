/*
 * Binds SearchActivity's three views and two click handlers to a layout, looking each id up under
 * a source view; a required id that is absent makes the lookup throw. The two clickable views are
 * kept in fields so unbind can detach their listeners and clear every reference.
 */
package com.selvelio.live.ui.home.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.hjq.widget.view.ClearEditText;
import com.selvelio.live.R;

public class SearchActivity_ViewBinding implements Unbinder {
    public SearchActivity target;

    public View view7f0900e3;

    public View view7f0904b7;

    @UiThread
    public SearchActivity_ViewBinding(SearchActivity target) {
        // Uses the activity window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchActivity_ViewBinding(final SearchActivity target, View source) {
        this.target = target;

        View view;
        target.searchContent = Utils.findRequiredViewAsType(source, R.id.search_content, "field 'searchContent'", ClearEditText.class);
        target.searchHistory = Utils.findRequiredViewAsType(source, R.id.search_history, "field 'searchHistory'", RecyclerView.class);
        target.searchHot = Utils.findRequiredViewAsType(source, R.id.search_hot, "field 'searchHot'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.cancel, "method 'onCancelClicked'");
        view7f0900e3 = view;
        // DebouncingOnClickListener suppresses a repeat click until the main thread re-enables
        // clicks, so a quick double tap runs the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCancelClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.search_del, "method 'onSearchDelClicked'");
        view7f0904b7 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onSearchDelClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchActivity target = this.target;
        // A second unbind throws, because the first one already nulled the target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.searchContent = null;
        target.searchHistory = null;
        target.searchHot = null;

        // Listeners are removed before the references are dropped, so the views no longer hold
        // handlers that point back to the activity.
        view7f0900e3.setOnClickListener(null);
        view7f0900e3 = null;
        view7f0904b7.setOnClickListener(null);
        view7f0904b7 = null;
    }
}
