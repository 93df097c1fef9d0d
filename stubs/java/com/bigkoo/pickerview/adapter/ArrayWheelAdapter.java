// Stand-in for Android-PickerView 3.x (com.bigkoo.pickerview.adapter.ArrayWheelAdapter), written from
// the calls made in this app; not the library's code.
package com.bigkoo.pickerview.adapter;

import java.util.ArrayList;

/**
 * The items of a WheelView. Each item is shown as its toString(). length is the number of
 * characters the wheel keeps room for (its minimum width).
 */
public class ArrayWheelAdapter<T> {

    private final ArrayList<T> items;
    private final int length;

    public ArrayWheelAdapter(ArrayList<T> items, int length) {
        this.items = items == null ? new ArrayList<T>() : items;
        this.length = length;
    }

    public int getItemsCount() {
        return items.size();
    }

    public T getItem(int index) {
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }
        return null;
    }

    public int getMaxTextLength() {
        return length;
    }
}
