/*
 * Drives the category poster grid with StubServerRule active, checking a known category and then
 * an unknown one. For category 2 it waits for the grid's adapter, expects three thumbs and taps
 * the second, which must open poster 202 of that category. For category 99 it expects the adapter
 * to stay unset after settling while the activity keeps running.
 */
package com.ralvalin.logomakers.logomaker.main;

import static com.ralvalin.logomakers.TestSupport.waitFor;
import static com.ralvalin.logomakers.logomaker.main.PosterCatActivityTest.assertOpensPoster;
import static com.ralvalin.logomakers.TestSupport.item;
import static com.ralvalin.logomakers.logomaker.main.PosterCatActivityTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvalin.logomakers.R;
import com.ralvalin.logomakers.StubServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The posters of one category in a grid; a tap opens the poster; an unknown category stays empty. */
@RunWith(RobolectricTestRunner.class)
public class PosterCateListActivityTest {
    @Rule
    public final StubServerRule server = new StubServerRule();

    /**
     * The category travels only in the cat_id extra; setup() takes the activity through to resumed
     * and visible, so its views can be looked up once this returns.
     */
    private static PosterCateListActivity open(int catId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PosterCateListActivity.class).putExtra("cat_id", catId);
        return Robolectric.buildActivity(PosterCateListActivity.class, intent).setup().get();
    }

    @Test
    public void categoryThumbsOpenThePosterAndAnUnknownCategoryStaysEmpty() throws Exception {
        PosterCateListActivity activity = open(2);
        RecyclerView grid = activity.findViewById(R.id.se_recycler);
        // The adapter is attached only after the category's data arrives asynchronously, so the
        // item count can't be read before this wait succeeds.
        assertTrue(waitFor(() -> grid.getAdapter() != null));
        assertEquals(3, grid.getAdapter().getItemCount());
        item(grid, 1).findViewById(R.id.iv_thumb).performClick();
        assertOpensPoster(activity, 202, 2);

        PosterCateListActivity unknown = open(99);
        // settle gives the lookup for the unknown id time to finish, so the null adapter below
        // means nothing was ever bound rather than nothing bound yet.
        settle();
        assertNull(((RecyclerView) unknown.findViewById(R.id.se_recycler)).getAdapter());
        assertFalse(unknown.isFinishing());
    }
}
