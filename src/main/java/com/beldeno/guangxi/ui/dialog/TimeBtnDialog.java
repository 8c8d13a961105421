/*
 * Bottom-sliding dialog with year, month and day number pickers and cancel and confirm buttons.
 * The constructor sets the year range from its arguments and starts all three pickers on today. It
 * ties the day range to the chosen year and month through refreshDays, which reruns whenever the
 * year or month changes. Confirm reports the three picker values to the optional listener; cancel
 * only closes.
 */
package com.beldeno.guangxi.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.aop.SingleClick;

import java.util.Calendar;

/**
 * Date picker (year, month, day) that slides in from the bottom. The month reported is 1-based.
 */
public final class TimeBtnDialog {

    public interface OnListener {
        void onSelected(BaseDialog dialog, int year, int month, int day);
    }

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private final TextView mTitleView;
        private final NumberPicker mYearView;
        private final NumberPicker mMonthView;
        private final NumberPicker mDayView;
        private final TextView mCancelView;
        private final TextView mConfirmView;

        private OnListener mListener;

        public Builder(Context context, int startYear, int endYear) {
            super(context);
            setContentView(R.layout.dialog_time_btn);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            mTitleView = findViewById(R.id.tv_title);
            mYearView = findViewById(R.id.np_year);
            mMonthView = findViewById(R.id.np_month);
            mDayView = findViewById(R.id.np_day);
            mCancelView = findViewById(R.id.tv_cancel);
            mConfirmView = findViewById(R.id.tv_ui_confirm);

            // Starts on today, clamped to the year range.
            Calendar today = Calendar.getInstance();
            mYearView.setMinValue(startYear);
            mYearView.setMaxValue(endYear);
            mYearView.setValue(today.get(Calendar.YEAR));
            mMonthView.setMinValue(1);
            mMonthView.setMaxValue(12);
            // Calendar months run 0 to 11, so today's month is shifted into the picker's 1 to 12
            // range.
            mMonthView.setValue(today.get(Calendar.MONTH) + 1);
            mDayView.setMinValue(1);
            // The day maximum is set before the day value so that today's day fits the range,
            // because NumberPicker limits a value to its current minimum and maximum.
            refreshDays();
            mDayView.setValue(today.get(Calendar.DAY_OF_MONTH));

            // When the maximum drops below the shown day, NumberPicker lowers the day with it.
            // Example: day 31 is valid in a 31-day month, but switching to a 30-day month shows
            // 30.
            NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> refreshDays();
            mYearView.setOnValueChangedListener(listener);
            mMonthView.setOnValueChangedListener(listener);
            setOnClickListener(mCancelView, mConfirmView);
        }

        public Builder setTitle(String title) {
            mTitleView.setText(title);
            return this;
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /** The day range follows the chosen month and year (leap years included). */
        private void refreshDays() {
            Calendar calendar = Calendar.getInstance();
            // Clearing drops the current time fields. Day 1 keeps a lenient calendar from rolling
            // a late day such as 31 into the following month before the maximum is read. Example:
            // February gives 29 in a leap year and 28 in other years.
            calendar.clear();
            calendar.set(mYearView.getValue(), mMonthView.getValue() - 1, 1);
            mDayView.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            dismiss();
            // Dismisses before reporting; cancel and a missing listener end here without a
            // callback.
            if (view == mConfirmView && mListener != null) {
                mListener.onSelected(getDialog(), mYearView.getValue(), mMonthView.getValue(), mDayView.getValue());
            }
        }
    }
}
