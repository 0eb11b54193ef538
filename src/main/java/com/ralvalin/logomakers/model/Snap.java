/*
 * Pairs a gravity value and a text with a list of BackgroundImage entries; all three are set once
 * in the constructor and exposed only through getters.
 */
package com.ralvalin.logomakers.model;

import java.util.ArrayList;

public class Snap {

    private int mGravity;
    private String mText;
    private ArrayList<BackgroundImage> backgroundImages;

    public Snap(int gravity, String text, ArrayList<BackgroundImage> backgroundImages) {
        this.mGravity = gravity;
        this.mText = text;
        this.backgroundImages = backgroundImages;
    }

    public String getText() {
        return mText;
    }

    public int getGravity() {
        return mGravity;
    }

    /**
     * Returns the constructor's list itself, so callers can still add or remove images even though
     * Snap offers no setter.
     */
    public ArrayList<BackgroundImage> getBackgroundImages() {
        return backgroundImages;
    }
}
