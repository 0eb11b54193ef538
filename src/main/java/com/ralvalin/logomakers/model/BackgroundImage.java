package com.ralvalin.logomakers.model;

/**
 * One background: the absolute URLs of its thumbnail and of its full image.
 */
public class BackgroundImage {

    private String thumb_url;
    private String image_url;

    public String getThumb_url() {
        return thumb_url;
    }

    public String getImage_url() {
        return image_url;
    }
}
