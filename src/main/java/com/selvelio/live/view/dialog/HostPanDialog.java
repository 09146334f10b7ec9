/*
 * Shows a bottom luck-wheel panel and drives it through two single-step countdowns. The first
 * countdown starts in the constructor; when it reaches 0 it hands the LuckPanLayout to
 * OnListener.onSelected so the caller can start the spin. When the wheel reports the end of its
 * animation, the second countdown dismisses the dialog and then calls onOver. setList fills the
 * wheel's labels from a comma-separated string.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;
import com.selvelio.live.utils.com.ObserableUtils;
import com.selvelio.live.view.luckpan.LuckPanLayout;
import com.selvelio.live.view.luckpan.RotatePan;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Arrays;
import java.util.List;

public class HostPanDialog {



    public interface OnListener {
        void onSelected(BaseDialog dialog, LuckPanLayout luckPan);

        void onOver(BaseDialog dialog);
    }

    public static class Builder extends MyDialogFragment.Builder<Builder>
            implements LuckPanLayout.AnimationEndListener {

        public LuckPanLayout luckPanLayout;
        public RotatePan rotatePan;
        public OnListener mListener;

        /**
         * Outside touches close the panel. The countdown below starts as soon as the builder is
         * created, before setList or setListener can be called.
         */
        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_host_luck_pan);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.BOTTOM);
            setCanceledOnTouchOutside(true);

            luckPanLayout = findViewById(R.id.luckpan_layout);
            rotatePan = findViewById(R.id.rotatePan);
            luckPanLayout.setAnimationEndListener(this);


            //倒计时结束后通知开始转盘
            ObserableUtils.countdown(1)
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Integer value) {
                            // mListener is read when the 0 arrives, not at subscribe time. A
                            // listener set with setListener after construction is used only if it
                            // is set before then; otherwise this step does nothing.
                            if (value == 0){
                                if (mListener != null){
                                    mListener.onSelected(getDialog(), luckPanLayout);
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }

        public Builder setList(String s) {

            // Each comma-separated piece becomes one label, so "10,20,50" gives three strings.
            // split drops trailing empty pieces, and s must not be null.
            List<String> dataList = Arrays.asList(s.split(","));
            rotatePan.setStr(dataList.toArray(new String[dataList.size()]));
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void endAnimation(int position) {
            //转盘结束后倒计时关闭弹窗
            ObserableUtils.countdown(1)
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Integer value) {
                            if (value == 0){
                                // Dismiss runs before onOver, so the listener is called while the
                                // dialog is already closing. Without a listener the dialog still
                                // closes.
                                dismiss();
                                if (mListener != null){
                                    mListener.onOver(getDialog());
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }
}
