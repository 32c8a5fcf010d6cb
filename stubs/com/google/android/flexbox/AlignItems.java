// Stand-in for FlexboxLayout (com.google.android.flexbox), whose only served build needs AndroidX.
// Written from this app's calls.
package com.google.android.flexbox;

/**
 * The one value of this setting that the app uses (FlexboxLayoutManager lays out that way).
 */
public interface AlignItems {
    int STRETCH = 0;
}
