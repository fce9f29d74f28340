/*
 * ArrayList subclass with an empty constructor and one that copies another ItemList's elements;
 * isEmpty is overridden to test size() == 0.
 */
package com.meldetix;

import java.util.ArrayList;

public class ItemList<T> extends ArrayList<T> {

    public ItemList() {

    }

    public ItemList(ItemList<T> items) {
        super(items);
    }

    @Override
    public boolean isEmpty() {
        return (size() == 0);
    }

}
