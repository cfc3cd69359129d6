package com.renredex.imagepicker.bean;

/**
 * A picked image: the path of its file on the device.
 */
public class ImageItem {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
