/*
 * Callback that receives the position and image name of a chosen background.
 */
package com.ralvalin.logomakers.logomaker.main;

public interface OnGetImgBackgndSelect {
    void ongetPosition(int position,String imgName);
}
