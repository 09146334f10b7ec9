/*
 * Shows a bottom-anchored list of text options with a cancel button. setList copies the given
 * strings into the builder's own list, and the adapter displays that list. Tapping a row reports
 * its index and string, and the cancel button reports onCancel. Both paths dismiss the dialog
 * before calling the listener, if one is set.
 */
package com.selvelio.live.view.dialog;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部菜单：一列选项和取消按钮。选中或取消时先关闭对话框再回调。
 */
public final class MenuDialog {

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener, AdapterView.OnItemClickListener {

        public OnListener mListener;
        /**
         * Owned by the builder and shared with the adapter, so setList changes it in place rather
         * than replacing it.
         */
        public final List<String> mList = new ArrayList<>();
        public ListView mListView;
        public TextView mCancelView;
        public ArrayAdapter<String> mAdapter;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_menu);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.BOTTOM);

            mListView = findViewById(R.id.menu_list);
            mCancelView = findViewById(R.id.menu_cancel);
            mAdapter = new CenteredAdapter(activity, mList);
            mListView.setAdapter(mAdapter);
            mListView.setOnItemClickListener(this);
            mCancelView.setOnClickListener(this);
        }

        public Builder setList(List<String> list) {
            // A null list leaves the menu empty; notifyDataSetChanged makes the ListView redraw
            // with the copied items.
            mList.clear();
            if (list != null) {
                mList.addAll(list);
            }
            mAdapter.notifyDataSetChanged();
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            dismiss();
            if (mListener != null) {
                // The position indexes mList directly because the adapter shows mList in the same
                // order.
                mListener.onSelected(getDialog(), position, mList.get(position));
            }
        }

        @Override
        public void onClick(View v) {
            // Only the cancel view is wired to this handler, so every click here is a cancel.
            dismiss();
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }
    }

    /** One centred line of text per option. */
    static final class CenteredAdapter extends ArrayAdapter<String> {

        CenteredAdapter(Context context, List<String> list) {
            // The root of simple_list_item_1 is a single TextView, which is what makes the cast in
            // getView hold.
            super(context, android.R.layout.simple_list_item_1, list);
        }

        @NonNull
        @Override
        public View getView(int position, View convertView, @NonNull ViewGroup parent) {
            TextView view = (TextView) super.getView(position, convertView, parent);
            // Gravity is set on every bind, so views reused through convertView are centred too.
            view.setGravity(Gravity.CENTER);
            return view;
        }
    }

    public interface OnListener {

        /**
         * data is the chosen option's string, passed as an Object.
         */
        void onSelected(BaseDialog dialog, int position, Object data);

        void onCancel(BaseDialog dialog);
    }
}
