// Stand-in for Android-PickerView's WheelView (com.contrarywind, not served by the registry here): told which item stopped under the lines.
package com.contrarywind.listener;

public interface OnItemSelectedListener {

    void onItemSelected(int index);
}
