/*
 * Shows a centered dialog with check as an integer percentage of total, a message naming the
 * amount still missing, and a progress label whose width scales with that percentage.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.SizeUtils;
import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;

public class SincerityDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<SincerityDialog.Builder> {

        public TextView tvTag;
        public TextView tvProgress;

        public Builder(FragmentActivity activity, int check, int total) {
            super(activity);

            setContentView(R.layout.dialog_sincerity);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);

            // Integer percent, set to 100 when check reaches total or total is not positive; e.g.
            // check 3 and total 8 give 300 / 8 = 37.
            int progress = (total > 0 && check < total) ? check * 100 / total : 100;
            // 数据
            tvTag = findViewById(R.id.tag);
            tvProgress = findViewById(R.id.progress);
            // The missing amount shown is total minus check, e.g. 8 - 3 = 5.
            tvTag.setText("诚意度未达100%，还需" + (total - check) + "诚意值即可查主播微信，快去找主播互动吧");
            tvProgress.setText(progress + "%");

            //调整文字位置
            int width = (int) (SizeUtils.dp2px(240) * progress / 100);
            // The width is progress percent of 240dp, e.g. 37% of 240dp. It is raised to 30dp at
            // minimum so small percentages keep a visible width.
            if(width < SizeUtils.dp2px(30))width = SizeUtils.dp2px(30);
            // The new width is written into the view's existing LayoutParams.
            tvProgress.getLayoutParams().width = width;
        }
    }

}
