/*
 * Describes one group with an id, a thumbnail string, a name and its list of PosterThumbFull
 * entries, each read and replaced through accessors.
 */
package com.ralvalin.logomakers.model;

import java.util.ArrayList;

public class PosterDataList {

    private String sub_id;

    private String sub_thumb;
    private String sub_name;
    /**
     * Package-private, unlike the three String fields, so code in the same package can reach it
     * directly.
     */
    ArrayList<PosterThumbFull> poster_list;

    public String getSub_id() {
        return sub_id;
    }

    public void setSub_id(String sub_id) {
        this.sub_id = sub_id;
    }

    public String getSub_name() {
        return sub_name;
    }

    public void setSub_name(String sub_name) {
        this.sub_name = sub_name;
    }

    public ArrayList<PosterThumbFull> getPoster_list() {
        return poster_list;
    }

    public void setPoster_list(ArrayList<PosterThumbFull> poster_list) {
        this.poster_list = poster_list;
    }

    public String getSub_thumb() {
        return sub_thumb;
    }

    public void setSub_thumb(String sub_thumb) {
        this.sub_thumb = sub_thumb;
    }

    /**
     * Uses the labels cat_id, thumb_img and cat_name for sub_id, sub_thumb and sub_name, and
     * leaves poster_list out of the text.
     */
    @Override
    public String toString() {
        return "ClassPojo [cat_id = " + sub_id + ", thumb_img = " + sub_thumb + ", cat_name = " + sub_name + "]";
    }
}
