package com.brinofen.doloton.matisse;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.brinofen.doloton.matisse.engine.impl.GlideEngine;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Image picker built on the device's own picker:
 * Matisse.from(activity).choose(MimeType.ofImage()).maxSelectable(n)...forResult(requestCode)
 * starts an ACTION_PICK intent over the media store's images for a result, asking for several
 * images when n &gt; 1; in onActivityResult, obtainResult(data) gives the chosen images' Uris.
 */
public final class Matisse {
    private final Activity activity;
    private Set<MimeType> mimeTypes;
    private int maxSelectable = 1;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * The chosen images' content Uris, in the order the picker gave them; empty when there is
     * none.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> uris = new ArrayList<>();
        if (data == null) {
            return uris;
        }
        // Several images come in the clip data; one image may come as the data Uri only.
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        return uris;
    }

    public Matisse choose(Set<MimeType> mimeTypes) {
        this.mimeTypes = mimeTypes;
        return this;
    }

    /**
     * The device's picker shows no selection numbers; kept for the callers' chain.
     */
    public Matisse countable(boolean countable) {
        return this;
    }

    public Matisse maxSelectable(int maxSelectable) {
        this.maxSelectable = maxSelectable;
        return this;
    }

    /**
     * The device's picker keeps its own orientation; kept for the callers' chain.
     */
    public Matisse restrictOrientation(int orientation) {
        return this;
    }

    /**
     * The device's picker sizes its own thumbnails; kept for the callers' chain.
     */
    public Matisse thumbnailScale(float scale) {
        return this;
    }

    /**
     * The device's picker loads its own thumbnails; kept for the callers' chain.
     */
    public Matisse imageEngine(GlideEngine engine) {
        return this;
    }

    public void forResult(int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (mimeTypes != null) {
            String[] types = new String[mimeTypes.size()];
            int i = 0;
            for (MimeType type : mimeTypes) {
                types[i++] = type.toString();
            }
            intent.putExtra(Intent.EXTRA_MIME_TYPES, types);
        }
        if (maxSelectable > 1) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
