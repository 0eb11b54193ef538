package com.ralvalin.logomakers.model;

/**
 * A poster category's thumbnail URL.
 */
public class PosterCategory {

    private String thumbURL;

    public String getThumbURL() {
        return thumbURL;
    }
}
