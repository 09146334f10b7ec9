/*
 * Shows a centered dialog with a two-column grid of HomeData items and a close button, and
 * forwards taps to OnListener. Whole-item taps go to onSelected, taps on child views go to
 * onChildSelected, and the close button goes to onCancel; the item callbacks also pass the
 * position and the adapter item. With mAutoDismiss on, which is the default, every handler
 * dismisses the dialog before calling back.
 */
package com.selvelio.live.view.dialog;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.selvelio.live.R;
import com.selvelio.live.http.response.home.HomeData;
import com.selvelio.live.ui.home.HomeDialogAdapter;
import com.selvelio.live.view.widget.PhotoSpaceDecoration;

import java.util.List;

public class HomeDialog {


    public interface OnListener<T> {
        void onSelected(BaseDialog dialog, int position, T data);



        void onChildSelected(BaseDialog dialog, int position, T data);

        void onCancel(BaseDialog dialog);
    }

    public static final class Builder extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener, OnItemChildClickListener, OnItemClickListener {

        public RecyclerView mRooms;
        public HomeDialogAdapter mVAdapter;
        public OnListener mListener;

        /**
         * When false, the dialog stays open after any tap, and closing it is left to the listener.
         */
        public boolean mAutoDismiss = true;
        public LinearLayout close;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_home);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(false);

            mRooms = findViewById(R.id.rooms);
            close = findViewById(R.id.close);


            close.setOnClickListener(this);


            // The 3 dp spacing is converted to pixels for the current screen density, so density
            // 2.0 gives 6 px. The int cast drops any fraction, so 4.5 at density 1.5 becomes 4.
            mRooms.addItemDecoration(new PhotoSpaceDecoration((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics())));
            mRooms.setLayoutManager(new GridLayoutManager(getActivity(), 2));


            mVAdapter = new HomeDialogAdapter();
            mRooms.setAdapter(mVAdapter);
            mVAdapter.setOnItemChildClickListener(this);
            mVAdapter.setOnItemClickListener(this);
        }

        /**
         * Replaces the grid contents with the given list; the positions passed to the callbacks
         * index this list.
         */
        public Builder setList(List<HomeData> data) {
            mVAdapter.setNewInstance(data);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setAutoDismiss(boolean dis) {
            mAutoDismiss = dis;

            return this;
        }

        @Override
        public void onClick(View view) {
            if (mAutoDismiss) {
                dismiss();
            }

            // Only the close button is registered with this handler, so onCancel fires for it
            // alone. The listener is optional.
            if (view == close) {
                if (mListener != null) {
                    mListener.onCancel(getDialog());
                }
            }
        }


        @Override
        public void onItemChildClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            if (mAutoDismiss) {
                dismiss();
            }

            // The item is fetched from the adapter after dismiss has already run. A missing
            // listener simply leaves the tap with no callback.
            if (mListener != null) {
                mListener.onChildSelected(getDialog(), position, mVAdapter.getItem(position));
            }

        }

        @Override
        public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
            if (mAutoDismiss) {
                dismiss();
            }

            if (mListener != null) {
                mListener.onSelected(getDialog(), position, mVAdapter.getItem(position));
            }
        }
    }
}
