/*
 * Builds a bottom-sliding, cancelable two-button dialog from the dialog_authorization layout, with
 * a hint text and left and right button captions set through chained setters. The constructor
 * finds the three text views and registers the two buttons with the builder's click handling,
 * which then routes taps to onClick. Each tap on either button dismisses the dialog and forwards
 * the dialog to the matching OnListener callback, but only once a listener has been set.
 */
package com.beldeno.guangxi.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseDialog;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.aop.SingleClick;

public final class CommonUseDialog {

    /**
     * Callbacks for the two buttons: onCompleted for the left one, onCancel for the right one,
     * each given the dialog that was just dismissed.
     */
    public interface OnListener {
        void onCompleted(BaseDialog dialog);
        void onCancel(BaseDialog dialog);
    }

    public static final class Builder
            extends BaseDialog.Builder<Builder> {


        private final AppCompatTextView tvHint;
        private final AppCompatTextView tvAuthorization;
        private final AppCompatTextView tvCancel;

        private OnListener mListener;

        public Builder(Context context) {
            super(context);

            //获取、设置布局
            setContentView(R.layout.dialog_authorization);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            setCancelable(true);
            tvHint = findViewById(R.id.tv_hint);
            tvAuthorization = findViewById(R.id.tv_authorization);
            tvCancel = findViewById(R.id.tv_cancel);
            // Only these two views get clicks; tapping the hint reaches no handler.
            setOnClickListener(tvAuthorization,tvCancel);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * The left caption goes on the authorization button, whose tap calls onCompleted.
         */
        public Builder setLeftContent(String content) {
            tvAuthorization.setText(content);
            return this;
        }

        /**
         * The right caption goes on the cancel button, whose tap calls onCancel.
         */
        public Builder setRightContent(String content) {
            tvCancel.setText(content);
            return this;
        }
        public Builder setHint(CharSequence hint) {
            tvHint.setText(hint);
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            if (view == tvAuthorization) {
                // Without a listener the tap returns before dismiss, so the dialog stays open.
                if (mListener == null) {
                    return;
                }
                // The dialog is dismissed before the callback runs, so the listener gets an
                // already-closed dialog.
                dismiss();
                mListener.onCompleted(getDialog());
            }else if (view == tvCancel) {
                if (mListener == null) {
                    return;
                }
                dismiss();
                mListener.onCancel(getDialog());
            }
        }
    }
}
