/** Stand-in for the AndroidProject "base" module (com.hjq.base, not served on Maven Central): dialog and its builder. */
package com.hjq.base;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.ColorRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.List;

/**
 * An AppCompatDialog that tells any number of {@link OnDismissListener}s when it is dismissed.
 * Dialogs are made by {@link Builder}s, which hold the content view and the window settings.
 */
public class BaseDialog extends AppCompatDialog {

    private final List<OnDismissListener> mDismissListeners = new ArrayList<>();
    private DialogInterface.OnDismissListener mPlainDismissListener;

    public BaseDialog(Context context) {
        this(context, 0);
    }

    public BaseDialog(Context context, int themeResId) {
        super(context, themeResId);
        super.setOnDismissListener(dialog -> {
            for (OnDismissListener listener : new ArrayList<>(mDismissListeners)) {
                listener.onDismiss(BaseDialog.this);
            }
            if (mPlainDismissListener != null) {
                mPlainDismissListener.onDismiss(dialog);
            }
        });
    }

    public void addOnDismissListener(OnDismissListener listener) {
        if (listener != null && !mDismissListeners.contains(listener)) {
            mDismissListeners.add(listener);
        }
    }

    /** Kept beside the {@link OnDismissListener}s instead of replacing them. */
    @Override
    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        mPlainDismissListener = listener;
    }

    public interface OnDismissListener {
        void onDismiss(BaseDialog dialog);
    }

    /** Window animation styles (framework animation styles, so they exist in every app). */
    public static final class AnimStyle {

        /** The theme's own window animation. */
        public static final int DEFAULT = 0;
        /** Scale and fade, as a centred alert. */
        public static final int IOS = android.R.style.Animation_Dialog;

        private AnimStyle() {
        }
    }

    /**
     * Builder of a {@link BaseDialog}. The content view must be set (setContentView) before
     * create()/show(). Setters return the concrete builder type B.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static class Builder<B extends Builder> {

        private final Context mContext;
        private BaseDialog mDialog;
        private View mContentView;

        private int mAnimStyle = AnimStyle.DEFAULT;
        private int mGravity = Gravity.CENTER;
        private boolean mCancelable = true;
        private boolean mCanceledOnTouchOutside = true;
        private boolean mBackgroundDimEnabled = true;
        private final List<OnDismissListener> mDismissListeners = new ArrayList<>();

        public Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("context is null");
            }
            mContext = context;
        }

        /** Inflates the layout (keeping its root layout params) and passes it to {@link #setContentView(View)}. */
        public B setContentView(@LayoutRes int layoutId) {
            View view = LayoutInflater.from(mContext).inflate(layoutId, new FrameLayout(mContext), false);
            return setContentView(view);
        }

        public B setContentView(@NonNull View view) {
            mContentView = view;
            if (mDialog != null) {
                setDialogContent(mDialog, view);
                applyWindow(mDialog);
            }
            return (B) this;
        }

        /** A window animation style resource, e.g. {@link AnimStyle#IOS}. */
        public B setAnimStyle(int animStyle) {
            mAnimStyle = animStyle;
            if (mDialog != null) {
                applyWindow(mDialog);
            }
            return (B) this;
        }

        public B setGravity(int gravity) {
            mGravity = gravity;
            if (mDialog != null) {
                applyWindow(mDialog);
            }
            return (B) this;
        }

        public B setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            if (mDialog != null) {
                mDialog.setCancelable(cancelable);
            }
            return (B) this;
        }

        public B setCanceledOnTouchOutside(boolean cancel) {
            mCanceledOnTouchOutside = cancel;
            if (mDialog != null) {
                mDialog.setCanceledOnTouchOutside(cancel);
            }
            return (B) this;
        }

        public B setBackgroundDimEnabled(boolean enabled) {
            mBackgroundDimEnabled = enabled;
            if (mDialog != null) {
                applyWindow(mDialog);
            }
            return (B) this;
        }

        public B addOnDismissListener(@NonNull OnDismissListener listener) {
            mDismissListeners.add(listener);
            if (mDialog != null) {
                mDialog.addOnDismissListener(listener);
            }
            return (B) this;
        }

        /** A view of the content view (null before setContentView). */
        public <V extends View> V findViewById(int id) {
            if (mContentView == null) {
                throw new IllegalStateException("setContentView must be called first");
            }
            return (V) mContentView.findViewById(id);
        }

        public Context getContext() {
            return mContext;
        }

        public android.content.res.Resources getResources() {
            return mContext.getResources();
        }

        public String getString(@StringRes int id) {
            return mContext.getString(id);
        }

        public int getColor(@ColorRes int id) {
            return ContextCompat.getColor(mContext, id);
        }

        /** The dialog, or null before create()/show(). */
        public BaseDialog getDialog() {
            return mDialog;
        }

        /** Builds the dialog once; later calls return the same dialog. */
        public BaseDialog create() {
            if (mDialog != null) {
                return mDialog;
            }
            if (mContentView == null) {
                throw new IllegalArgumentException("The dialog's content view is not set");
            }
            final BaseDialog dialog = new BaseDialog(mContext);
            setDialogContent(dialog, mContentView);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCanceledOnTouchOutside);
            for (OnDismissListener listener : mDismissListeners) {
                dialog.addOnDismissListener(listener);
            }
            applyWindow(dialog);
            // A dialog must not outlive its Activity's window: dismiss it when the Activity is destroyed.
            Activity activity = findActivity(mContext);
            if (activity instanceof LifecycleOwner) {
                final Lifecycle lifecycle = ((LifecycleOwner) activity).getLifecycle();
                final LifecycleEventObserver observer = (source, event) -> {
                    if (event == Lifecycle.Event.ON_DESTROY && dialog.isShowing()) {
                        dialog.dismiss();
                    }
                };
                lifecycle.addObserver(observer);
                dialog.addOnDismissListener(d -> lifecycle.removeObserver(observer));
            }
            mDialog = dialog;
            return dialog;
        }

        /** Creates the dialog if needed and shows it (not when its Activity is finishing or destroyed). */
        public BaseDialog show() {
            BaseDialog dialog = mDialog != null ? mDialog : create();
            Activity activity = findActivity(mContext);
            if (activity == null || (!activity.isFinishing() && !activity.isDestroyed())) {
                dialog.show();
            }
            return dialog;
        }

        public void dismiss() {
            if (mDialog != null) {
                mDialog.dismiss();
            }
        }

        private static void setDialogContent(BaseDialog dialog, View view) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params != null) {
                dialog.setContentView(view, params);
            } else {
                dialog.setContentView(view);
            }
        }

        private void applyWindow(BaseDialog dialog) {
            Window window = dialog.getWindow();
            if (window == null) {
                return;
            }
            // The content view draws its own background.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setWindowAnimations(mAnimStyle);
            WindowManager.LayoutParams params = window.getAttributes();
            ViewGroup.LayoutParams contentParams = mContentView != null ? mContentView.getLayoutParams() : null;
            params.width = contentParams != null && contentParams.width == ViewGroup.LayoutParams.MATCH_PARENT
                    ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = contentParams != null && contentParams.height == ViewGroup.LayoutParams.MATCH_PARENT
                    ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.gravity = mGravity;
            window.setAttributes(params);
            if (mBackgroundDimEnabled) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }

        static Activity findActivity(Context context) {
            Context c = context;
            while (c instanceof ContextWrapper) {
                if (c instanceof Activity) {
                    return (Activity) c;
                }
                Context base = ((ContextWrapper) c).getBaseContext();
                if (base == c) {
                    break;
                }
                c = base;
            }
            return null;
        }
    }
}
