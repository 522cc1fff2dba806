package com.quexin.pickmedialib.result;

import com.quexin.pickmedialib.model.MediaModel;

import java.util.List;

/** Stand-in for the media picker's result: the launch's request code and the picked items. */
public class MediaPickerResult {

    private final int requestCode;
    private final List<MediaModel> data;

    public MediaPickerResult(int requestCode, List<MediaModel> data) {
        this.requestCode = requestCode;
        this.data = data;
    }

    public boolean isPicker() {
        return !data.isEmpty();
    }

    public int getRequestCode() {
        return requestCode;
    }

    public List<MediaModel> getData() {
        return data;
    }
}
