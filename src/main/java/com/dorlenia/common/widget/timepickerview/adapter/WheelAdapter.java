package com.dorlenia.common.widget.timepickerview.adapter;

/**
 * Supplies the items a wheel shows by index and maps an item back to its index.
 */
public interface WheelAdapter<T> {

    /**
     * Gets items count
     * @return the count of wheel items
     */
    int getItemsCount();

    /**
     * Gets a wheel item by index.
     *
     * @param index the item index
     * @return the wheel item
     */
    T getItem(int index);

    /**
     * Gets the index of the given item.
     *
     * @param o the item
     * @return the item index
     */
    int indexOf(T o);
}
