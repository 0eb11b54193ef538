/*
 * Groups a list of PosterThumbFull entries with a gravity value, a text and a category id, all
 * fixed at construction because there are no setters.
 */
package com.ralvalin.logomakers.model;

import java.util.ArrayList;

public class PosterSnap {

    private int mGravity;
    private String mText;
    int cat_id;
    private ArrayList<PosterThumbFull> posterThumbFulls;

    /**
     * cat_id is the last parameter; the list reference is kept as passed, so its contents can
     * still change from outside.
     */
    public PosterSnap(int gravity, String text, ArrayList<PosterThumbFull> posterThumbFulls, int cat_id) {
        this.mGravity = gravity;
        this.mText = text;
        this.posterThumbFulls = posterThumbFulls;
        this.cat_id = cat_id;
    }

    public String getText() {
        return mText;
    }

    public int getGravity() {
        return mGravity;
    }

    public ArrayList<PosterThumbFull> getPosterThumbFulls() {
        return posterThumbFulls;
    }

    public int getCat_id() {
        return cat_id;
    }
}
