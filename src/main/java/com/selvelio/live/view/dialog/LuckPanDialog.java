/*
 * Shows a bottom sheet with a prize wheel. setList fills the wheel's segments from a
 * comma-separated string, setContent sets the caption, and tapping the go button hands the wheel
 * layout to OnListener.onSelected. When LuckPanLayout reports the end of a spin through
 * endAnimation, a one-step countdown runs; on its zero value, the sheet closes and onOver fires.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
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

public final class LuckPanDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<LuckPanDialog.Builder>
            implements LuckPanLayout.AnimationEndListener, android.view.View.OnClickListener {

        public OnListener mListener;
        public LuckPanLayout luckPanLayout;
        public RotatePan rotatePan;
        public AppCompatTextView tvContent;
        public AppCompatImageView go;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_luck_pan);
            setAnimStyle(com.hjq.base.BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.BOTTOM);
            setCanceledOnTouchOutside(true);
            luckPanLayout = findViewById(R.id.luckpan_layout);
            rotatePan = findViewById(R.id.rotatePan);
            tvContent = findViewById(R.id.tv_content);
            go = findViewById(R.id.go);
            luckPanLayout.setAnimationEndListener(this);
            go.setOnClickListener(this);
        }

        public LuckPanDialog.Builder setListener(LuckPanDialog.OnListener listener) {
            mListener = listener;
            return this;
        }



        public LuckPanDialog.Builder setContent(String content) {
            tvContent.setText(content);
            return this;
        }


        public LuckPanDialog.Builder setList(String content) {
            // Splits with String.split, so a,b,c gives three segments, but trailing empty pieces
            // are dropped: a,b, gives two. A null content throws NullPointerException.
            List<String> stringList = Arrays.asList(content.split(","));
            rotatePan.setStr(stringList.toArray(new String[stringList.size()]));
            return this;
        }


        @Override
        public void endAnimation(int position) {
            // Closing waits for the countdown's zero emission instead of happening at once.
            ObserableUtils
                    .countdown(1)
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Integer value) {
                            // Only the zero value closes the sheet and reports onOver; if no
                            // listener is set, the sheet still closes.
                            if (value == 0){
                                dismiss();
                                if (null!=mListener){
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

        @Override
        public void onClick(View v) {
            // This handler starts no spin and leaves the sheet open; with no listener set, the tap
            // does nothing.
            if (null !=mListener){
                mListener.onSelected(getDialog(),luckPanLayout);
            }

        }
    }

    public interface OnListener {

        void onSelected(BaseDialog dialog, LuckPanLayout luckPanLayout);
        void onOver(BaseDialog dialog);
    }
}
