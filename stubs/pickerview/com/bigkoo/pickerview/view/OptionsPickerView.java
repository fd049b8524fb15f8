// Stand-in for Android-PickerView 4.1.x: a two-level linked options picker (the second wheel lists the children of
// the first wheel's item) with cancel/submit; submit hands the chosen indexes to OnOptionsSelectListener.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheel1;
    private final WheelView wheel2;
    private List<List<T>> options2Items;

    public OptionsPickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        initViews();
        WheelView[] wheels = createDefaultLayout(2, v -> {
            clickView = v;
            returnData();
            dismiss();
        });
        wheel1 = wheels[0];
        wheel2 = wheels[1];
        styleWheel(wheel1);
        styleWheel(wheel2);
        wheel1.setOnItemSelectedListener(this::showOptions2);
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items) {
        this.options2Items = options2Items;
        wheel1.setAdapter(new ArrayWheelAdapter<>(options1Items));
        wheel1.setCurrentItem(0);
        showOptions2(0);
    }

    private void showOptions2(int option1) {
        List<T> items = options2Items != null && option1 >= 0 && option1 < options2Items.size()
                ? options2Items.get(option1) : new ArrayList<T>();
        wheel2.setAdapter(new ArrayWheelAdapter<>(items));
        // This stub always moves the second wheel back to its first item when the first wheel
        // changes, whereas the library by default keeps the second index, capped to the new list's
        // last item.
        wheel2.setCurrentItem(0);
    }

    public void returnData() {
        if (mPickerOptions.optionsSelectListener != null) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel1.getCurrentItem(), wheel2.getCurrentItem(), 0, clickView);
        }
    }
}
