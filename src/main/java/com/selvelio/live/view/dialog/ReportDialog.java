/*
 * Builds a bottom-anchored report sheet where the user picks one of six cause labels, can tap an
 * image slot, types free text and confirms. The six cause TextViews form a single-choice group:
 * each click repaints all six, highlights the tapped one in red, and stores that option's label in
 * cause. Picking an image is handed to the host through OnListener.onSelectImg, which receives the
 * dialog's own ImageView. On confirm the listener gets the cause and the typed text joined by a
 * colon, and then the dialog dismisses. The listener must be set before any of these views is
 * clicked.
 */
package com.selvelio.live.view.dialog;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;

public final class ReportDialog {

    /**
     * Callbacks through which the dialog hands its two user actions to the host; both are called
     * from onClick on the main thread.
     */
    public interface OnListener {

        /**
         * Receives the dialog's own ImageView so the host can put the chosen picture straight into
         * it; the builder holds no other record of the picked image.
         */
        void onSelectImg(ImageView imageView);

        /**
         * Receives the selected label, a colon, and the typed text, e.g. the tx_6 label with typed
         * "abc" gives "其他:abc"; with nothing typed the text ends right after the colon.
         */
        void onReport(String msg);

    }

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        /**
         * Used as the Context for ContextCompat.getColor when onClick repaints the options.
         */
        public Activity activity;

        /**
         * Clicking this view only triggers onSelectImg; the builder never changes its content
         * itself.
         */
        public ImageView imgPic;
        public EditText editCause;
        /**
         * The six single-choice options, in the same order as ids tx_1 to tx_6 and the labels
         * assigned in onClick.
         */
        public TextView txCause1, txCause2, txCause3, txCause4, txCause5, txCause6;
        public TextView txConfirm;
        /**
         * Label of the selected cause. The constructor overwrites the empty start value with the
         * first option's label, so confirming without a tap reports option one.
         */
        public String cause = "";

        public OnListener onListener;

        /**
         * Inflates the layout and sets the sheet's placement and animation. It then looks up every
         * view and registers this builder as the click listener for all eight clickable views, so
         * every click is routed through onClick.
         */
        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_report);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.BOTTOM);
            setCanceledOnTouchOutside(true);

            this.activity = activity;
            txCause1 = findViewById(R.id.tx_1);
            txCause2 = findViewById(R.id.tx_2);
            txCause3 = findViewById(R.id.tx_3);
            txCause4 = findViewById(R.id.tx_4);
            txCause5 = findViewById(R.id.tx_5);
            txCause6 = findViewById(R.id.tx_6);
            editCause = findViewById(R.id.edt_cause);
            imgPic = findViewById(R.id.img_pic);
            txConfirm = findViewById(R.id.tx_cofirm);


            txCause1.setOnClickListener(this);
            txCause2.setOnClickListener(this);
            txCause3.setOnClickListener(this);
            txCause4.setOnClickListener(this);
            txCause5.setOnClickListener(this);
            txCause6.setOnClickListener(this);
            imgPic.setOnClickListener(this);
            txConfirm.setOnClickListener(this);


            // Uses the same label the tx_1 branch assigns, so the default cause matches option
            // one; no highlight colors are applied here.
            cause = "违法违禁";
        }

        public ImageView getImgPic() {
            return imgPic;
        }

        /**
         * Must be called before the sheet is used, because onClick calls onListener without a null
         * check.
         */
        public Builder setListener(OnListener listener) {
            onListener = listener;
            return this;
        }

        @Override
        public void onClick(View v) {
            // Confirm and image ids are forwarded to the listener; each of the six cause ids only
            // changes the selection state.
            int id = v.getId();
            switch (id) {
                case R.id.img_pic:
                    onListener.onSelectImg(imgPic);
                    break;
                case R.id.tx_cofirm:
                    // Concatenation calls toString on the Editable. The listener runs before
                    // dismiss is called.
                    onListener.onReport(cause + ":" + editCause.getText());
                    dismiss();
                    break;
                // Each cause case repaints all six options, not just the previous one, because the
                // previous selection is not tracked. Red with shape_red_5dp marks the chosen
                // option, and white with shape_black_trans_5 marks the rest.
                case R.id.tx_1:
                    txCause1.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    txCause1.setBackgroundResource(R.drawable.shape_red_5dp);
                    txCause2.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause2.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause3.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause3.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause4.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause4.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause5.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause5.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause6.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause6.setBackgroundResource(R.drawable.shape_black_trans_5);
                    // To add an option, add its view, add a case that resets every other option
                    // and highlights the new one, and give it a label here.
                    cause = "违法违禁";
                    break;
                case R.id.tx_2:
                    txCause1.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause1.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause2.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    txCause2.setBackgroundResource(R.drawable.shape_red_5dp);
                    txCause3.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause3.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause4.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause4.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause5.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause5.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause6.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause6.setBackgroundResource(R.drawable.shape_black_trans_5);
                    cause = "淫秽色情";
                    break;
                case R.id.tx_3:
                    txCause1.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause1.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause2.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause2.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause3.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    txCause3.setBackgroundResource(R.drawable.shape_red_5dp);
                    txCause4.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause4.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause5.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause5.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause6.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause6.setBackgroundResource(R.drawable.shape_black_trans_5);
                    cause = "虚假宣传";
                    break;
                case R.id.tx_4:
                    txCause1.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause1.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause2.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause2.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause3.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause3.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause4.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    txCause4.setBackgroundResource(R.drawable.shape_red_5dp);
                    txCause5.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause5.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause6.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause6.setBackgroundResource(R.drawable.shape_black_trans_5);
                    cause = "危险行为";
                    break;
                case R.id.tx_5:
                    txCause1.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause1.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause2.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause2.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause3.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause3.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause4.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause4.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause5.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    txCause5.setBackgroundResource(R.drawable.shape_red_5dp);
                    txCause6.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause6.setBackgroundResource(R.drawable.shape_black_trans_5);
                    cause = "侮辱诽谤";
                    break;
                case R.id.tx_6:
                    txCause1.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause1.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause2.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause2.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause3.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause3.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause4.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause4.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause5.setTextColor(ContextCompat.getColor(activity, R.color.white));
                    txCause5.setBackgroundResource(R.drawable.shape_black_trans_5);
                    txCause6.setTextColor(ContextCompat.getColor(activity, R.color.red));
                    txCause6.setBackgroundResource(R.drawable.shape_red_5dp);
                    cause = "其他";
                    break;
            }
        }
    }

}
