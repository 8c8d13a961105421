/*
 * Builds a dialog with a title, cancel and confirm buttons and two wheel views, and reports the
 * user's choice through OnListener. The Builder inflates the layout and binds its views in the
 * constructor, so the setters can be chained in any order before the dialog is shown. Dismissal
 * takes two paths: the buttons call the base dismiss directly, while any other dismiss goes
 * through the overridden method, which reports a cancel.
 */
package com.beldeno.guangxi.ui.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.contrarywind.view.WheelView;
import com.hjq.base.BaseDialog;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.aop.SingleClick;
import com.beldeno.guangxi.app.AppAdapter;
import com.beldeno.guangxi.manager.PickerLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class ApecializedDialog {
    /**
     * Extends the base builder, which supplies the setContentView, findViewById,
     * setOnClickListener and getDialog calls used below.
     */
    public static final class Builder
            extends BaseDialog.Builder<Builder>
            implements Runnable,
            PickerLayoutManager.OnPickerListener{
        private OnListener mListener;
        /**
         * Starts empty so the fields are not null before setList runs; setList replaces both with
         * the caller's lists as passed, without copying them.
         */
        private List<String> options1 = new ArrayList<>();
        private List<ArrayList<String>> options2 = new ArrayList<>();
        private final TextView mTvTitle;
        private final AppCompatTextView tvCancel;
        private final AppCompatTextView tvConfirm;
        private WheelView mOptions1;
        private WheelView mOptions2;

        public Builder(Context context) {
            super(context);
            setContentView(R.layout.dialog_apecialize);
            mOptions1 = findViewById(R.id.options1);
            mOptions2 = findViewById(R.id.options2);
            mTvTitle = findViewById(R.id.tv_title);
            tvCancel = findViewById(R.id.tv_cancel);
            tvConfirm = findViewById(R.id.tv_confirm);
            // Registers both buttons with this builder so that their taps arrive in onClick.
            setOnClickListener(tvCancel, tvConfirm);
        }

        public Builder setListener(OnListener listener) {
            mListener = listener;
            return this;
        }

        public Builder setTitle(String title){
            mTvTitle.setText(title);
            return this;
        }

        public Builder setList(List<String> options1, List<ArrayList<String>> options2){
            this.options1 = options1;
            this.options2 = options2;
            return this;
        }

        @SingleClick
        @Override
        public void onClick(View view) {
            // Cancel calls super.dismiss() so the overridden dismiss below does not fire, and the
            // listener then gets exactly one onCancel with the dialog.
            if (view == tvCancel) {
                super.dismiss();
                if (mListener == null) {
                    return;
                }
                mListener.onCancel(getDialog());
            } else if (view == tvConfirm) {
                super.dismiss();
                if (mListener == null) {
                    return;
                }

            }
        }

        @Override
        public void run() {


        }

        @Override
        public void onPicked(RecyclerView helperRecyclerView, int position) {
        }

        /**
         * A dismissal from outside the buttons reports onCancel when a listener is set. The
         * buttons in onClick bypass it, so cancel reports once and confirm reports no cancel.
         */
        @Override
        public void dismiss() {
            super.dismiss();
            if (mListener != null) {
                mListener.onCancel(getDialog());
            }
        }


        /**
         * Adapter that shows each string of its list in one picker_item row.
         */
        private static final class PickerAdapter extends AppAdapter<String> {
            private PickerAdapter(Context context) {
                super(context);
            }

            @NonNull
            @Override
            public PickerAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent,
                                                               int viewType) {
                return new PickerAdapter.ViewHolder();
            }

            /**
             * Inflates the row layout through the base ViewHolder constructor and keeps the text
             * view found in it.
             */
            private final class ViewHolder extends AppAdapter<?>.ViewHolder {
                private final TextView mPickerView;

                ViewHolder() {
                    super(R.layout.picker_item);
                    mPickerView = findViewById(R.id.tv_picker_name);
                }

                @Override
                public void onBindView(int position) {
                    // Looks the string up by position each time a row is bound or rebound.
                    mPickerView.setText(getItem(position));
                }
            }
        }
    }

    /**
     * Callback for the dialog's outcome; onCancel has an empty default, so an implementer only has
     * to supply onCompleted.
     */
    public interface OnListener<T> {

        /**
         * 选择完毕
         */
        void onCompleted(BaseDialog dialog, int id1, int id2, int id3);

        /**
         * 点击取消
         */
        default void onCancel(BaseDialog dialog) {}
    }

}
