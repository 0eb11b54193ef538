/*
 * Checks that the manifest's MyApplication is the instance getAppInstance returns, that each saved
 * remember and login value reads back through its getter, and that getRequestQueue keeps returning
 * the same queue.
 */
package com.ralvalin.logomakers.logomaker.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The manifest's application keeps the remember / login preferences and one Volley queue. */
@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {
    @Test
    public void preferencesAndQueueOfTheApplication() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // The getter must return the object Robolectric created from the manifest.
        assertSame(app, MyApplication.getAppInstance());
        app.saveIsRemember(true);
        app.saveRemember("a@b.c", "secret");
        app.saveIsLogin(true);
        app.saveLogin("7", "Ann", "ann@b.c");
        assertTrue(app.getIsRemember() && app.getIsLogin());
        // Joining the five values catches, in one assertion, any two keys that were swapped.
        assertEquals("a@b.c|secret|7|Ann|ann@b.c", app.getRememberEmail() + "|" + app.getRememberPassword() + "|"
                + app.getUserId_2() + "|" + app.getUserName() + "|" + app.getUserEmail());
        // Two calls must give the same object, so the queue is created once and then reused.
        assertSame(app.getRequestQueue(), app.getRequestQueue());
    }
}
