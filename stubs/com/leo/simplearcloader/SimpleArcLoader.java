// Small working replacement for SimpleArcLoader (com.leo.simplearcloader, not served by any registry):
// here only its loader styles; SimpleArcDialog draws the spinner.
package com.leo.simplearcloader;

public class SimpleArcLoader {

    /** COMPLETE_ARC: a spinner turning a full circle, the one style the app uses. */
    public enum STYLE {
        COMPLETE_ARC
    }
}
