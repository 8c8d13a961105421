/*
 * Builds a non-cancelable prompt that slides in from the bottom, with a hint text and two buttons
 * whose labels the caller sets. Taps on the buttons reach onClick, which dismisses the dialog and
 * then reports onCompleted for the authorization button or onCancel for the other, passing the
 * dialog to the listener.
 */
package com.beldeno.guangxi.ui.dialog;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.hjq.base.BaseDialog;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.aop.SingleClick;

public class CommonStudyDialog {
    public static final class Builder
            extends BaseDialog.Builder<Builder>{
        private OnListener mListener;
        private final AppCompatTextView tvHint;
        private final AppCompatTextView tvAuthorization;
        private final AppCompatTextView tvCancel;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_study);
            setAnimStyle(BaseDialog.ANIM_BOTTOM);
            // The back key cannot close it, so the two buttons are the way out.
            setCancelable(false);
            tvHint = findViewById(R.id.tv_hint);
            tvAuthorization = findViewById(R.id.tv_authorization);
            tvCancel = findViewById(R.id.tv_cancel);
            setOnClickListener(tvAuthorization,tvCancel);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        /**
         * Relabels the authorization button; setRightContent relabels the cancel button.
         */
        public Builder setLeftContent(String content){
            tvAuthorization.setText(content);
            return this;
        }
        public Builder setRightContent(String content){
            tvCancel.setText(content);
            return this;
        }
        /**
         * Takes a CharSequence so that styled or spanned text can be shown as the hint.
         */
        public Builder setHint(CharSequence charSequence){
            tvHint.setText(charSequence);
            return this;
        }
        @SingleClick
        @Override
        public void onClick(View view) {
            if (view == tvAuthorization) {
                // Without a listener the tap returns before dismiss, so the dialog stays open; the
                // cancel branch behaves the same way.
                if (mListener == null) {
                    return;
                }
                dismiss();
                mListener.onCompleted(getDialog());
            } else if (view == tvCancel) {
                if (mListener == null) {
                    return;
                }
                dismiss();
                mListener.onCancel(getDialog());
            }
        }
    }

    public interface OnListener {

        /**
         * 选择完毕
         */
        void onCompleted(BaseDialog dialog);

        /**
         * 点击取消
         */
        void onCancel(BaseDialog dialog);
    }


}
