/*
 * Seeds the template database directly, then opens the saved-posters grid and taps each thumb.
 * insert builds a TemplateInfo in which only the thumb path and the type vary, and returns the new
 * row id. Of the three rows only the two USER ones should show. The tap order checks newest first
 * by matching each started PosterActivity's pos_id and Temp_Type.
 */
package com.ralvalin.logomakers.logomaker.newClass;

import static com.ralvalin.logomakers.TestSupport.item;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.logomaker.create.DatabaseHandler;
import com.ralvalin.logomakers.logomaker.create.TemplateInfo;
import com.ralvalin.logomakers.logomaker.main.PosterActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The saved (USER) posters, newest first; a tap reopens one in the editor. */
@RunWith(RobolectricTestRunner.class)
public class MyPosterActivityTest {
    private static long insert(DatabaseHandler db, String type) {
        return db.insertTemplateRow(new TemplateInfo("/sdcard/thumb_" + type + ".png", "", "1:1", "Color", "",
                type, "", "#ff0000", "", 0, 0));
    }

    @Test
    public void savedPostersShowNewestFirstAndATapReopensOne() {
        DatabaseHandler db = DatabaseHandler.getDbHandler(RuntimeEnvironment.getApplication());
        // The FREESTYLE row inserted between the two USER rows must be filtered out, which is why
        // the count below is 2 and not 3.
        long older = insert(db, "USER");
        insert(db, "FREESTYLE");
        long newer = insert(db, "USER");

        MyPosterActivity activity = Robolectric.buildActivity(MyPosterActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.se_recycler);
        assertEquals(2, grid.getAdapter().getItemCount());
        // Expected order of the two taps: the USER row inserted last comes first.
        long[] ids = {newer, older};
        for (int i = 0; i < 2; i++) {
            item(grid, i).findViewById(R.id.iv_thumb).performClick();
            Intent intent = shadowOf(activity).getNextStartedActivity();
            assertEquals(PosterActivity.class.getName(), intent.getComponent().getClassName());
            // getIntExtra's int widens to long for the compare; a result of -1 would mean the
            // extra was absent.
            assertEquals(ids[i], intent.getIntExtra("pos_id", -1));
            assertEquals("USER", intent.getStringExtra("Temp_Type"));
        }
    }
}
