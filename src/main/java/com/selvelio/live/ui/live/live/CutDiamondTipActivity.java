/*
 * Shows a ten-second prompt whose countdown is written onto the view bound to R.id.cancel each
 * second, then returns a result code to the activity that started it. Running out of time,
 * pressing back or tapping cancel all finish with 11; only the confirm button finishes with 12.
 * initView creates and starts the timer, confirm cancels and clears it, and onDestroy cancels it
 * if it is still set.
 */
package com.selvelio.live.ui.live.live;

import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.selvelio.live.R;
import com.selvelio.live.base.MyActivity;

public class CutDiamondTipActivity extends MyActivity {
    @BindView(R.id.cancel)
    public AppCompatTextView mTvMessageCancel;
    /**
     * Set in initView and cleared to null only by the confirm branch, so onDestroy must check for
     * null.
     */
    public CountDownTimer mCutDiamondTipTimer;

    @Override
    public int getLayoutId() {
        return R.layout.activity_cut_diamond_tip;
    }

    @Override
    public void initView() {
        // 10000 ms total with 1000 ms ticks; integer division shows whole seconds, so 9500 ms left
        // displays as 9s.
        mCutDiamondTipTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mTvMessageCancel.setText("取消 " + (millisUntilFinished / 1000) + "s");
            }

            @Override
            public void onFinish() {
                setResult(11);
                finish();
            }
        };
        mCutDiamondTipTimer.start();
    }

    @Override
    public void onBackPressed() {
        setResult(11);
        finish();
    }

    @OnClick({R.id.cancel, R.id.confirm_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel:
                setResult(11);
                finish();
                break;
            case R.id.confirm_button:
                // Stopping the timer first keeps onFinish from later overwriting result 12 with
                // 11.
                if (mCutDiamondTipTimer != null) {
                    mCutDiamondTipTimer.cancel();
                    mCutDiamondTipTimer = null;
                }
                setResult(12);
                finish();
                break;
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this a running timer would still fire onFinish after the activity is destroyed.
        if (mCutDiamondTipTimer != null) {
            mCutDiamondTipTimer.cancel();
        }

    }
}
