/*
 * Builds a centered form, which stays open on outside taps, for five rule lines and a diamond
 * price for one round. setGameInfo can fill the fields from a JSON GameData whose content is
 * comma-separated. setLun_number picks the title for round 1, 2 or 3 and stores the round. On save
 * the five trimmed rules are joined with commas, the dialog may dismiss, and the listener receives
 * the joined text, the price and the stored round.
 */
package com.selvelio.live.view.dialog;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.hjq.base.BaseDialog;
import com.hjq.base.BaseDialogFragment;
import com.hjq.widget.view.ClearEditText;
import com.selvelio.live.R;
import com.selvelio.live.http.response.live.GameData;
import com.selvelio.live.utils.com.FastJsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RuleDialog {

    public static final class Builder
            extends BaseDialogFragment.Builder<Builder>
            implements View.OnClickListener {

        /**
         * Optional; onClick checks it for null before calling it.
         */
        public OnListener mListener;
        /**
         * Round value that onSave hands back unchanged; setLun_number is what gives it a value.
         */
        public String lun_number;

        public AppCompatTextView title;
        public ClearEditText content1,content2,content3,content4,content5,game_diamond;
        public AppCompatTextView save;
        /**
         * When true, a save that passes validation closes the dialog before the listener is
         * notified. Failed validation never closes it.
         */
        public boolean mAutoDismiss = true;
        /**
         * The raw string last passed to setGameInfo, stored even when it yields no GameData or
         * empty content.
         */
        public String gameInfo;

        public Builder(FragmentActivity activity) {
            super(activity);

            setContentView(R.layout.dialog_rule);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.CENTER);
            setCanceledOnTouchOutside(false);
            this.lun_number = lun_number;
            title = findViewById(R.id.title);
            content1 = findViewById(R.id.content_1);
            content2 = findViewById(R.id.content_2);
            content3 = findViewById(R.id.content_3);
            content4 = findViewById(R.id.content_4);
            content5 = findViewById(R.id.content_5);
            game_diamond = findViewById(R.id.game_diamond);
            title = findViewById(R.id.title);
            save = findViewById(R.id.save);
            // The save view is the only one wired to this listener, so onClick does not check the
            // view it receives.
            save.setOnClickListener(this);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onClick(View view) {
            String rules1 = content1.getText().toString().trim();
            String rules2 = content2.getText().toString().trim();
            String rules3 = content3.getText().toString().trim();
            String rules4 = content4.getText().toString().trim();
            String rules5 = content5.getText().toString().trim();
            String game_diamond_num = game_diamond.getText().toString().trim();
            // Fields are checked in order and the first empty one shows its toast and stops the
            // save, keeping the dialog open; trim makes whitespace-only input count as empty.
            if (StringUtils.isEmpty(rules1)) {
                ToastUtils.showShort(StringUtils.getString(R.string.game1_input_null));
                return;
            }
            if (StringUtils.isEmpty(rules2)) {
                ToastUtils.showShort(StringUtils.getString(R.string.game2_input_null));
                return;
            }
            if (StringUtils.isEmpty(rules3)) {
                ToastUtils.showShort(StringUtils.getString(R.string.game3_input_null));
                return;
            }
            if (StringUtils.isEmpty(rules4)) {
                ToastUtils.showShort(StringUtils.getString(R.string.game4_input_null));
                return;
            }
            if (StringUtils.isEmpty(rules5)) {
                ToastUtils.showShort(StringUtils.getString(R.string.game5_input_null));
                return;
            }
            if (StringUtils.isEmpty(game_diamond_num)) {
                ToastUtils.showShort(StringUtils.getString(R.string.game_diamond_tv_input_null));
                return;
            }


            List<String> list = new ArrayList<>();
            list.add(rules1);
            list.add(rules2);
            list.add(rules3);
            list.add(rules4);
            list.add(rules5);
            // Joins the rules in field order, e.g. a, b, c, d, e becomes "a,b,c,d,e". A comma
            // typed inside a rule adds an extra part when setGameInfo splits the text again.
            String content = TextUtils.join(",", list);
            // Dismiss runs before the callback. With mAutoDismiss true the listener cannot keep
            // the dialog open; setAutoDismiss(false) leaves closing to onSave.
            if (mAutoDismiss) {
                dismiss();
            }

            if (mListener != null) {
                mListener.onSave(getDialog(), content, game_diamond_num,lun_number);
            }
        }

        public Builder setAutoDismiss(boolean dismiss) {
            mAutoDismiss = dismiss;
            return this;
        }

        public Builder setGameInfo(String gameInfo) {
            // A null GameData or empty content leaves all six fields as they are.
            GameData gameData = FastJsonUtils.toObject(gameInfo, GameData.class);
            if(gameData!=null && !StringUtils.isEmpty(gameData.getContent())){
                // Expects at least five parts, one per rule field, and ignores parts after the
                // fifth. Java's split drops trailing empty parts, so "a,b,c,d," gives only four.
                List<String> list = Arrays.asList(gameData.getContent().split(","));
                content1.setText(list.get(0));
                content2.setText(list.get(1));
                content3.setText(list.get(2));
                content4.setText(list.get(3));
                content5.setText(list.get(4));
                game_diamond.setText(gameData.getPrice());
            }
            this.gameInfo = gameInfo;
            return this;
        }
          public Builder setLun_number(String lun_number) {
              // Only "1", "2" and "3" change the title. Any other value keeps the current title
              // but is still stored and later sent in onSave.
              if(StringUtils.equals("1",lun_number)){
                  title.setText(StringUtils.getString(R.string.frist_turn));
              }else if(StringUtils.equals("2",lun_number)){
                  title.setText(StringUtils.getString(R.string.second_turn));
              }else if(StringUtils.equals("3",lun_number)){
                  title.setText(StringUtils.getString(R.string.third_turn));
              }
            this.lun_number = lun_number;
            return this;
        }
    }

    public interface OnListener {
        /**
         * content is the comma-joined rules, price is the trimmed diamond text, and lun_number is
         * the value given to setLun_number.
         */
        void onSave(BaseDialog dialog, String content, String price, String lun_number);
    }
}
