package com.ralvalin.logomakers.model;

/**
 * The key the server hands out for the background calls.
 */
public class PosterKey {

    private String key;

    public String getKey() {
        return key;
    }
}
