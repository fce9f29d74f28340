/*
 * WheelAdapter over an ItemList. getItem fetches an entry through the bounds-checked getItemAt and
 * passes it to the subclass's formatItem, which gets null for an out-of-range index. A stored
 * selected index is read back by getSelectedItem with no bounds check.
 */
package com.meldetix;

import com.meldetix.wheelview.WheelAdapter;

public abstract class WheelListAdapter implements WheelAdapter {

    private ItemList items;

    private int selectedIndex;

    public WheelListAdapter(ItemList items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {

        return items.size();
    }

    @Override
    public String getItem(int index) {

        return formatItem(getItemAt(index));
    }

    public abstract String formatItem(Object item);

    @Override
    public int getMaxTextLength() {

        return 5;
    }

    public Object getItemAt(int index) {

        return index >= 0 && index < getItemsCount() ? items.get(index) : null;
    }

    public Object getSelectedItem() {
        return items.get(selectedIndex);
    }

    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
    }

}
