package com.ralvalin.logomakers.model;

import java.util.ArrayList;

/**
 * The poster thumbs of one category, in data.
 */
public class PosterThumb {

    private ArrayList<PosterThumbList> data;

    public ArrayList<PosterThumbList> getData() {
        return data;
    }
}
