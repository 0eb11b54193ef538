/*
 * Holds one TEMPLATES row as plain fields with getters and setters. DatabaseHandler fills it from
 * a cursor and writes every field but TEMPLATE_ID back to the column of the same name.
 */
package com.ralvalin.logomakers.logomaker.create;

/**
 * One row of the template table: a poster's background, ratio and thumbnail. TYPE tells whose
 * poster it is ("FREESTYLE" seeded by MainActivity, "USER" saved from the editor).
 */
public class TemplateInfo {
    /**
     * 0 until set; the database assigns the real id on insert, and insertTemplateRow does not read
     * this field.
     */
    private int TEMPLATE_ID;
    private String THUMB_URI;
    private String FRAME_NAME;
    /**
     * Kept as a string to match its TEXT column, as are PROFILE_TYPE, SEEK_VALUE and TEMP_COLOR.
     */
    private String RATIO;
    private String PROFILE_TYPE;
    private String SEEK_VALUE;
    private String TYPE;
    private String TEMP_PATH;
    private String TEMP_COLOR;
    private String OVERLAY_NAME;
    /**
     * The two int fields map to the INTEGER columns OVERLAY_OPACITY and OVERLAY_BLUR.
     */
    private int OVERLAY_OPACITY;
    private int OVERLAY_BLUR;

    /**
     * Leaves every field at its default: null strings and 0 for the ints, id included.
     */
    public TemplateInfo() {
    }

    /**
     * Takes every column except TEMPLATE_ID, in the order DatabaseHandler.readTemplate passes
     * them. Every parameter but the two ints is a String, so arguments passed in the wrong order
     * still compile.
     */
    public TemplateInfo(String THUMB_URI, String FRAME_NAME, String RATIO, String PROFILE_TYPE, String SEEK_VALUE,
                        String TYPE, String TEMP_PATH, String TEMP_COLOR, String OVERLAY_NAME, int OVERLAY_OPACITY,
                        int OVERLAY_BLUR) {
        this.THUMB_URI = THUMB_URI;
        this.FRAME_NAME = FRAME_NAME;
        this.RATIO = RATIO;
        this.PROFILE_TYPE = PROFILE_TYPE;
        this.SEEK_VALUE = SEEK_VALUE;
        this.TYPE = TYPE;
        this.TEMP_PATH = TEMP_PATH;
        this.TEMP_COLOR = TEMP_COLOR;
        this.OVERLAY_NAME = OVERLAY_NAME;
        this.OVERLAY_OPACITY = OVERLAY_OPACITY;
        this.OVERLAY_BLUR = OVERLAY_BLUR;
    }

    public int getTEMPLATE_ID() {
        return TEMPLATE_ID;
    }

    /**
     * DatabaseHandler calls this after reading a row; the id insertTemplateRow returns is a long
     * and must be narrowed to int to be set here.
     */
    public void setTEMPLATE_ID(int TEMPLATE_ID) {
        this.TEMPLATE_ID = TEMPLATE_ID;
    }

    public String getTHUMB_URI() {
        return THUMB_URI;
    }

    public void setTHUMB_URI(String THUMB_URI) {
        this.THUMB_URI = THUMB_URI;
    }

    public String getFRAME_NAME() {
        return FRAME_NAME;
    }

    public void setFRAME_NAME(String FRAME_NAME) {
        this.FRAME_NAME = FRAME_NAME;
    }

    public String getRATIO() {
        return RATIO;
    }

    public void setRATIO(String RATIO) {
        this.RATIO = RATIO;
    }

    public String getPROFILE_TYPE() {
        return PROFILE_TYPE;
    }

    public void setPROFILE_TYPE(String PROFILE_TYPE) {
        this.PROFILE_TYPE = PROFILE_TYPE;
    }

    public String getSEEK_VALUE() {
        return SEEK_VALUE;
    }

    public void setSEEK_VALUE(String SEEK_VALUE) {
        this.SEEK_VALUE = SEEK_VALUE;
    }

    public String getTYPE() {
        return TYPE;
    }

    /**
     * getTemplateListDes and deleteTemplateInfo(String) select templates by an exact match on this
     * value.
     */
    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getTEMP_PATH() {
        return TEMP_PATH;
    }

    public void setTEMP_PATH(String TEMP_PATH) {
        this.TEMP_PATH = TEMP_PATH;
    }

    public String getTEMP_COLOR() {
        return TEMP_COLOR;
    }

    public void setTEMP_COLOR(String TEMP_COLOR) {
        this.TEMP_COLOR = TEMP_COLOR;
    }

    public String getOVERLAY_NAME() {
        return OVERLAY_NAME;
    }

    public void setOVERLAY_NAME(String OVERLAY_NAME) {
        this.OVERLAY_NAME = OVERLAY_NAME;
    }

    public int getOVERLAY_OPACITY() {
        return OVERLAY_OPACITY;
    }

    public void setOVERLAY_OPACITY(int OVERLAY_OPACITY) {
        this.OVERLAY_OPACITY = OVERLAY_OPACITY;
    }

    public int getOVERLAY_BLUR() {
        return OVERLAY_BLUR;
    }

    public void setOVERLAY_BLUR(int OVERLAY_BLUR) {
        this.OVERLAY_BLUR = OVERLAY_BLUR;
    }
}
