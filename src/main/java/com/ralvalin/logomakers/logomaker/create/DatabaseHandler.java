/*
 * Stores poster templates in SQLite and reads them back as TemplateInfo, ComponentInfo and
 * TextInfo objects. A caller first inserts the template row, then uses the id it returns as
 * TEMPLATE_ID for each component and text row; the tables have no foreign keys, so that value is
 * the only link. Readers fetch templates by type or id, then a template's components and texts
 * sorted by their ORDER_ column. Deletion runs in one transaction that removes child rows before
 * the template rows they are selected through. getDbHandler hands out the single shared instance,
 * bound to the application context.
 */
package com.ralvalin.logomakers.logomaker.create;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralvalin.logomakers.logic.demo.view.ComponentInfo;
import com.ralvalin.logomakers.logic.textmodule.TextInfo;

import java.util.ArrayList;

/**
 * The templates database: one row per poster in TEMPLATES, its stickers in COMPONENT_INFO and its
 * texts in TEXT_INFO, both linked by TEMPLATE_ID. One instance per application.
 */
public class DatabaseHandler extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "PosterMakerTemplates.db";
    /**
     * Raising this runs onUpgrade on the next open, which drops all three tables, so every saved
     * template is lost.
     */
    private static final int DATABASE_VERSION = 1;

    private static final String TABLE_TEMPLATES = "TEMPLATES";
    private static final String TABLE_COMPONENT_INFO = "COMPONENT_INFO";
    private static final String TABLE_TEXT_INFO = "TEXT_INFO";

    /**
     * Primary key of TEMPLATES and the linking column in COMPONENT_INFO and TEXT_INFO.
     */
    private static final String TEMPLATE_ID = "TEMPLATE_ID";
    private static final String THUMB_URI = "THUMB_URI";
    private static final String FRAME_NAME = "FRAME_NAME";
    private static final String RATIO = "RATIO";
    private static final String PROFILE_TYPE = "PROFILE_TYPE";
    private static final String SEEK_VALUE = "SEEK_VALUE";
    /**
     * Shared by all three tables: a template's type, a component's type such as the one
     * getComponentInfoList filters by, and a text's type.
     */
    private static final String TYPE = "TYPE";
    private static final String TEMP_PATH = "TEMP_PATH";
    private static final String TEMP_COLOR = "TEMP_COLOR";
    private static final String OVERLAY_NAME = "OVERLAY_NAME";
    private static final String OVERLAY_OPACITY = "OVERLAY_OPACITY";
    private static final String OVERLAY_BLUR = "OVERLAY_BLUR";

    private static final String COMP_ID = "COMP_ID";
    /**
     * POS_X to ROTATION are columns of both COMPONENT_INFO and TEXT_INFO, while Y_ROTATION and
     * RES_ID exist only in COMPONENT_INFO.
     */
    private static final String POS_X = "POS_X";
    private static final String POS_Y = "POS_Y";
    private static final String WIDTH = "WIDTH";
    private static final String HEIGHT = "HEIGHT";
    private static final String ROTATION = "ROTATION";
    private static final String Y_ROTATION = "Y_ROTATION";
    private static final String RES_ID = "RES_ID";
    // ORDER is an SQL keyword, so the column takes a trailing underscore.
    private static final String ORDER = "ORDER_";
    private static final String STC_COLOR = "STC_COLOR";
    private static final String STC_OPACITY = "STC_OPACITY";
    private static final String XROTATEPROG = "XROTATEPROG";
    private static final String YROTATEPROG = "YROTATEPROG";
    private static final String ZROTATEPROG = "ZROTATEPROG";
    private static final String SCALEPROG = "SCALEPROG";
    private static final String STKR_PATH = "STKR_PATH";
    private static final String COLORTYPE = "COLORTYPE";
    private static final String STC_HUE = "STC_HUE";
    /**
     * FIELD_ONE is stored as INTEGER and FIELD_TWO to FIELD_FOUR as TEXT, in both child tables.
     */
    private static final String FIELD_ONE = "FIELD_ONE";
    private static final String FIELD_TWO = "FIELD_TWO";
    private static final String FIELD_THREE = "FIELD_THREE";
    private static final String FIELD_FOUR = "FIELD_FOUR";

    private static final String TEXT_ID = "TEXT_ID";
    private static final String TEXT = "TEXT";
    private static final String FONT_NAME = "FONT_NAME";
    private static final String TEXT_COLOR = "TEXT_COLOR";
    private static final String TEXT_ALPHA = "TEXT_ALPHA";
    private static final String SHADOW_COLOR = "SHADOW_COLOR";
    private static final String SHADOW_PROG = "SHADOW_PROG";
    private static final String BG_DRAWABLE = "BG_DRAWABLE";
    private static final String BG_COLOR = "BG_COLOR";
    private static final String BG_ALPHA = "BG_ALPHA";
    private static final String CURVEPROG = "CURVEPROG";

    /**
     * Read and replaced only inside the synchronized getDbHandler.
     */
    private static DatabaseHandler dbHandler;
    /**
     * The application context this instance was built with, compared by reference in getDbHandler.
     */
    private final Context appContext;

    /**
     * Private so that instances come only from getDbHandler.
     */
    private DatabaseHandler(Context appContext) {
        super(appContext, DATABASE_NAME, null, DATABASE_VERSION);
        this.appContext = appContext;
    }

    /** The one handler of this application (a new application gets a new one). */
    public static synchronized DatabaseHandler getDbHandler(Context context) {
        // Keeping the application context rather than the caller's, which may be an activity,
        // means the static field never holds an activity.
        Context appContext = context.getApplicationContext();
        // Compared by identity, not equals: any other Application object causes a rebuild.
        if (dbHandler == null || dbHandler.appContext != appContext) {
            dbHandler = new DatabaseHandler(appContext);
        }
        return dbHandler;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SQLiteOpenHelper runs onCreate once, when the first getReadableDatabase or
        // getWritableDatabase call finds no database file.
        db.execSQL("CREATE TABLE " + TABLE_TEMPLATES + " (" + TEMPLATE_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + THUMB_URI + " TEXT, " + FRAME_NAME + " TEXT, " + RATIO + " TEXT, " + PROFILE_TYPE + " TEXT, "
                + SEEK_VALUE + " TEXT, " + TYPE + " TEXT, " + TEMP_PATH + " TEXT, " + TEMP_COLOR + " TEXT, "
                + OVERLAY_NAME + " TEXT, " + OVERLAY_OPACITY + " INTEGER, " + OVERLAY_BLUR + " INTEGER)");
        // TEMPLATE_ID here is a plain INTEGER with no REFERENCES clause, so SQLite neither checks
        // it nor cascades deletes; deleteTemplates removes these rows itself.
        db.execSQL("CREATE TABLE " + TABLE_COMPONENT_INFO + " (" + COMP_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TEMPLATE_ID + " INTEGER, " + POS_X + " REAL, " + POS_Y + " REAL, " + WIDTH + " INTEGER, "
                + HEIGHT + " INTEGER, " + ROTATION + " REAL, " + Y_ROTATION + " REAL, " + RES_ID + " TEXT, "
                + TYPE + " TEXT, " + ORDER + " INTEGER, " + STC_COLOR + " INTEGER, " + STC_OPACITY + " INTEGER, "
                + XROTATEPROG + " INTEGER, " + YROTATEPROG + " INTEGER, " + ZROTATEPROG + " INTEGER, "
                + SCALEPROG + " INTEGER, " + STKR_PATH + " TEXT, " + COLORTYPE + " TEXT, " + STC_HUE + " INTEGER, "
                + FIELD_ONE + " INTEGER, " + FIELD_TWO + " TEXT, " + FIELD_THREE + " TEXT, " + FIELD_FOUR + " TEXT)");
        // Same linking scheme as COMPONENT_INFO, but its column list differs, so insertTextRow and
        // getTextInfoList must be kept in step with it.
        db.execSQL("CREATE TABLE " + TABLE_TEXT_INFO + " (" + TEXT_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TEMPLATE_ID + " INTEGER, " + TEXT + " TEXT, " + FONT_NAME + " TEXT, " + TEXT_COLOR + " INTEGER, "
                + TEXT_ALPHA + " INTEGER, " + SHADOW_COLOR + " INTEGER, " + SHADOW_PROG + " INTEGER, "
                + BG_DRAWABLE + " TEXT, " + BG_COLOR + " INTEGER, " + BG_ALPHA + " INTEGER, " + POS_X + " REAL, "
                + POS_Y + " REAL, " + WIDTH + " INTEGER, " + HEIGHT + " INTEGER, " + ROTATION + " REAL, "
                + TYPE + " TEXT, " + ORDER + " INTEGER, " + XROTATEPROG + " INTEGER, " + YROTATEPROG + " INTEGER, "
                + ZROTATEPROG + " INTEGER, " + CURVEPROG + " INTEGER, " + FIELD_ONE + " INTEGER, "
                + FIELD_TWO + " TEXT, " + FIELD_THREE + " TEXT, " + FIELD_FOUR + " TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // IF EXISTS lets the upgrade run even when a table is missing; all stored rows are
        // discarded.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEMPLATES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_COMPONENT_INFO);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEXT_INFO);
        // Recreates the empty tables with the current schema.
        onCreate(db);
    }

    /** Returns the new template's id (-1 if the insert failed). */
    public long insertTemplateRow(TemplateInfo info) {
        // TEMPLATE_ID is left out so AUTOINCREMENT picks the next id, larger than any id used
        // before, even after deletes.
        ContentValues values = new ContentValues();
        values.put(THUMB_URI, info.getTHUMB_URI());
        values.put(FRAME_NAME, info.getFRAME_NAME());
        values.put(RATIO, info.getRATIO());
        values.put(PROFILE_TYPE, info.getPROFILE_TYPE());
        values.put(SEEK_VALUE, info.getSEEK_VALUE());
        values.put(TYPE, info.getTYPE());
        values.put(TEMP_PATH, info.getTEMP_PATH());
        values.put(TEMP_COLOR, info.getTEMP_COLOR());
        values.put(OVERLAY_NAME, info.getOVERLAY_NAME());
        values.put(OVERLAY_OPACITY, info.getOVERLAY_OPACITY());
        values.put(OVERLAY_BLUR, info.getOVERLAY_BLUR());
        // SQLiteOpenHelper keeps the database it opened, so calling getWritableDatabase on every
        // insert does not reopen the file.
        return getWritableDatabase().insert(TABLE_TEMPLATES, null, values);
    }

    /**
     * info's TEMPLATE_ID should be the id insertTemplateRow returned, or getComponentInfoList and
     * the deletes will not find the row.
     */
    public void insertComponentInfoRow(ComponentInfo info) {
        ContentValues values = new ContentValues();
        values.put(TEMPLATE_ID, info.getTEMPLATE_ID());
        values.put(POS_X, info.getPOS_X());
        values.put(POS_Y, info.getPOS_Y());
        values.put(WIDTH, info.getWIDTH());
        values.put(HEIGHT, info.getHEIGHT());
        values.put(ROTATION, info.getROTATION());
        values.put(Y_ROTATION, info.getY_ROTATION());
        values.put(RES_ID, info.getRES_ID());
        values.put(TYPE, info.getTYPE());
        // ORDER_ drives the read order in getComponentInfoList, with COMP_ID breaking ties.
        values.put(ORDER, info.getORDER());
        values.put(STC_COLOR, info.getSTC_COLOR());
        values.put(STC_OPACITY, info.getSTC_OPACITY());
        values.put(XROTATEPROG, info.getXROTATEPROG());
        values.put(YROTATEPROG, info.getYROTATEPROG());
        values.put(ZROTATEPROG, info.getZROTATEPROG());
        values.put(SCALEPROG, info.getSCALEPROG());
        values.put(STKR_PATH, info.getSTKR_PATH());
        values.put(COLORTYPE, info.getCOLORTYPE());
        values.put(STC_HUE, info.getSTC_HUE());
        values.put(FIELD_ONE, info.getFIELD_ONE());
        values.put(FIELD_TWO, info.getFIELD_TWO());
        values.put(FIELD_THREE, info.getFIELD_THREE());
        values.put(FIELD_FOUR, info.getFIELD_FOUR());
        // COMP_ID is assigned by AUTOINCREMENT; the new row id is not returned to the caller.
        getWritableDatabase().insert(TABLE_COMPONENT_INFO, null, values);
    }

    /**
     * Same precondition on TEMPLATE_ID as insertComponentInfoRow; text rows are not split by TYPE
     * when read back.
     */
    public void insertTextRow(TextInfo info) {
        ContentValues values = new ContentValues();
        values.put(TEMPLATE_ID, info.getTEMPLATE_ID());
        values.put(TEXT, info.getTEXT());
        values.put(FONT_NAME, info.getFONT_NAME());
        values.put(TEXT_COLOR, info.getTEXT_COLOR());
        values.put(TEXT_ALPHA, info.getTEXT_ALPHA());
        values.put(SHADOW_COLOR, info.getSHADOW_COLOR());
        values.put(SHADOW_PROG, info.getSHADOW_PROG());
        values.put(BG_DRAWABLE, info.getBG_DRAWABLE());
        values.put(BG_COLOR, info.getBG_COLOR());
        values.put(BG_ALPHA, info.getBG_ALPHA());
        values.put(POS_X, info.getPOS_X());
        values.put(POS_Y, info.getPOS_Y());
        values.put(WIDTH, info.getWIDTH());
        values.put(HEIGHT, info.getHEIGHT());
        values.put(ROTATION, info.getROTATION());
        values.put(TYPE, info.getTYPE());
        values.put(ORDER, info.getORDER());
        values.put(XROTATEPROG, info.getXROTATEPROG());
        values.put(YROTATEPROG, info.getYROTATEPROG());
        values.put(ZROTATEPROG, info.getZROTATEPROG());
        values.put(CURVEPROG, info.getCURVEPROG());
        values.put(FIELD_ONE, info.getFIELD_ONE());
        values.put(FIELD_TWO, info.getFIELD_TWO());
        values.put(FIELD_THREE, info.getFIELD_THREE());
        values.put(FIELD_FOUR, info.getFIELD_FOUR());
        getWritableDatabase().insert(TABLE_TEXT_INFO, null, values);
    }

    /** The templates of one type, newest first. */
    public ArrayList<TemplateInfo> getTemplateListDes(String type) {
        ArrayList<TemplateInfo> list = new ArrayList<>();
        // type is bound as a ? argument and matched literally; Android rejects a null bind
        // argument with IllegalArgumentException.
        Cursor cursor = getReadableDatabase().query(TABLE_TEMPLATES, null, TYPE + " = ?", new String[]{type},
                null, null, TEMPLATE_ID + " DESC");
        try {
            // moveToNext starts before the first row, so an empty result leaves the list empty
            // rather than null.
            while (cursor.moveToNext()) {
                list.add(readTemplate(cursor));
            }
        } finally {
            // finally closes the cursor even when readTemplate throws on a missing column.
            cursor.close();
        }
        return list;
    }

    /** The template with this id, or null when there is none. */
    public TemplateInfo getTemplateByID(int templateId) {
        // The id is bound as text; the INTEGER affinity of TEMPLATE_ID converts '5' to 5 before
        // comparing, so it still matches.
        Cursor cursor = getReadableDatabase().query(TABLE_TEMPLATES, null, TEMPLATE_ID + " = ?",
                new String[]{String.valueOf(templateId)}, null, null, null);
        try {
            // TEMPLATE_ID is the primary key, so at most one row comes back; no row gives null.
            return cursor.moveToFirst() ? readTemplate(cursor) : null;
        } finally {
            cursor.close();
        }
    }

    /** The template's components of one type (e.g. "STICKER") in their order. */
    public ArrayList<ComponentInfo> getComponentInfoList(int templateId, String type) {
        // A fresh list on every call; no matching rows gives an empty list.
        ArrayList<ComponentInfo> list = new ArrayList<>();
        // Both filters must match. Rows sort by ORDER_ and then COMP_ID, so ORDER_ values 2, 0, 0
        // on COMP_IDs 10, 11, 12 come back as 11, 12, 10.
        Cursor cursor = getReadableDatabase().query(TABLE_COMPONENT_INFO, null, TEMPLATE_ID + " = ? AND " + TYPE + " = ?",
                new String[]{String.valueOf(templateId), type}, null, null, ORDER + ", " + COMP_ID);
        try {
            while (cursor.moveToNext()) {
                ComponentInfo info = new ComponentInfo();
                // Each column is looked up by name with getColumnIndexOrThrow, so a renamed column
                // throws IllegalArgumentException instead of reading the wrong one.
                info.setCOMP_ID(cursor.getInt(cursor.getColumnIndexOrThrow(COMP_ID)));
                info.setTEMPLATE_ID(cursor.getInt(cursor.getColumnIndexOrThrow(TEMPLATE_ID)));
                info.setPOS_X(cursor.getFloat(cursor.getColumnIndexOrThrow(POS_X)));
                info.setPOS_Y(cursor.getFloat(cursor.getColumnIndexOrThrow(POS_Y)));
                info.setWIDTH(cursor.getInt(cursor.getColumnIndexOrThrow(WIDTH)));
                info.setHEIGHT(cursor.getInt(cursor.getColumnIndexOrThrow(HEIGHT)));
                info.setROTATION(cursor.getFloat(cursor.getColumnIndexOrThrow(ROTATION)));
                info.setY_ROTATION(cursor.getFloat(cursor.getColumnIndexOrThrow(Y_ROTATION)));
                info.setRES_ID(cursor.getString(cursor.getColumnIndexOrThrow(RES_ID)));
                info.setTYPE(cursor.getString(cursor.getColumnIndexOrThrow(TYPE)));
                info.setORDER(cursor.getInt(cursor.getColumnIndexOrThrow(ORDER)));
                info.setSTC_COLOR(cursor.getInt(cursor.getColumnIndexOrThrow(STC_COLOR)));
                info.setSTC_OPACITY(cursor.getInt(cursor.getColumnIndexOrThrow(STC_OPACITY)));
                info.setXROTATEPROG(cursor.getInt(cursor.getColumnIndexOrThrow(XROTATEPROG)));
                info.setYROTATEPROG(cursor.getInt(cursor.getColumnIndexOrThrow(YROTATEPROG)));
                info.setZROTATEPROG(cursor.getInt(cursor.getColumnIndexOrThrow(ZROTATEPROG)));
                info.setSCALEPROG(cursor.getInt(cursor.getColumnIndexOrThrow(SCALEPROG)));
                info.setSTKR_PATH(cursor.getString(cursor.getColumnIndexOrThrow(STKR_PATH)));
                info.setCOLORTYPE(cursor.getString(cursor.getColumnIndexOrThrow(COLORTYPE)));
                info.setSTC_HUE(cursor.getInt(cursor.getColumnIndexOrThrow(STC_HUE)));
                info.setFIELD_ONE(cursor.getInt(cursor.getColumnIndexOrThrow(FIELD_ONE)));
                info.setFIELD_TWO(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_TWO)));
                info.setFIELD_THREE(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_THREE)));
                info.setFIELD_FOUR(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_FOUR)));
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The template's texts in their order. */
    public ArrayList<TextInfo> getTextInfoList(int templateId) {
        ArrayList<TextInfo> list = new ArrayList<>();
        // No TYPE filter here: every text row of the template comes back, sorted by ORDER_ and
        // then TEXT_ID.
        Cursor cursor = getReadableDatabase().query(TABLE_TEXT_INFO, null, TEMPLATE_ID + " = ?",
                new String[]{String.valueOf(templateId)}, null, null, ORDER + ", " + TEXT_ID);
        try {
            while (cursor.moveToNext()) {
                TextInfo info = new TextInfo();
                info.setTEXT_ID(cursor.getInt(cursor.getColumnIndexOrThrow(TEXT_ID)));
                info.setTEMPLATE_ID(cursor.getInt(cursor.getColumnIndexOrThrow(TEMPLATE_ID)));
                info.setTEXT(cursor.getString(cursor.getColumnIndexOrThrow(TEXT)));
                info.setFONT_NAME(cursor.getString(cursor.getColumnIndexOrThrow(FONT_NAME)));
                info.setTEXT_COLOR(cursor.getInt(cursor.getColumnIndexOrThrow(TEXT_COLOR)));
                info.setTEXT_ALPHA(cursor.getInt(cursor.getColumnIndexOrThrow(TEXT_ALPHA)));
                info.setSHADOW_COLOR(cursor.getInt(cursor.getColumnIndexOrThrow(SHADOW_COLOR)));
                info.setSHADOW_PROG(cursor.getInt(cursor.getColumnIndexOrThrow(SHADOW_PROG)));
                info.setBG_DRAWABLE(cursor.getString(cursor.getColumnIndexOrThrow(BG_DRAWABLE)));
                info.setBG_COLOR(cursor.getInt(cursor.getColumnIndexOrThrow(BG_COLOR)));
                info.setBG_ALPHA(cursor.getInt(cursor.getColumnIndexOrThrow(BG_ALPHA)));
                info.setPOS_X(cursor.getFloat(cursor.getColumnIndexOrThrow(POS_X)));
                info.setPOS_Y(cursor.getFloat(cursor.getColumnIndexOrThrow(POS_Y)));
                info.setWIDTH(cursor.getInt(cursor.getColumnIndexOrThrow(WIDTH)));
                info.setHEIGHT(cursor.getInt(cursor.getColumnIndexOrThrow(HEIGHT)));
                info.setROTATION(cursor.getFloat(cursor.getColumnIndexOrThrow(ROTATION)));
                info.setTYPE(cursor.getString(cursor.getColumnIndexOrThrow(TYPE)));
                info.setORDER(cursor.getInt(cursor.getColumnIndexOrThrow(ORDER)));
                info.setXROTATEPROG(cursor.getInt(cursor.getColumnIndexOrThrow(XROTATEPROG)));
                info.setYROTATEPROG(cursor.getInt(cursor.getColumnIndexOrThrow(YROTATEPROG)));
                info.setZROTATEPROG(cursor.getInt(cursor.getColumnIndexOrThrow(ZROTATEPROG)));
                info.setCURVEPROG(cursor.getInt(cursor.getColumnIndexOrThrow(CURVEPROG)));
                info.setFIELD_ONE(cursor.getInt(cursor.getColumnIndexOrThrow(FIELD_ONE)));
                info.setFIELD_TWO(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_TWO)));
                info.setFIELD_THREE(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_THREE)));
                info.setFIELD_FOUR(cursor.getString(cursor.getColumnIndexOrThrow(FIELD_FOUR)));
                list.add(info);
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** Deletes every template of the type with its component and text rows; true when any template went. */
    public boolean deleteTemplateInfo(String type) {
        // The same where clause and argument go to deleteTemplates, which applies them to the
        // parent table and, through a subquery, to both children.
        return deleteTemplates(TYPE + " = ?", new String[]{type});
    }

    /** Deletes one template with its component and text rows; true when it was there. */
    public boolean deleteTemplateInfo(int templateId) {
        return deleteTemplates(TEMPLATE_ID + " = ?", new String[]{String.valueOf(templateId)});
    }

    /**
     * templateWhere must use exactly the placeholders that args fills, because the same args are
     * bound both to it and to childWhere, which embeds it.
     */
    private boolean deleteTemplates(String templateWhere, String[] args) {
        SQLiteDatabase db = getWritableDatabase();
        // Child rows are chosen through a subquery on TEMPLATES rather than by the raw argument,
        // so a type filter reaches them too: deleting a type removes the components and texts of
        // every template of that type.
        String childWhere = TEMPLATE_ID + " IN (SELECT " + TEMPLATE_ID + " FROM " + TABLE_TEMPLATES
                + " WHERE " + templateWhere + ")";
        // The three deletes commit together; an exception skips setTransactionSuccessful, and
        // endTransaction then rolls all of them back.
        db.beginTransaction();
        try {
            // Children go first: once the template rows are gone, the subquery finds nothing and
            // their children would stay behind.
            db.delete(TABLE_COMPONENT_INFO, childWhere, args);
            db.delete(TABLE_TEXT_INFO, childWhere, args);
            // Only template rows are counted, so a template with no components or texts still
            // reports true.
            int deleted = db.delete(TABLE_TEMPLATES, templateWhere, args);
            db.setTransactionSuccessful();
            return deleted > 0;
        } finally {
            // endTransaction commits only if setTransactionSuccessful ran; the value returned
            // above is still delivered after it.
            db.endTransaction();
        }
    }

    /**
     * Reads the row at the cursor's current position; the caller has already moved it there.
     */
    private TemplateInfo readTemplate(Cursor cursor) {
        // The constructor takes no id, and these arguments must stay in its parameter order, from
        // THUMB_URI to OVERLAY_BLUR.
        TemplateInfo info = new TemplateInfo(
                cursor.getString(cursor.getColumnIndexOrThrow(THUMB_URI)),
                cursor.getString(cursor.getColumnIndexOrThrow(FRAME_NAME)),
                cursor.getString(cursor.getColumnIndexOrThrow(RATIO)),
                cursor.getString(cursor.getColumnIndexOrThrow(PROFILE_TYPE)),
                cursor.getString(cursor.getColumnIndexOrThrow(SEEK_VALUE)),
                cursor.getString(cursor.getColumnIndexOrThrow(TYPE)),
                cursor.getString(cursor.getColumnIndexOrThrow(TEMP_PATH)),
                cursor.getString(cursor.getColumnIndexOrThrow(TEMP_COLOR)),
                cursor.getString(cursor.getColumnIndexOrThrow(OVERLAY_NAME)),
                cursor.getInt(cursor.getColumnIndexOrThrow(OVERLAY_OPACITY)),
                cursor.getInt(cursor.getColumnIndexOrThrow(OVERLAY_BLUR)));
        // Set afterwards, so callers can use the id with getComponentInfoList, getTextInfoList or
        // deleteTemplateInfo.
        info.setTEMPLATE_ID(cursor.getInt(cursor.getColumnIndexOrThrow(TEMPLATE_ID)));
        return info;
    }
}
