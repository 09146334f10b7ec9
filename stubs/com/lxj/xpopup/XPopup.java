/**
 * Stand-in for the XPopup library (com.lxj.xpopup, not served on Maven Central): only the members the
 * agency code calls. Written from its callers, not from the library.
 *
 * Stand-in API (its own, documented here):
 * - {@code new XPopup.Builder(context)} collects two options, {@link Builder#dismissOnTouchOutside(boolean)} and
 *   {@link Builder#dismissOnBackPressed(boolean)} (both true unless set), and hands them to a popup with
 *   {@link Builder#asCustom} or {@link Builder#asLoading}; the popup is then shown with {@code show()}.
 * - {@link com.lxj.xpopup.core.BasePopupView} is a real view. {@code show()} puts it, full screen with a dim
 *   background, into a Dialog of the context's Activity; on the first show it inflates
 *   {@code getImplLayoutId()} and calls {@code m()}, whose default calls {@code onCreate()} (a popup overrides
 *   either and calls super). {@code dismiss()} and {@code g()} close it.
 */
package com.lxj.xpopup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.impl.LoadingPopupView;

public class XPopup {

    private XPopup() {
    }

    public static class Builder {
        private final Context context;
        private boolean dismissOnTouchOutside = true;
        private boolean dismissOnBackPressed = true;

        public Builder(Context context) {
            this.context = context;
        }

        /** Whether a tap on the dim area outside the popup's content closes it. */
        public Builder dismissOnTouchOutside(boolean value) {
            this.dismissOnTouchOutside = value;
            return this;
        }

        /** Whether the back key closes the popup. */
        public Builder dismissOnBackPressed(boolean value) {
            this.dismissOnBackPressed = value;
            return this;
        }

        /** A loading popup (spinner and message) with this builder's options; call show() on it. */
        public LoadingPopupView asLoading(CharSequence title) {
            LoadingPopupView popup = new LoadingPopupView(context).setTitle(title);
            popup.setDismissOptions(dismissOnTouchOutside, dismissOnBackPressed);
            return popup;
        }

        /** Applies this builder's options to the given popup and returns it; call show() on it. */
        public BasePopupView asCustom(BasePopupView popup) {
            popup.setDismissOptions(dismissOnTouchOutside, dismissOnBackPressed);
            return popup;
        }
    }
}
