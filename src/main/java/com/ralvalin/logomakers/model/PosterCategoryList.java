/*
 * Holds a list of PosterData under Logus, stored and returned by reference.
 */
package com.ralvalin.logomakers.model;

import java.util.ArrayList;

public class PosterCategoryList {

    private ArrayList<PosterData> Logus;

    public ArrayList<PosterData> getLogus() {
        return Logus;
    }

    public void setLogus(ArrayList<PosterData> logus) {
        Logus = logus;
    }

    /**
     * The output labels the list as message and adds empty error and data labels after it.
     */
    @Override
    public String toString() {
        return "ClassPojo [message = " + Logus + ", error = , data = ]";
    }
}
