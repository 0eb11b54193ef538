/*
 * Holds a list of PosterDataList groups under Logus, read and replaced by reference; toString
 * prints it under the label message.
 */
package com.ralvalin.logomakers.model;

import java.util.ArrayList;

public class PosterWithList {

    private ArrayList<PosterDataList> Logus;

    public ArrayList<PosterDataList> getLogus() {
        return Logus;
    }

    public void setLogus(ArrayList<PosterDataList> logus) {
        Logus = logus;
    }

    @Override
    public String toString() {
        return "ClassPojo [message = " + Logus + "]";
    }
}
