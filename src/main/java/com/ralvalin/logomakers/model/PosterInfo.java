/*
 * Holds a list of PosterCo under Logus; the getter returns that list itself, and toString prints
 * it under the label message.
 */
package com.ralvalin.logomakers.model;

import java.util.ArrayList;

public class PosterInfo {

    private ArrayList<PosterCo> Logus;

    public ArrayList<PosterCo> getLogus() {
        return Logus;
    }

    public void setLogus(ArrayList<PosterCo> logus) {
        Logus = logus;
    }

    @Override
    public String toString() {
        return "ClassPojo [message = " + Logus + "]";
    }
}
