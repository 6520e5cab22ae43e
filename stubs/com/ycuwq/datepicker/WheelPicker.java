// Stand-in for com.ycuwq.datepicker.WheelPicker: the platform NumberPicker over a list.
package com.ycuwq.datepicker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.List;

public class WheelPicker<T> extends NumberPicker {
    private List<T> dataList;
    private OnWheelChangeListener<T> onWheelChangeListener;

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnValueChangedListener((picker, oldVal, newVal) -> onSelected(newVal));
    }

    public void setDataList(List<T> dataList) {
        this.dataList = dataList;
        setMaxValue(dataList.size() - 1);
        setDisplayedValues(dataList.stream().map(String::valueOf).toArray(String[]::new));
    }

    /** Moves the wheel and tells the listener, as a scroll does. */
    public void setCurrentPosition(int position, boolean smoothScroll) {
        // smoothScroll is ignored here, so the wheel jumps at once, whereas the library animates
        // the scroll when it is true.
        setValue(position);
        onSelected(position);
    }

    public void setOnWheelChangeListener(OnWheelChangeListener<T> onWheelChangeListener) {
        this.onWheelChangeListener = onWheelChangeListener;
    }

    private void onSelected(int position) {
        if (onWheelChangeListener != null) {
            onWheelChangeListener.onWheelSelected(dataList.get(position), position);
        }
    }

    public interface OnWheelChangeListener<T> {
        void onWheelSelected(T item, int position);
    }
}
