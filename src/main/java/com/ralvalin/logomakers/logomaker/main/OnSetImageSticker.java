/*
 * Listener with one no-argument method that implementers run when notified.
 */
package com.ralvalin.logomakers.logomaker.main;

public interface OnSetImageSticker {
    void ongetSticker();
}
