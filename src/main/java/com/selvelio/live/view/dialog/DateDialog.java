/*
 * Shows a bottom-anchored date picker with three NumberPicker wheels and reports the picked year,
 * month and day to an OnListener. The constructor limits the year wheel to START_YEAR through the
 * current year and opens on January 1st of the year twenty years back. Changing the year or the
 * month calls updateDays, which works out how many days the day wheel offers. Either button
 * dismisses the dialog first and then calls the listener, if one is set; confirm passes the three
 * wheel values.
 */
package com.selvelio.live.view.dialog;

import android.view.Gravity;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.hjq.base.BaseDialog;
import com.selvelio.live.R;
import com.selvelio.live.base.MyDialogFragment;

import java.util.Calendar;

/**
 * 日期选择：年、月、日三列滚轮，月份和日期从 1 开始
 */
public final class DateDialog {

    /**
     * Lowest year on the year wheel, and also the floor for the default year when twenty years
     * back would fall below it.
     */
    public static final int START_YEAR = 1920;

    public static final class Builder
            extends MyDialogFragment.Builder<Builder>
            implements View.OnClickListener, NumberPicker.OnValueChangeListener {

        public OnListener mListener;
        public TextView mTitleView;
        public TextView mCancelView;
        public TextView mConfirmView;
        public NumberPicker mYearView;
        public NumberPicker mMonthView;
        public NumberPicker mDayView;

        public Builder(FragmentActivity activity) {
            super(activity);
            setContentView(R.layout.dialog_date);
            setAnimStyle(BaseDialog.AnimStyle.IOS);
            setGravity(Gravity.BOTTOM);

            mTitleView = findViewById(R.id.date_title);
            mCancelView = findViewById(R.id.date_cancel);
            mConfirmView = findViewById(R.id.date_confirm);
            mYearView = findViewById(R.id.date_year);
            mMonthView = findViewById(R.id.date_month);
            mDayView = findViewById(R.id.date_day);

            int thisYear = Calendar.getInstance().get(Calendar.YEAR);
            mYearView.setMinValue(START_YEAR);
            mYearView.setMaxValue(thisYear);
            // Opens on twenty years before the current year; Math.max only matters when the
            // current year is within twenty years of START_YEAR.
            mYearView.setValue(Math.max(START_YEAR, thisYear - 20));
            mYearView.setWrapSelectorWheel(false);
            mMonthView.setMinValue(1);
            mMonthView.setMaxValue(12);
            mMonthView.setValue(1);
            mDayView.setMinValue(1);
            // Must run after the year and month wheels are set, because it reads both to size the
            // day wheel; setValue below then puts the day back on 1.
            updateDays();
            mDayView.setValue(1);

            // Only year and month are observed, because the day range depends on them and not the
            // other way round.
            mYearView.setOnValueChangedListener(this);
            mMonthView.setOnValueChangedListener(this);
            mCancelView.setOnClickListener(this);
            mConfirmView.setOnClickListener(this);
        }

        public Builder setTitle(String title) {
            mTitleView.setText(title);
            return this;
        }

        public Builder setConfirm(String text) {
            mConfirmView.setText(text);
            return this;
        }

        public Builder setCancel(String text) {
            mCancelView.setText(text);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            updateDays();
        }

        /** Days of the chosen month (28-31); the chosen day is kept when it still exists. */
        private void updateDays() {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            // clear() drops the current time fields so only the year, the zero-based month and day
            // 1 are set; the picker's month is 1-based, hence the minus one.
            calendar.set(mYearView.getValue(), mMonthView.getValue() - 1, 1);
            // Example: February in a leap year gives 29, February in other years gives 28, and
            // April gives 30.
            int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            // The day is clamped before the range shrinks, so day 31 becomes 30 on moving to
            // April; Math.max keeps it at least 1.
            int day = Math.min(mDayView.getValue(), days);
            mDayView.setMaxValue(days);
            mDayView.setValue(Math.max(day, 1));
        }

        @Override
        public void onClick(View v) {
            // Both buttons dismiss before the listener runs; with no listener a click only closes
            // the dialog.
            dismiss();
            if (mListener == null) {
                return;
            }
            if (v == mConfirmView) {
                mListener.onSelected(getDialog(), mYearView.getValue(), mMonthView.getValue(), mDayView.getValue());
            } else {
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        /** month and day start at 1. */
        void onSelected(BaseDialog dialog, int year, int month, int day);

        void onCancel(BaseDialog dialog);
    }
}
