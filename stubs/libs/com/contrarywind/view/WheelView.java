/* Stand-in for WheelView of Android-PickerView (library not served): an android.widget.NumberPicker showing an adapter's items. */
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

/**
 * Unlike the library's WheelView, which is a View that draws its own wheel, this is a
 * NumberPicker, so tests can drive it with setValue.
 */
public class WheelView extends NumberPicker {

    public enum DividerType { FILL }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
    }

    public void setCyclic(boolean cyclic) {
        setWrapSelectorWheel(cyclic);
    }

    /** Size in sp. */
    @Override
    public void setTextSize(float size) {
        super.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
    }

    /** Row height is NumberPicker's own. */
    public void setLineSpacingMultiplier(float multiplier) {}

    /** NumberPicker's dividers already span the full width. */
    public void setDividerType(DividerType type) {}

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        int count = adapter.getItemsCount();
        String[] values = new String[Math.max(count, 1)];
        values[0] = "";
        for (int i = 0; i < count; i++) {
            values[i] = String.valueOf(adapter.getItem(i));
        }
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(values.length - 1);
        setDisplayedValues(values);
        setValue(0);
    }

    public int getCurrentItem() {
        return getValue();
    }
}
