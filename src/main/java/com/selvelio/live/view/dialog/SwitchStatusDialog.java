/*
 * Builds a centered dialog where the user picks online or offline status and, when online, a
 * category from a two-column grid, then reports both through OnListener when the confirm view is
 * tapped. The Builder's constructor inflates the layout, routes the three clickable views to its
 * own onClick, fills the grid and preselects the first category's id. status and classId are the
 * shared state: onClick and the grid's item listener change them, and changeStatus repaints the
 * toggle to match status. setListener must be called before confirm is tapped, because onClick
 * calls mListener directly.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;
import com.selvelio.live.http.response.home.CateData;
import com.selvelio.live.ui.mine.center.ClassAdapter;

import java.util.List;

public class SwitchStatusDialog {

    public interface OnListener {
        // 确定选择：在线状态（1 在线，0 离线）及所选分类
        void onConfirm(int status, String classId);
    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        public OnListener mListener;

        /**
         * 1 means online; changeStatus treats every other value as offline.
         */
        public int status = 0;
        /**
         * Stays empty only when the category list is empty.
         */
        public String classId = "";
        public TextView tvEnsure;
        public LinearLayout llOnline;
        public LinearLayout llOffline;
        public TextView online;
        public TextView offline;
        public RecyclerView recyclerView;

        public Builder(FragmentActivity activity, int status, List<CateData> list) {
            super(activity);
            setContentView(R.layout.dialog_switch_status);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(true);
            // The passed status sets the initial highlight once changeStatus runs at the end of
            // the constructor.
            this.status = status;

            tvEnsure = findViewById(R.id.tv_ensure);
            llOnline = findViewById(R.id.ll_online);
            llOffline = findViewById(R.id.ll_offline);
            online = findViewById(R.id.tv_online);
            offline = findViewById(R.id.tv_offline);
            recyclerView = findViewById(R.id.recyclerView);

            tvEnsure.setOnClickListener(this);
            llOnline.setOnClickListener(this);
            llOffline.setOnClickListener(this);
            // changeStatus later overrides this and hides the grid unless status is 1.
            recyclerView.setVisibility(View.VISIBLE);

            ClassAdapter mAdapter = new ClassAdapter(list);
            // Preselects the first category, so confirming without tapping an item still sends an
            // id; with three items, item 0's id is sent.
            if (list.size() > 0) classId = list.get(0).getClass_id();

            // Two columns laid out vertically, with vertical scrolling turned off by the override
            // below.
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2,
                    StaggeredGridLayoutManager.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recyclerView.setAdapter(mAdapter);

            mAdapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Updates the id that confirm will send, and the adapter is given the same
                    // position to mark the tapped item.
                    classId = ((CateData) mAdapter.getItem(position)).getClass_id();
                    mAdapter.setPosition(position);
                }
            });
            // Runs after all views are found, because it writes to them.
            changeStatus();
        }

        /**
         * The selected side gets bg1 with white text and the other side gets bg2 with black text.
         * For example, status 0 highlights offline and hides the grid, but classId keeps its last
         * value.
         */
        private void changeStatus() {
            if (status == 1) {
                llOnline.setBackgroundResource(R.drawable.mine_status_bg1);
                online.setTextColor(getColor(R.color.white));
                llOffline.setBackgroundResource(R.drawable.mine_status_bg2);
                offline.setTextColor(getColor(R.color.black));
                recyclerView.setVisibility(View.VISIBLE);
            } else {
                llOnline.setBackgroundResource(R.drawable.mine_status_bg2);
                online.setTextColor(getColor(R.color.black));
                llOffline.setBackgroundResource(R.drawable.mine_status_bg1);
                offline.setTextColor(getColor(R.color.white));
                recyclerView.setVisibility(View.GONE);
            }
        }

        /**
         * Ignores the message and only returns this for chaining.
         */
        public Builder setMessage(CharSequence message) {
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public BaseDialog create() {
            return super.create();
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.tv_ensure: // 确定
                    dismiss();
                    // Sends the current status and classId together. classId is sent even when
                    // offline, because switching to offline does not clear it.
                    mListener.onConfirm(status, classId);
                    break;
                case R.id.ll_online: //在线
                    // Only changes the local selection; nothing is reported until confirm is
                    // tapped.
                    status = 1;
                    changeStatus();
                    break;
                case R.id.ll_offline: // 离线
                    status = 0;
                    changeStatus();
                    break;
                default:
                    break;
            }
        }
    }
}
