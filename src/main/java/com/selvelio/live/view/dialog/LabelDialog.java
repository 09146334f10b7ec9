/*
 * Shows a wrapping grid of tag chips in a centered dialog, lets the user toggle up to five of
 * them, and returns the chosen texts on confirm. The constructor turns alllabels into
 * SimpleSelectedBean items and pre-selects those also found in havelabels. Two lists are kept in
 * step: datas holds every chip in display order, and selecedDatas holds only the selected ones.
 * onItemClick updates both lists and redraws the grid, and onClick reads selecedDatas to build the
 * result.
 */
package com.selvelio.live.view.dialog;

import android.util.Log;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.hjq.toast.ToastUtils;
import com.selvelio.live.R;
import com.selvelio.live.http.response.common.SimpleSelectedBean;
import com.selvelio.live.ui.mine.userinfo.editInfo.LabelSelectAdapter;

import java.util.ArrayList;
import java.util.List;

public class LabelDialog {
    /**
     * Static field, so it holds the adapter of the most recently built dialog; onItemClick redraws
     * through it.
     */
    public static LabelSelectAdapter mAdapter;

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements android.view.View.OnClickListener, OnItemClickListener {

        public OnListener mListener;

        /**
         * When true (the default), every button click closes the dialog before the listener runs,
         * except a confirm that is turned away for having no selection.
         */
        public boolean mAutoDismiss = true;

        public RecyclerView labels;
        public AppCompatButton sure, cancel;
        /**
         * Holds every chip in alllabels order; each bean's selected flag drives how the adapter
         * draws it.
         */
        public List<SimpleSelectedBean> datas = new ArrayList<>();
        /**
         * Holds selected beans only, in the order they became selected: pre-selected ones first,
         * in alllabels order, then each later tap appended at the end.
         */
        public List<SimpleSelectedBean> selecedDatas = new ArrayList<>();
        /**
         * Rebuilt from selecedDatas on each successful confirm and passed to onConfirm.
         */
        public List<String> selectLabel = new ArrayList<>();

        public Builder(FragmentActivity activity, List<String> havelabels, List<String> alllabels) {
            super(activity);
            setContentView(R.layout.dialog_label);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(false);
            labels = findViewById(R.id.labels);
            sure = findViewById(R.id.sure);
            cancel = findViewById(R.id.cancel);

            sure.setOnClickListener(this);
            cancel.setOnClickListener(this);
            FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(activity);
            flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
            flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
            flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
            labels.setLayoutManager(flexboxLayoutManager);
            mAdapter = new LabelSelectAdapter();
            labels.setAdapter(mAdapter);
            // Only texts present in alllabels become chips, so an entry of havelabels missing from
            // alllabels is dropped. A duplicate text in alllabels becomes two separate chips.
            for (String data : alllabels) {
                SimpleSelectedBean bean = new SimpleSelectedBean();
                bean.setContent(data);
                if (havelabels.contains(data)) {
                    bean.setSelected(true);
                }
                datas.add(bean);
            }
            // Seeds the selection from the flags just set, so the limit check in onItemClick also
            // counts pre-selected labels.
            for (SimpleSelectedBean simpleSelectedBean : datas) {
                if (simpleSelectedBean.isSelected()) {
                    selecedDatas.add(simpleSelectedBean);
                }
            }
            Log.e("datassize", datas.size() + "");
            mAdapter.setNewInstance(datas);
            mAdapter.setOnItemClickListener(this);
        }


        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // A confirm with nothing selected keeps the dialog open even when auto-dismiss is on,
            // so the user can still pick a label after the toast.
            if (mAutoDismiss && !(v == sure && selecedDatas.size() == 0)) {
                dismiss();
            }

            // With no listener, a click only closes the dialog, and the empty-selection toast
            // below is skipped as well.
            if (mListener == null) {
                return;
            }

            if (v == sure) {
                if (selecedDatas.size() == 0) {
                    ToastUtils.show(StringUtils.getString(R.string.lebel_null));
                    return;
                }
                selectLabel = new ArrayList<>();
                for (SimpleSelectedBean simpleSelectedBean : selecedDatas) {
                    selectLabel.add(simpleSelectedBean.getContent());
                }
                mListener.onConfirm(getDialog(), selectLabel);
            } else if (v == cancel) {
                mListener.onCancel(getDialog());
            }
        }


        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Deselecting is always allowed. Selecting is refused once five chips are chosen: at
            // size 4 the check passes and a fifth is added, while at size 5 the toast shows and
            // nothing changes.
            if (datas.get(position).isSelected()) {
                datas.get(position).setSelected(false);
                selecedDatas.remove(datas.get(position));
            } else {
                if (selecedDatas.size() > 4) {
                    ToastUtils.show(StringUtils.getString(R.string.most_select));
                    return;
                }
                datas.get(position).setSelected(true);
                selecedDatas.add(datas.get(position));
            }
            // Redraws the whole list because the tapped chip's flag changed.
            mAdapter.notifyDataSetChanged();
        }
    }

    public interface OnListener {

        /**
         * 点击确定
         */
        void onConfirm(BaseDialog dialog, List<String> labelss);

        /**
         * 点击取消
         */
        void onCancel(BaseDialog dialog);

    }
}
