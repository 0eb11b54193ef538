package com.ralvalin.logomakers.model;

/**
 * One poster category of the server, by name.
 */
public class PosterData {

    private String cat_name;

    public String getCat_name() {
        return cat_name;
    }
}
