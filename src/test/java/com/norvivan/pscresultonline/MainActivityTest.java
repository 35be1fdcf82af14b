/*
 * Checks the launcher's button: clicking it records a started intent aimed at MainWeb that carries
 * the start_url string as the "links" extra.
 */
package com.norvivan.pscresultonline;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import apprate.dialog.core.AppRater;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Before
    public void setUp() {
        // Otherwise AppRater's shared instance would keep its state from an earlier test in the
        // same run.
        AppRater.instance = null;
    }

    @Test
    public void buttonOpensMainWebOnTheStartAddress() {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        activity.findViewById(R.id.btnOpen).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainWeb.class.getName(), started.getComponent().getClassName());
        assertEquals(activity.getString(R.string.start_url), started.getStringExtra("links"));
    }
}
