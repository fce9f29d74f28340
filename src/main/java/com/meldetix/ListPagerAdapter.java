/*
 * Base PagerAdapter that shows one page per ItemList entry. instantiateItem asks the subclass's
 * createPage for a view and adds it to the ViewPager, and destroyItem removes it and then calls
 * destroyPage. The page view itself is the key object that isViewFromObject compares.
 * getItemPosition always returns POSITION_NONE, so each notifyDataSetChanged makes the ViewPager
 * rebuild every page, and setItems swaps the backing list.
 */
package com.meldetix;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;

public abstract class ListPagerAdapter extends PagerAdapter {

    /**
     * Only lowered toward zero in getItemPosition and never raised in this class; while above
     * zero, each call takes one off.
     */
    protected int refreshCount = 0;

    protected Context context;

    protected LayoutInflater inflater;

    protected ItemList items = new ItemList();

    public ListPagerAdapter(Context context) {
        this.context = context;

        // The inflater comes from the application context, not from the context passed in.
        inflater = (LayoutInflater) QDWAPP.getAppContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
    }

    public ListPagerAdapter(Context context, ItemList items) {
        this.context = context;

        inflater = (LayoutInflater) QDWAPP.getAppContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Keeps the caller's list object itself, so later changes to it show in getCount after
        // notifyDataSetChanged.
        this.items = items;
    }

    @Override
    public int getCount() {

        // The page count is the list size, so an empty list shows no pages.
        return items.size();
    }

    @Override
    public int getItemPosition(Object object) {
        if (refreshCount > 0) {
            refreshCount--;
        }

        // POSITION_NONE marks every page as gone, so the pager destroys and recreates them all on
        // each data change.
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        // items.get throws IndexOutOfBoundsException for a position at or past items.size().
        View page = createPage(container, position, items.get(position));
        ((ViewPager) container).addView(page);

        // The returned view is also the key that isViewFromObject matches.
        return page;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
        // The view is removed first so the pager is cleared even when the list has shrunk;
        // destroyPage is skipped if the position no longer exists, e.g. position 3 once the list
        // holds only 3 items.
        if (items.size() == 0 || position >= items.size())
            return;

        destroyPage(container, position, items.get(position));
    }

    /**
     * Subclasses build the view for one item; instantiateItem adds it to the pager.
     */
    public abstract View createPage(View parent, int position, Object item);

    public abstract void destroyPage(View parent, int position, Object item);

    public void setItems(ItemList items) {
        this.items = items;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity check, because instantiateItem uses the page view itself as the key.
        return view == object;
    }
}
