/*
 * Builds a confirmation dialog with cancel and confirm buttons for deleting the account. Both
 * buttons are routed to onClick, which always dismisses the dialog. If a listener is set, it then
 * reports which button was pressed, passing the dialog object.
 */
package com.beldeno.guangxi.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.hjq.base.BaseDialog;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.aop.SingleClick;

/**
 * Confirmation before the account is deleted (注销账号).
 */
public final class OutUserDialog {

    public interface OnListener {
        void onCompleted(BaseDialog dialog);
        void onCancel(BaseDialog dialog);
    }

    public static final class Builder
            extends BaseDialog.Builder<Builder> {

        private final TextView mCancelView;
        private final TextView mConfirmView;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_out_user);
            mCancelView = findViewById(R.id.tv_cancel);
            mConfirmView = findViewById(R.id.tv_ui_confirm);
            setOnClickListener(mCancelView, mConfirmView);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Both buttons close the dialog before the listener is told.
            dismiss();
            // Without a listener the dialog still closes; the click is just not reported.
            if (mListener == null) {
                return;
            }
            // Only these two views are registered for clicks, and each maps to one callback.
            if (view == mConfirmView) {
                mListener.onCompleted(getDialog());
            } else if (view == mCancelView) {
                mListener.onCancel(getDialog());
            }
        }
    }
}
