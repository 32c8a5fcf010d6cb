// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves.
// Written from this app's calls.
package com.github.chrisbanes.photoview;

/**
 * The zoom changed by scaleFactor around the focus point (view pixels).
 */
public interface OnScaleChangedListener {
    void onScaleChange(float scaleFactor, float focusX, float focusY);
}
