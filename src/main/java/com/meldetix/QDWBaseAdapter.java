/*
 * Base list adapter over an ItemList: getView looks up the item at a position and hands it to the
 * subclass's bindView, which builds or reuses the row view.
 */
package com.meldetix;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

public abstract class QDWBaseAdapter extends BaseAdapter {

    protected LayoutInflater inflater;

    public Context context;

    private ItemList items = new ItemList();

    public QDWBaseAdapter(Context context) {
        this.context = context;
        // The inflater comes from the application context, not the one passed in, so
        // QDWAPP.onCreate must already have run.
        inflater = (LayoutInflater) QDWAPP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public QDWBaseAdapter(Context context, ItemList items) {
        this.context = context;
        this.items = items;
        inflater = (LayoutInflater) QDWAPP.getAppContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    public abstract View bindView(int position, View convertView, Object item);

    /**
     * Called by MeldeTixDetailListView before it reads the rows; nothing to do by default.
     */
    public void prepare() {
    }

    /**
     * Does not notify observers, so callers call notifyDataSetChanged afterwards; returns this for
     * chaining.
     */
    public QDWBaseAdapter setItems(ItemList items) {
        this.items = items;
        return this;
    }

    public List getItems(){
        return items;
    }

    @Override
    public int getCount() {
        // A null list, as set by setItems(null), counts as zero rows.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when it moves.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return bindView(position, convertView, getItem(position));
    }
}
