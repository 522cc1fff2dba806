package com.quexin.pickmedialib.model;

import android.net.Uri;

/** Stand-in for the media picker's item: its file path, else its uri. */
public class MediaModel {

    private final String path;

    public MediaModel(Uri uri) {
        path = "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }

    public String getPath() {
        return path;
    }
}
