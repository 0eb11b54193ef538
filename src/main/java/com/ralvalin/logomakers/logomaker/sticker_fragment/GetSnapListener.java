/*
 * Callback taking a position, a priority and a sticker URL, implemented by StickersFragment's host
 * activity.
 */
package com.ralvalin.logomakers.logomaker.sticker_fragment;

public interface GetSnapListener {
    void onSnapFilter(int position, int priority,String stickerUrl);

}
