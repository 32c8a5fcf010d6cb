package com.brinofen.doloton.glidetool;

import android.support.annotation.NonNull;

/**
 * A Glide model for an AES-encrypted picture: the absolute path of a downloaded file, or the http
 * URL it is served from. GlidePictureLoader reads and decrypts it, so
 * Glide.with(ctx).load(new GlidePicture(path)).into(imageView) shows the picture itself.
 */
public class GlidePicture {
    private final String path;

    public GlidePicture(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * Equal paths are the same picture for Glide's caches.
     */
    @Override
    public boolean equals(Object o) {
        return o instanceof GlidePicture && path.equals(((GlidePicture) o).path);
    }

    @Override
    public int hashCode() {
        return path.hashCode();
    }

    /**
     * Glide builds the disk cache key from this text.
     */
    @NonNull
    @Override
    public String toString() {
        return "GlidePicture:" + path;
    }
}
