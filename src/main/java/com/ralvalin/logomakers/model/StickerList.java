package com.ralvalin.logomakers.model;

/**
 * One sticker of a server poster: its absolute image URL and its place in design coordinates of a
 * 1080-wide poster.
 */
public class StickerList {

    private String st_image;
    private float st_x_pos;
    private float st_y_pos;
    private float st_width;
    private float st_height;
    private float st_rotation;
    private int st_order;

    public String getSt_image() {
        return st_image;
    }

    public float getSt_x_pos() {
        return st_x_pos;
    }

    public float getSt_y_pos() {
        return st_y_pos;
    }

    public float getSt_width() {
        return st_width;
    }

    public float getSt_height() {
        return st_height;
    }

    public float getSt_rotation() {
        return st_rotation;
    }

    public int getSt_order() {
        return st_order;
    }
}
