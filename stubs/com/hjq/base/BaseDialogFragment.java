/** Stand-in for the AndroidProject "base" module (com.hjq.base, not served on Maven Central): builder for dialogs of a FragmentActivity. */
package com.hjq.base;

import androidx.fragment.app.FragmentActivity;

/**
 * Holder of {@link Builder}: a {@link BaseDialog.Builder} bound to a FragmentActivity. The dialog is
 * shown directly on the Activity's window and dismissed when the Activity is destroyed.
 */
public final class BaseDialogFragment {

    private BaseDialogFragment() {
    }

    @SuppressWarnings("rawtypes")
    public static class Builder<B extends Builder> extends BaseDialog.Builder<B> {

        private final FragmentActivity mActivity;

        public Builder(FragmentActivity activity) {
            super(activity);
            mActivity = activity;
        }

        public FragmentActivity getActivity() {
            return mActivity;
        }
    }
}
