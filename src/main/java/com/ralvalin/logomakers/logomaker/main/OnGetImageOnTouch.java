/*
 * Callback that receives a touched item's position, template type and category id.
 */
package com.ralvalin.logomakers.logomaker.main;

public interface OnGetImageOnTouch {
    public void   ongetPosition(int position,String temp_type,String catID);
}
