package com.ralvalin.logomakers.logomaker.create;

import java.io.Serializable;

/**
 * A thumbnail's image bytes, written to a file with Java serialization; MyFramesAdapter reads it
 * back and hands the bytes to Glide.
 */
public class BitmapDataObject implements Serializable {
    private static final long serialVersionUID = 1L;
    public byte[] imageByteArray;
}
