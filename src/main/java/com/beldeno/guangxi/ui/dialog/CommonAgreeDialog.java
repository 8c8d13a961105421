/*
 * Shows a full-screen agreement prompt with confirm and cancel buttons, where two bracketed titles
 * inside the content text become links that open the in-app browser. Views are looked up and wired
 * in onCreate, and the listener is read at tap time, so setOnDialogClickListener may be called at
 * any point before a button is tapped. Each button dismisses first and then notifies the listener,
 * if one is set. The Activity passed in is kept so that the link spans can start the browser from
 * it.
 */
package com.beldeno.guangxi.ui.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.hjq.shape.view.ShapeTextView;
import com.beldeno.guangxi.R;
import com.beldeno.guangxi.ui.activity.BrowserActivity;
import com.beldeno.guangxi.utils.ResUtils;

public class CommonAgreeDialog extends Dialog {
    private final static String TAG = "CommonAgreeDialog";
    Activity mActivity;

    private String mContent;
    private String mAppName;
    private ShapeTextView mBtConfirm;
    private TextView mTvCancel;
    private TextView mTvContent;

    private IDialogClickListener mDialogClickListener;

    public CommonAgreeDialog(@NonNull Activity context, String content, String appName) {
        // Uses the full-screen style; the content is only stored here and is applied to the text
        // view once onCreate runs.
        super(context, R.style.full_screen_dialog);//自定义的样式
        this.mContent = content;
        this.mAppName = appName;
        init(context);
    }


    /**
     * This constructor sets no content, so setAgreementContent returns at once and the layout's
     * own text stays.
     */
    public CommonAgreeDialog(@NonNull Activity context, int themeResId) {
        super(context, themeResId);
        init(context);
    }


    private void init(Activity context) {
        this.mActivity = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_splash);
        initWindow();
        mBtConfirm = findViewById(R.id.tv_authorization);
        mTvCancel = findViewById(R.id.tv_cancel);
        mTvContent = findViewById(R.id.tv_hint);
        // The back key and outside touches cannot close it, which leaves the two buttons as the
        // way the user dismisses it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mDialogClickListener != null) {
                    mDialogClickListener.onCancelClick();
                }
            }
        });

        mBtConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (mDialogClickListener != null) {
                    mDialogClickListener.onConfirmClick();
                }
            }
        });

        setAgreementContent();
    }

    private void setAgreementContent() {
        if(mContent == null){
            return;
        }
        try {
            String agreementUser = "《服务协议》";
            String agreementPrivacy = "《隐私政策》";
            SpannableStringBuilder builder = new SpannableStringBuilder(mContent);
            // indexOf finds only the first occurrence; for content "请阅读《服务协议》" it returns 3, so
            // the span covers [3, 9). If a title is missing, indexOf returns -1 and setSpan
            // throws. The catch then prints the trace before setText runs, so the text view keeps
            // its layout text.
            int agreementUserStart = mContent.indexOf(agreementUser);
            builder.setSpan(new TextClick("https://h5.portal.example/agreement/userService"), agreementUserStart,
                    agreementUserStart + agreementUser.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            int agreementPrivacyStart = mContent.indexOf(agreementPrivacy);
            builder.setSpan(new TextClick("https://h5.portal.example/agreement/privacy"), agreementPrivacyStart,
                    agreementPrivacyStart + agreementPrivacy.length(),
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            // LinkMovementMethod routes taps on the text view to each span's onClick; without it
            // the spans would be drawn but would not react.
            mTvContent.setMovementMethod(LinkMovementMethod.getInstance());
            mTvContent.setText(builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setOnDialogClickListener(IDialogClickListener listener) {
        this.mDialogClickListener = listener;
    }

    /**
     * 设置window属性
     */
    private void initWindow() {
        // Sets the width and height fields on the window's attributes object to fill the screen,
        // after setContentView has run.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
    }

    private class TextClick extends ClickableSpan {
        private String url;

        public TextClick() {
        }

        public TextClick(String url) {
            this.url = url;
        }

        @Override
        public void onClick(View view) {
            // A null or empty url, as the no-argument constructor leaves it, makes the tap do
            // nothing.
            if (!TextUtils.isEmpty(url)) {
                BrowserActivity.start(mActivity, url);
            }
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            // Because super is not called, only the link colour is applied and the default
            // underline is not set.
            if (ds != null) {
                ds.setColor(ResUtils.getColor(R.color.color_1A6CAF));
            }
        }


    }


    public interface IDialogClickListener {
        void onConfirmClick();

        void onCancelClick();
    }
}
