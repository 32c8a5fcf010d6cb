/*
 * Serves registered image files as a content provider. add stores a file in a static list shared
 * by all instances and returns a MediaStore images Uri whose id is the file's 1-based position;
 * query describes that file in one row and openFile opens it read-only. add and file synchronize
 * on the class. insert returns null, and delete and update report zero rows.
 */
package com.brinofen.doloton.host;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.List;

/**
 * The device's media store, as far as the device's picker hands images to the app: each picked
 * image is a content://media Uri whose row gives the file's path (the DATA column) and whose
 * content is the file.
 */
public class DeviceMediaStore extends ContentProvider {
    private static final List<File> IMAGES = new ArrayList<>();

    static synchronized Uri add(File file) {
        IMAGES.add(file);
        // The id is the list size after adding, so the first file gets id 1 and the second id 2;
        // nothing removes files, so ids never repeat.
        return ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGES.size());
    }

    private static synchronized File file(Uri uri) {
        // Undoes add's numbering, so id 1 is index 0; an id never handed out by add throws
        // IndexOutOfBoundsException.
        return IMAGES.get((int) ContentUris.parseId(uri) - 1);
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
        // The projection, selection and sort order are ignored; every query returns these four
        // columns, with the MIME type fixed to image/jpeg.
        MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.MIME_TYPE});
        File file = file(uri);
        cursor.addRow(new Object[]{ContentUris.parseId(uri), file.getPath(), file.getName(), "image/jpeg"});
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return ParcelFileDescriptor.open(file(uri), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        return "image/jpeg";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
