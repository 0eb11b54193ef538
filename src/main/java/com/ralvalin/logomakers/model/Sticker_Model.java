package com.ralvalin.logomakers.model;

import java.util.ArrayList;

/**
 * Holds one list of Sticker_Model_Inner entries in Logus, like Background_model.
 */
public class Sticker_Model {

    private ArrayList<Sticker_Model_Inner> Logus;

    public ArrayList<Sticker_Model_Inner> getLogus() {
        return Logus;
    }

    /**
     * One sticker category: the absolute URLs of its sticker images.
     */
    public class Sticker_Model_Inner {

        private ArrayList<String> s_image;

        public ArrayList<String> getS_image() {
            return s_image;
        }
    }
}
