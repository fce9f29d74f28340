/*
 * Abstract adapter that supplies pages to a pager: every ViewGroup overload casts its container to
 * View and forwards to the View overload, so a subclass may override either form. Subclasses must
 * implement getCount and isViewFromObject and must override instantiateItem and destroyItem in one
 * of their forms, since the View versions throw. The remaining hooks do nothing or return
 * defaults: no saved state, and a page weight and width of 1.
 */
package com.meldetix.normal.view;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

/**
 * Base class providing the adapter to populate pages inside of a pager.
 * 
 */
public abstract class ViewPagerAdapter {

    /**
     * Return the number of views available.
     */
    public abstract int getCount();

    /** 
     * Forwards to {@link #startUpdate(View)}.
     * 
     * @param container The containing View which is displaying this adapter's 
     * page views. 
     */
    public void startUpdate(ViewGroup container) {
        // Forwarding keeps one place to override; a subclass overriding only the View version
        // still receives calls made with a ViewGroup.
        startUpdate((View)container);
    }

    public void startUpdate(View container) {
    }

    /**
     * Create the page for the given position.
     * 
     * @param container The containing View in which the page will be shown.
     * @param position The page position to be instantiated.
     * @return Returns an Object representing the new page.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        // If neither instantiateItem overload is overridden, this call reaches the View version
        // and throws UnsupportedOperationException.
        return instantiateItem((View)container, position);
    }

    public Object instantiateItem(View container, int position) {
        // Thrown as the default so a missing override fails at the first page creation instead of
        // returning no page.
        throw new UnsupportedOperationException(
                "Required method instantiateItem was not overridden");
    }
    /**
     * Remove a page for the given position.
     * 
     * @param container The containing View from which the page will be removed.
     * @param position The page position to be removed.
     * @param object The same object that was returned by
     * {@link #instantiateItem(ViewGroup, int)}.
     */
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Forwards like the other ViewGroup overloads; the position and object are passed on
        // unchanged.
        destroyItem((View)container, position, object);
    }

    /**
     * Remove a page for the given position.
     * 
     * @param container The containing View from which the page will be removed.
     * @param position The page position to be removed.
     * @param object The same object that was returned by
     * {@link #instantiateItem(View, int)}.
     */
    public void destroyItem(View container, int position, Object object) {
        // Same contract as instantiateItem: a subclass that creates pages must also remove them,
        // or the first removal throws UnsupportedOperationException.
        throw new UnsupportedOperationException("Required method destroyItem was not overridden");
    }

    /**
     * Forwards to {@link #setPrimaryItem(View, int, Object)}.
     * 
     * @param container The containing View.
     * @param position The page position that is now the primary.
     * @param object The same object that was returned by
     * {@link #instantiateItem(ViewGroup, int)}.
     */
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        // Forwards the container, position and object to the View overload, whose default ignores
        // them.
        setPrimaryItem((View)container, position, object);
    }

    /**
     * Called to inform the adapter of which item is currently considered to
     * be the "primary".
     * 
     * @param container The containing View.
     * @param position The page position that is now the primary.
     * @param object The same object that was returned by
     * {@link #instantiateItem(View, int)}.
     */
    public void setPrimaryItem(View container, int position, Object object) {
    }

    /**
     * Forwards to {@link #finishUpdate(View)}.
     * @param container The containing View which is displaying this adapter's
     * page views.
     */
    public void finishUpdate(ViewGroup container) {
        // Pairs with startUpdate; after forwarding, both do nothing by default.
        finishUpdate((View)container);
    }

    /**
     * Called when a change in the shown pages has been completed.
     * @param container The containing View which is displaying this adapter's
     * page views.
     */
    public void finishUpdate(View container) {
    }

    /**
     * Determines whether a page View is associated with a specific key object
     * as returned by {@link #instantiateItem(View, int)}.
     * 
     * @param view Page View to check for association with <code>object</code>
     * @param object Object to check for association with <code>view</code>
     * @return true if <code>view</code> is associated with the key object <code>object</code>
     */
    public abstract boolean isViewFromObject(View view, Object object);

    /**
     * Called when the containing view is being saved.
     * 
     * @return Returns a Parcelable depicting the current state of the
     * adapter, or null by default.
     */
    public Parcelable saveState() {
        // Returning null saves nothing, and restoreState ignores its input by default, so state is
        // kept across a restore only when both are overridden.
        return null;
    }

    /**
     * Called when the containing view is being restored.
     * 
     * @param state The state that had previously been returned by
     * {@link #saveState()}.
     * @param loader A ClassLoader that should be used to instantiate any restored
     * objects.
     */
    public void restoreState(Parcelable state, ClassLoader loader) {
    }
    
    /**
     * Return a weight of the page at the given position.
     *
     * @param position
     * @return 1 by default
     */
    public float getPageWeight(int position) {
        // Every position gets the same weight of 1 unless this is overridden.
        return 1.f;
    }
    
    /**
     * Return the width of the page at the given position.
     *
     * @param position
     * @return 1 by default
     */
    public float getPageWidth(int position) {
        // The width is a float factor, and 1 is returned for every position unless this is
        // overridden.
        return 1.f;
    }
}
