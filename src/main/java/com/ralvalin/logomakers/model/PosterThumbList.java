package com.ralvalin.logomakers.model;

/**
 * One poster of a category list. post_id and cat_id are numbers in text; post_thumb is a path
 * relative to the server's base URL.
 */
public class PosterThumbList {

    private String post_id;
    private String cat_id;
    private String post_thumb;

    public String getPost_id() {
        return post_id;
    }

    public String getCat_id() {
        return cat_id;
    }

    public String getPost_thumb() {
        return post_thumb;
    }
}
