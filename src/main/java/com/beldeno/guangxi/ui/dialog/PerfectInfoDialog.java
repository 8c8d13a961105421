/*
 * Presents a titled, non-wrapping wheel picker with cancel and confirm buttons, and reports the
 * confirmed string and its index to an optional listener. The Builder inflates the layout and
 * styles the wheel in its constructor. Callers then chain setTitle, setList and setListener.
 * Either button closes the dialog before the listener is notified.
 */
package com.beldeno.guangxi.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.view.WheelView;
import com.hjq.base.BaseDialog;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.aop.SingleClick;

import java.util.ArrayList;
import java.util.List;

public final class PerfectInfoDialog {

    /**
     * The wheel and mOptionsItems must stay in step, because onClick turns the wheel's index back
     * into an entry of that list.
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private final WheelView wheelView;
        private final AppCompatTextView tvCancel;
        private final AppCompatTextView tvConfirm;
        private final TextView mTvTitle;


        private OnListener mListener;
        private List<String> mOptionsItems;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.education_dialog);
            wheelView = findViewById(R.id.wheel_view);
            tvCancel = findViewById(R.id.tv_cancel);
            tvConfirm = findViewById(R.id.tv_confirm);
            mTvTitle = findViewById(R.id.tv_title);
            setOnClickListener(tvCancel, tvConfirm);


            // Non-cyclic, so scrolling stops at the first and last entries instead of wrapping.
            wheelView.setCyclic(false);
            wheelView.setTextSize(20);
            wheelView.setLineSpacingMultiplier(2.0f);
            wheelView.setDividerType(WheelView.DividerType.FILL);
            
            // Starts empty so the field is never null before setList is called.
            mOptionsItems = new ArrayList<>();

        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setTitle(String str) {
            mTvTitle.setText(str);
            return this;
        }

        /**
         * Stores the caller's list reference, so the confirmed item comes from whatever that list
         * holds when the button is pressed.
         */
        public Builder setList(List<String> mlist) {
            mOptionsItems = mlist;
            wheelView.setAdapter(new ArrayWheelAdapter(mOptionsItems));
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View v) {
            if (v == tvCancel) {
                dismiss();
                if (mListener == null) {
                    return;
                }
                mListener.onCancel(getDialog());
            } else if (v == tvConfirm) {
                // Dismissing first closes the dialog even when no listener is set.
                dismiss();
                if (mListener == null) {
                    return;
                }
                // With items A, B, C and the wheel resting on index 1, the listener receives B and
                // 1.
                mListener.onCompleted(getDialog(), mOptionsItems.get(wheelView.getCurrentItem()), wheelView.getCurrentItem());
            }
        }
    }

    /**
     * onCancel has an empty default, so an implementation only has to supply onCompleted.
     */
    public interface OnListener<T> {

        /**
         * 点击回调
         *
         * @param dialog  对话框
         * @param item    选择条目
         * @param position    选择位置
         */
        void onCompleted(BaseDialog dialog, T item, int position);

        /**
         * 取消回调
         *
         * @param dialog 对话框
         */
        default void onCancel(BaseDialog dialog) {
        }
    }
}
