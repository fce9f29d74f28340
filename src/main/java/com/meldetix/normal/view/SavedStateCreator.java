package com.meldetix.normal.view;

import android.os.Parcel;
import android.support.v4.os.ParcelableCompatCreatorCallbacks;

class SavedStateCreator implements ParcelableCompatCreatorCallbacks<SavedState> {
    @Override
    public SavedState createFromParcel(Parcel in, ClassLoader loader) {
        return createSavedState(in, loader);
    }

    @Override
    public SavedState[] newArray(int size) {
        return newSavedStateArray(size);
    }

    public SavedState createSavedState(Parcel in, ClassLoader loader) {
        return new SavedState(in, loader);
    }

    public SavedState[] newSavedStateArray(int size) {
        return new SavedState[size];
    }
}
