/*
 * Drives the rate dialog through real launches of MainActivity under Robolectric. Each test writes
 * the stored launch count and install date straight into the dialog's shared preferences. It then
 * launches the activity, whose onCreate asks AppRater for the dialog, and reads back the latest
 * AlertDialog. The AppRater singleton is cleared before each test so that no settings or counts
 * carry over, and its callback collects the pressed button ids.
 */
package apprate.dialog.core;

import static android.content.DialogInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.norvivan.pscresultonline.MainActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class AppRaterTest {
    /**
     * One day in milliseconds (86,400,000), kept as a long so that daysAgo * DAY is computed as a
     * long.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;
    private final Application app = RuntimeEnvironment.getApplication();
    private final SharedPreferences prefs = app.getSharedPreferences("android_rate_pref_file", 0);
    private final List<Integer> heard = new ArrayList<>();

    @Before
    public void setUp() {
        AppRater.instance = null;
        AppRater.with(app).callback = heard::add;
    }

    /** As if the app had been launched launches times, the first daysAgo days ago. */
    private void launched(int launches, int daysAgo) {
        // commit writes synchronously, so the next launch already reads these values.
        prefs.edit().putInt("android_rate_launch_times", launches)
                .putLong("android_rate_install_date", System.currentTimeMillis() - daysAgo * DAY).commit();
    }

    /** The rate dialog that a new launch of MainActivity shows, or null. */
    private static AlertDialog launch() {
        // Resetting first makes a null result mean that this launch showed no dialog, not that
        // none was ever shown.
        ShadowAlertDialog.reset();
        Robolectric.setupActivity(MainActivity.class);
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        // Idling the main looper runs work the click posted, so the store intent and the callback
        // are recorded before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsOnceTheLaunchesAndDaysAreReached() {
        // Eight stored launches from 11 days ago, and nine launches from 9 days ago, each fall
        // short; nine launches from 11 days ago meet both conditions.
        launched(8, 11);
        assertNull(launch());
        launched(9, 9);
        assertNull(launch());
        launched(9, 11);
        AlertDialog dialog = launch();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(RateDialogStringRes.rate_dialog_title), shadowOf(dialog).getTitle());
    }

    @Test
    public void debugModeShowsAtTheFirstLaunch() {
        AppRater.instance.debugMode = true;
        assertNotNull(launch());
    }

    @Test
    public void rateOpensTheStorePageAndStopsTheDialog() {
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.android.vending";
        shadowOf(app.getPackageManager()).installPackage(vending);
        launched(10, 10);
        press(launch(), BUTTON_POSITIVE);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(List.of(BUTTON_POSITIVE), heard);
        assertNull(launch());

        // Clearing the preferences undoes the stop, while the AppRater instance, and so its store
        // setting, is kept.
        prefs.edit().clear().commit();
        AppRater.instance.settings.store = StoreType.AMAZON;
        launched(10, 10);
        press(launch(), BUTTON_POSITIVE);
        assertEquals("amzn://apps/android?p=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());

        // No app takes the link: no crash, and the dialog still stops.
        prefs.edit().clear().commit();
        // checkActivities(true) makes startActivity throw when no activity resolves the intent, as
        // on a device without a store app.
        shadowOf(app).checkActivities(true);
        launched(10, 10);
        press(launch(), BUTTON_POSITIVE);
        assertNull(launch());
    }

    @Test
    public void laterWaitsTheRemindDaysAndNoThanksStopsTheDialog() {
        launched(10, 10);
        press(launch(), BUTTON_NEUTRAL);
        assertNull(launch());
        // Moving the stored remind time back one day is enough for the dialog to return after
        // Later was pressed.
        prefs.edit().putLong("android_rate_remind_interval", System.currentTimeMillis() - DAY).commit();
        press(launch(), BUTTON_NEGATIVE);
        assertNull(launch());
        assertEquals(List.of(BUTTON_NEUTRAL, BUTTON_NEGATIVE), heard);
    }
}
