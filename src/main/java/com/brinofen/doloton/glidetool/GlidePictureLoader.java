/*
 * Once register is called, Glide asks Factory for a loader. For each GlidePicture, buildLoadData
 * keys the load by the model and creates a Fetcher for its path. Fetcher.loadData reads the whole
 * file or HTTP body into memory and decrypts it with AesEcbHandler.decode. It then reports either
 * the plain bytes as a stream or the failure through the callback. The path prefix decides whether
 * the picture is fetched from the network or from a file, and also which DataSource is reported.
 */
package com.brinofen.doloton.glidetool;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.brinofen.doloton.utils.AesEcbHandler;
import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;
import com.bumptech.glide.signature.ObjectKey;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Lets Glide load a GlidePicture: it reads the encrypted bytes from the file or the URL, decrypts
 * them with AesEcbHandler and hands Glide the picture's own bytes to decode.
 */
public class GlidePictureLoader implements ModelLoader<GlidePicture, InputStream> {
    /**
     * Ten seconds, applied to both connecting and reading.
     */
    private static final int TIMEOUT_MS = 10000;

    /**
     * Adds this loader to Glide's registry; DolotonApplication calls it once at start.
     */
    public static void register(Context context) {
        // append adds this loader after any loader already registered for the same model and data
        // classes.
        Glide.get(context).getRegistry().append(GlidePicture.class, InputStream.class, new Factory());
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(@NonNull GlidePicture model, int width, int height, @NonNull Options options) {
        // ObjectKey relies on GlidePicture's equals and hashCode, so equal paths share cache
        // entries; the fetcher receives only the path.
        return new LoadData<>(new ObjectKey(model), new Fetcher(model.getPath()));
    }

    @Override
    public boolean handles(@NonNull GlidePicture model) {
        // A null path is declined here because Fetcher calls startsWith on it.
        return model.getPath() != null;
    }

    public static class Factory implements ModelLoaderFactory<GlidePicture, InputStream> {
        @NonNull
        @Override
        public ModelLoader<GlidePicture, InputStream> build(@NonNull MultiModelLoaderFactory multiFactory) {
            // A new loader for each call; the loader keeps no state.
            return new GlidePictureLoader();
        }

        @Override
        public void teardown() {
        }
    }

    private static class Fetcher implements DataFetcher<InputStream> {
        private final String path;

        Fetcher(String path) {
            this.path = path;
        }

        private boolean isRemote() {
            return path.startsWith("http://") || path.startsWith("https://");
        }

        @Override
        public void loadData(@NonNull Priority priority, @NonNull DataCallback<? super InputStream> callback) {
            try {
                byte[] encrypted;
                if (isRemote()) {
                    HttpURLConnection connection = (HttpURLConnection) new URL(path).openConnection();
                    connection.setConnectTimeout(TIMEOUT_MS);
                    connection.setReadTimeout(TIMEOUT_MS);
                    try {
                        // Any status other than 200, including redirects and 204, becomes an
                        // IOException that reaches onLoadFailed.
                        if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
                        }
                        try (InputStream in = connection.getInputStream()) {
                            encrypted = readAll(in);
                        }
                    } finally {
                        // In finally, so the connection is released even when the status check or
                        // the read throws.
                        connection.disconnect();
                    }
                } else {
                    try (InputStream in = new FileInputStream(path)) {
                        encrypted = readAll(in);
                    }
                }
                // The whole body is decrypted at once, so the encrypted and plain copies are both
                // held in memory; null means decryption failed.
                byte[] picture = AesEcbHandler.decode(encrypted);
                if (picture == null) {
                    throw new IOException("Cannot decrypt " + path);
                }
                // The picture is wrapped in an in-memory stream, so nothing is left to close in
                // cleanup.
                callback.onDataReady(new ByteArrayInputStream(picture));
            } catch (Exception e) {
                // A failure in opening, the status check, reading or decryption all end in this
                // one onLoadFailed call.
                callback.onLoadFailed(e);
            }
        }

        private static byte[] readAll(InputStream in) throws IOException {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // Reads in 8 KB chunks: a 20000-byte file takes reads of 8192, 8192 and 3616 bytes
            // before read returns -1.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        }

        @Override
        public void cleanup() {
            // Everything is read and closed in loadData.
        }

        @Override
        public void cancel() {
            // A running read is short; it is left to finish.
        }

        @NonNull
        @Override
        public Class<InputStream> getDataClass() {
            return InputStream.class;
        }

        @NonNull
        @Override
        public DataSource getDataSource() {
            // Uses the same prefix test as loadData, so Glide sees REMOTE for URLs and LOCAL for
            // files when it chooses what to cache.
            return isRemote() ? DataSource.REMOTE : DataSource.LOCAL;
        }
    }
}
