/*
 * Generic holder pairing a value with the sort letters it is grouped under, exposed through plain
 * getters and setters.
 */
package com.brinofen.doloton.views.fragment.Appraisal;

public class ApprasialItemEntity<T> {
    private String mSortLetters;
    private T mValue;

    public T getValue() {
        return mValue;
    }

    public void setValue(T value) {
        mValue = value;
    }

    public String getSortLetters() {
        return mSortLetters;
    }

    public void setSortLetters(String sortLetters) {
        mSortLetters = sortLetters;
    }
}
