/* Stand-in for Android-PickerView's OptionsPickerView (library not served): a bottom dialog with two linked WheelViews. */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> {

    private final Dialog mDialog;
    private final WheelView mOptions1;
    private final WheelView mOptions2;
    private List<List<T>> mItems2 = new ArrayList<>();

    public OptionsPickerView(OptionsPickerBuilder builder) {
        // A plain Dialog at the bottom of the window stands in for the library's own inflated
        // picker layout, so only these text sizes and colors are applied.
        mDialog = new Dialog(builder.context);
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout bar = new LinearLayout(builder.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = addText(bar, "取消", builder.subCalSize, builder.cancelColor, 0);
        addText(bar, builder.titleText, builder.titleSize, 0xFF000000, 1).setGravity(Gravity.CENTER);
        TextView submit = addText(bar, "确定", builder.subCalSize, builder.submitColor, 0);

        LinearLayout wheels = new LinearLayout(builder.context);
        mOptions1 = new WheelView(builder.context, null);
        mOptions2 = new WheelView(builder.context, null);
        wheels.addView(mOptions1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        wheels.addView(mOptions2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        mOptions1.setOnValueChangedListener((picker, oldValue, newValue) -> showSecond(newValue));

        LinearLayout root = new LinearLayout(builder.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);
        root.addView(bar);
        root.addView(wheels);
        mDialog.setContentView(root);
        mDialog.getWindow().setGravity(Gravity.BOTTOM);
        mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        cancel.setOnClickListener(v -> mDialog.dismiss());
        submit.setOnClickListener(v -> {
            mDialog.dismiss();
            // options3 is always 0: this stub has no third wheel, while the library's setPicker
            // can also take a third list.
            builder.listener.onOptionsSelect(mOptions1.getCurrentItem(), mOptions2.getCurrentItem(), 0, v);
        });
    }

    private static TextView addText(LinearLayout parent, CharSequence text, int sizeSp, int color, float weight) {
        TextView view = new TextView(parent.getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        int padding = (int) (15 * parent.getResources().getDisplayMetrics().density);
        view.setPadding(padding, padding, padding, padding);
        parent.addView(view, new LinearLayout.LayoutParams(weight == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : 0, ViewGroup.LayoutParams.WRAP_CONTENT, weight));
        return view;
    }

    private void showSecond(int option1) {
        mOptions2.setAdapter(new ArrayWheelAdapter<>(option1 < mItems2.size() ? mItems2.get(option1) : new ArrayList<T>()));
    }

    /** Second column lists options2.get(i) for the item i chosen in the first. */
    public void setPicker(List<T> options1, List<List<T>> options2) {
        mItems2 = options2;
        mOptions1.setAdapter(new ArrayWheelAdapter<>(options1));
        showSecond(0);
    }

    public void show() {
        mDialog.show();
    }
}
