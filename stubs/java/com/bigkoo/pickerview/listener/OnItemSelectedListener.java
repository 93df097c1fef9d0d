// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.listener.OnItemSelectedListener),
// written from the calls made in this app; not the library's code.
package com.bigkoo.pickerview.listener;

/**
 * Called with the index of the item a WheelView settles on after the user scrolls or taps it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
