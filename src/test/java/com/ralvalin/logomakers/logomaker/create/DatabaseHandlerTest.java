/*
 * Exercises DatabaseHandler on Robolectric's application context: templates are written with their
 * stickers and text, listed by type, read back by id and deleted by id or by type. Each template
 * from addTemplate carries exactly two STICKER rows and one text row, so counts of 2 and 1, or 0
 * after a delete, show whether child rows follow their template.
 */
package com.ralvalin.logomakers.logomaker.create;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.ralvalin.logomakers.logic.demo.view.ComponentInfo;
import com.ralvalin.logomakers.logic.textmodule.TextInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** The rules the templates database rests on. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseHandlerTest {

    private final DatabaseHandler db = DatabaseHandler.getDbHandler(RuntimeEnvironment.getApplication());

    private int addTemplate(String type, String thumb) {
        // The row id returned as a long is cast to int and used as the template id of the child
        // rows below.
        int id = (int) db.insertTemplateRow(new TemplateInfo(thumb, "", "16:9", "Color", "", type, "", "#112233", "", 0, 0));
        // This sticker has order 2 and bh2 has order 1, so a list sorted by order puts bh2 first
        // even though bh1 was inserted first.
        db.insertComponentInfoRow(new ComponentInfo(id, 10.5f, 20.25f, 30, 40, 15f, 0f, "bh1", "STICKER", 2, 0, 100,
                0, 0, 0, 0, "/sdcard/a.png", "colored", 0, 0, "", "", "", null, null));
        db.insertComponentInfoRow(new ComponentInfo(id, 1f, 2f, 3, 4, 0f, 0f, "bh2", "STICKER", 1, 0, 100,
                0, 0, 0, 0, "", "colored", 0, 0, "", "", "", null, null));
        // The colour is an ARGB int, 0xFFFF0000, checked unchanged on the way back.
        db.insertTextRow(new TextInfo(id, "HELLO", "font6.ttf", 0xFFFF0000, 100, 0, 0, "0", 0, 0, 5f, 6f, 70, 80,
                12.5f, "TEXT", 0, 0, 0, 0, 0, 0, "", "", ""));
        return id;
    }

    @Test
    public void listsNewestFirstAndReadsATemplateBackForTheEditor() {
        // Two USER templates and one FREESTYLE one; the FREESTYLE template must not show up in the
        // USER list.
        int first = addTemplate("USER", "thumb_1");
        int second = addTemplate("USER", "thumb_2");
        addTemplate("FREESTYLE", "other");

        ArrayList<TemplateInfo> users = db.getTemplateListDes("USER");
        assertEquals(2, users.size());
        // Newest first: the template inserted second comes back at index 0.
        assertEquals(second, users.get(0).getTEMPLATE_ID());
        assertEquals("thumb_1", users.get(1).getTHUMB_URI());

        TemplateInfo template = db.getTemplateByID(first);
        assertEquals("16:9", template.getRATIO());
        assertEquals("#112233", template.getTEMP_COLOR());
        ArrayList<ComponentInfo> stickers = db.getComponentInfoList(first, "STICKER");
        assertEquals(2, stickers.size());
        assertEquals("bh2", stickers.get(0).getRES_ID()); // by ORDER
        ComponentInfo sticker = stickers.get(1);
        // A delta of 0 demands that floats come back exactly as stored.
        assertEquals(10.5f, sticker.getPOS_X(), 0f);
        assertEquals(40, sticker.getHEIGHT());
        assertEquals("/sdcard/a.png", sticker.getSTKR_PATH());
        TextInfo text = db.getTextInfoList(first).get(0);
        assertEquals("HELLO", text.getTEXT());
        assertEquals(0xFFFF0000, text.getTEXT_COLOR());
        assertEquals(12.5f, text.getROTATION(), 0f);

        // Deleting by id removes the template, its text row and both sticker rows, while the other
        // template's stickers stay.
        assertTrue(db.deleteTemplateInfo(first));
        assertNull(db.getTemplateByID(first));
        assertEquals(0, db.getTextInfoList(first).size());
        assertEquals(0, db.getComponentInfoList(first, "STICKER").size());
        assertEquals(2, db.getComponentInfoList(second, "STICKER").size());
    }

    @Test
    public void deleteByTypeTakesItsRowsAndSaysWhetherAnyWent() {
        int friday = addTemplate("FRIDAY", "f");
        int kept = addTemplate("USER", "u");

        // Deleting by type returns true when rows went; a second call finds none and returns
        // false, as does deleting the old id.
        assertTrue(db.deleteTemplateInfo("FRIDAY"));
        assertEquals(0, db.getTemplateListDes("FRIDAY").size());
        assertEquals(0, db.getComponentInfoList(friday, "STICKER").size());
        assertEquals(0, db.getTextInfoList(friday).size());
        // The USER template keeps both its sticker rows and its text row.
        assertEquals(2, db.getComponentInfoList(kept, "STICKER").size());
        assertEquals(1, db.getTextInfoList(kept).size());

        assertFalse(db.deleteTemplateInfo("FRIDAY"));
        assertFalse(db.deleteTemplateInfo(friday));
    }
}
