// Stand-in for PhotoView (com.github.chrisbanes.photoview), which no registry serves.
// Written from this app's calls.
package com.github.chrisbanes.photoview;

import android.widget.ImageView;

/**
 * A single tap on the shown image; x and y are the tap's place in it, from 0 to 1.
 */
public interface OnPhotoTapListener {
    void onPhotoTap(ImageView view, float x, float y);
}
