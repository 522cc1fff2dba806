package com.quexin.pickmedialib.model;

/** Stand-in for the media picker's parameter: the type, how many, the request code. */
public class MediaPickerParameter {

    public String type = "image/*";
    public int max = 1;
    public int requestCode;

    public MediaPickerParameter image() {
        type = "image/*";
        return this;
    }

    public MediaPickerParameter video() {
        type = "video/*";
        return this;
    }

    public MediaPickerParameter audio() {
        type = "audio/*";
        return this;
    }

    public MediaPickerParameter max(int max) {
        this.max = max;
        return this;
    }

    public MediaPickerParameter requestCode(int requestCode) {
        this.requestCode = requestCode;
        return this;
    }
}
