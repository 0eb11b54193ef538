package com.ralvalin.logomakers.model;

/**
 * One text of a server poster: the text, its font and colour ("#RRGGBB"), and its place in design
 * coordinates of a 1080-wide poster.
 */
public class TextList {

    private String text;
    private String font_name;
    private String text_color;
    private float text_x_pos;
    private float text_y_pos;
    private float text_width;
    private float text_height;
    private float text_rotation;
    private int text_order;

    public String getText() {
        return text;
    }

    public String getFont_name() {
        return font_name;
    }

    public String getText_color() {
        return text_color;
    }

    public float getText_x_pos() {
        return text_x_pos;
    }

    public float getText_y_pos() {
        return text_y_pos;
    }

    public float getText_width() {
        return text_width;
    }

    public float getText_height() {
        return text_height;
    }

    public float getText_rotation() {
        return text_rotation;
    }

    public int getText_order() {
        return text_order;
    }
}
