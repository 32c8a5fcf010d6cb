// Stand-in for SimpleCropView (com.isseiaoki.simplecropview), which no registry serves.
// Written from this app's calls.
package com.isseiaoki.simplecropview.callback;

import android.net.Uri;

public interface SaveCallback {
    void onSuccess(Uri uri);

    void onError(Throwable e);
}
