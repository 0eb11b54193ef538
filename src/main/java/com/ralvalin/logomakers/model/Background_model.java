/*
 * Holds a list of background entries, each an inner object with an id, a category id, a list of
 * image strings, a name and a date string. The outer object only stores and returns that list
 * under Logus, and both classes print their fields through toString.
 */
package com.ralvalin.logomakers.model;

import java.util.ArrayList;

public class Background_model {

    /**
     * Null until setLogus is called; the getter hands back this same list rather than a copy, so
     * edits made through it change this object.
     */
    private ArrayList<Background_model_Inner> Logus;

    public ArrayList<Background_model_Inner> getLogus() {
        return Logus;
    }

    public void setLogus(ArrayList<Background_model_Inner> logus) {
        Logus = logus;
    }

    @Override
    public String toString() {
        return "ClassPojo [Logus = " + Logus + "]";
    }

    /**
     * Non-static inner class, so creating one needs an enclosing Background_model, as in outer.new
     * Background_model_Inner().
     */
    public class Background_model_Inner {

        private String b_id;
        private String bg_cat_id;
        private ArrayList<String> b_image;
        private String name;
        private String b_date;

        public String getB_id() {
            return b_id;
        }

        public void setB_id(String b_id) {
            this.b_id = b_id;
        }

        public String getBg_cat_id() {
            return bg_cat_id;
        }

        public void setBg_cat_id(String bg_cat_id) {
            this.bg_cat_id = bg_cat_id;
        }

        public ArrayList<String> getB_image() {
            return b_image;
        }

        public void setB_image(ArrayList<String> b_image) {
            this.b_image = b_image;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getB_date() {
            return b_date;
        }

        public void setB_date(String b_date) {
            this.b_date = b_date;
        }

        @Override
        public String toString() {
            return "ClassPojo [b_id = " + b_id + ", bg_cat_id = " + bg_cat_id + ", b_image = " + b_image + ", name = " + name + ", b_date = " + b_date + "]";
        }
    }
}
