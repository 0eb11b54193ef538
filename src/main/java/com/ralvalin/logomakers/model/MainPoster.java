/*
 * Bundles one poster: an int id, a background image string and the lists of stickers and texts on
 * it, all set in the constructor and replaceable through setters.
 */
package com.ralvalin.logomakers.model;

import java.util.ArrayList;

public class MainPoster {
    /**
     * The fields are package-private, so classes in this package can read and write them without
     * the accessors.
     */
    int id;

    String bgImage;

    ArrayList<StickerList> stickerLists;
    ArrayList<TextList> textLists;

    /**
     * Keeps the given list references as passed, and accepts nulls; later changes the caller makes
     * to those lists show up here.
     */
    public MainPoster(int id, String bgImage, ArrayList<StickerList> stickerLists, ArrayList<TextList> textLists) {
        this.id = id;
        this.bgImage = bgImage;
        this.stickerLists = stickerLists;
        this.textLists = textLists;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBgImage() {
        return bgImage;
    }

    public void setBgImage(String bgImage) {
        this.bgImage = bgImage;
    }

    public ArrayList<StickerList> getStickerLists() {
        return stickerLists;
    }

    public void setStickerLists(ArrayList<StickerList> stickerLists) {
        this.stickerLists = stickerLists;
    }

    public ArrayList<TextList> getTextLists() {
        return textLists;
    }

    public void setTextLists(ArrayList<TextList> textLists) {
        this.textLists = textLists;
    }
}
