package com.ralvalin.logomakers.logomaker.main;

import java.util.ArrayList;

/**
 * Holds the thumbnail paths that the background screens read for their "Temp_Path" previews.
 */
public class FragmentBackImage {

    public static ArrayList<String> thumbnails = new ArrayList<>();
}
