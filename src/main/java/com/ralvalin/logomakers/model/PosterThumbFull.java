package com.ralvalin.logomakers.model;

/**
 * One poster of a category's poster_list. post_thumb is a path relative to the server's base URL.
 */
public class PosterThumbFull {

    private int post_id;
    private String post_thumb;

    public int getPost_id() {
        return post_id;
    }

    public String getPost_thumb() {
        return post_thumb;
    }
}
