/* Stand-in for the TitleBar library's TitleBar (library not served): back text, centred title (android:title), right text (android:summary). */
package com.hjq.bar;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Reads the title from android:title and the right text from android:summary, with fixed text on
 * the left; the library's TitleBar has title attributes of its own and shows a back icon.
 */
public class TitleBar extends FrameLayout {

    private final TextView mLeftView;
    private final TextView mTitleView;
    private final TextView mRightView;

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Sorted ascending: title < summary.
        TypedArray array = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.title, android.R.attr.summary});
        CharSequence title = array.getText(0);
        CharSequence right = array.getText(1);
        array.recycle();

        setMinimumHeight((int) (48 * getResources().getDisplayMetrics().density));
        mLeftView = addText("‹ 返回", Gravity.START | Gravity.CENTER_VERTICAL);
        mTitleView = addText(title, Gravity.CENTER);
        mTitleView.setTextSize(17);
        mRightView = addText(right, Gravity.END | Gravity.CENTER_VERTICAL);
        mRightView.setVisibility(right == null ? GONE : VISIBLE);
    }

    private TextView addText(CharSequence text, int gravity) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextSize(15);
        view.setTextColor(0xFF262626);
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        view.setPadding(padding, 0, padding, 0);
        view.setGravity(Gravity.CENTER_VERTICAL);
        addView(view, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, gravity));
        return view;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }

    public void setOnTitleBarListener(OnTitleBarListener listener) {
        mLeftView.setOnClickListener(listener::onLeftClick);
        mTitleView.setOnClickListener(listener::onTitleClick);
        mRightView.setOnClickListener(listener::onRightClick);
    }
}
