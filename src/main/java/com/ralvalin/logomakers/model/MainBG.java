package com.ralvalin.logomakers.model;

import java.util.ArrayList;

/**
 * One background category of thumbnail_bg: its name and its images.
 */
public class MainBG {

    private String category_name;
    private ArrayList<BackgroundImage> category_list;

    public String getCategory_name() {
        return category_name;
    }

    public ArrayList<BackgroundImage> getCategory_list() {
        return category_list;
    }
}
