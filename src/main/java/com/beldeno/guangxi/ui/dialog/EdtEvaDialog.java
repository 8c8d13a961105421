/*
 * Builds a cancelable dialog that slides in from the bottom, where the user types an evaluation
 * and then confirms or cancels. The builder inflates the layout and wires both buttons to one
 * click handler. The setters change the button labels and the prefilled text. The chosen outcome
 * reaches the caller only through the OnListener.
 */
package com.beldeno.guangxi.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseDialog;
import com.hjq.shape.view.ShapeEditText;
import com.hjq.toast.ToastUtils;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.aop.SingleClick;

public final class EdtEvaDialog {

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private ShapeEditText mEdtContent;
        /**
         * Confirm button; on click, its trimmed input is checked and then passed to onCompleted.
         */
        private final AppCompatTextView tvAuthorization;
        //取消
        private final AppCompatTextView tvCancel;

        //回调
        private OnListener mListener;

        public Builder(Context context) {
            super(context);

            setContentView(R.layout.dialog_eva);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setCancelable(true);

            mEdtContent = (ShapeEditText) findViewById(R.id.edt_content);
            tvAuthorization = (AppCompatTextView) findViewById(R.id.tv_authorization);
            tvCancel = (AppCompatTextView) findViewById(R.id.tv_cancel);
            // Only the two text buttons are routed to onClick.
            setOnClickListener(tvAuthorization, tvCancel);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setLeftContent(String content) {
            tvAuthorization.setText(content);
            return this;
        }

        public Builder setRightContent(String content) {
            tvCancel.setText(content);
            return this;
        }

        /**
         * Writes the argument into the input as real text, not as a hint, so confirming without
         * editing returns it as the result.
         */
        public Builder setHint(CharSequence hint){
            mEdtContent.setText(hint);
            return this;
        }


        @SingleClick
        @Override
        public void onClick(View view) {
            if (view == tvAuthorization) {
                // Input of only whitespace, e.g. "  ", trims to empty, so a toast is shown and the
                // dialog stays open.
                if(mEdtContent.getText().toString().trim().equals("")){
                    ToastUtils.show("请输入评价内容");
                    return;
                }
                // With no listener the click does nothing, so the dialog is not dismissed either.
                if (mListener == null) {
                    return;
                }
                // Dismisses before notifying, then passes the callback the dialog from getDialog
                // along with the trimmed text.
                dismiss();
                mListener.onCompleted(getDialog(),mEdtContent.getText().toString().trim());
            } else if (view == tvCancel) {
                if (mListener == null) {
                    return;
                }
                dismiss();
                mListener.onCancel(getDialog());
            }
        }
    }

    /**
     * Receives the outcome of either button; each method is called only after the dialog has been
     * dismissed.
     */
    public interface OnListener {

        /**
         * 点击取消
         */
        void onCancel(BaseDialog dialog);

        /**
         * 点击确认
         */
        void onCompleted(BaseDialog dialog,String data);

    }
}
