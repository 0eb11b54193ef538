/*
 * Callback interface delivering a color int together with a name and an id.
 */
package com.ralvalin.logomakers.logomaker.main;

public interface GetColorListener {
    public void onColor(int color, String name, int id);
}
