/*
 * Runs MainActivity's own InAppUpdateManager against the FakeAppUpdateManager it holds. The tests
 * drive the fake through availability, user acceptance and download steps, and idle the main
 * looper so its task listeners run. They cover a flexible update that ends in the restart
 * Snackbar, a downloaded update that only resume can show, and an immediate update picked up again
 * on resume. The Snackbar view ids come from the Material library's R, not the app's.
 */
package eu.dkaratzas.android.inapp.update;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import apprate.dialog.core.AppRater;

import com.google.android.material.R;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.norvivan.pscresultonline.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class InAppUpdateManagerTest {
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private FakeAppUpdateManager store;

    @Before
    public void setUp() {
        AppRater.instance = null;
        // setup runs create, start and resume, so the manager exists and has already checked once.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        store = (FakeAppUpdateManager) activity.inAppUpdateManager.holder.appUpdateManager;
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** An update of the given type, accepted and downloading, as the store runs it. */
    private void download(int type) {
        store.setUpdateAvailable(UpdateAvailability.UPDATE_AVAILABLE, type);
        // The flow is started on the fake directly, not through the manager, so the manager's own
        // check plays no part.
        store.getAppUpdateInfo().addOnSuccessListener(info -> store.startUpdateFlowForResult(info, type, activity, 1));
        idle();
        store.userAcceptsUpdate();
        store.downloadStarts();
    }

    @Test
    public void flexibleFlowStartsOnlyForAnUpdateAndRestartCompletesIt() {
        // The check made in onCreate found no update, so no confirmation dialog is up yet.
        assertFalse(store.isConfirmationDialogVisible());
        store.setUpdateAvailable(UpdateAvailability.UPDATE_AVAILABLE);
        activity.inAppUpdateManager.checkForAppUpdate();
        idle();
        assertTrue(store.isConfirmationDialogVisible());
        store.userAcceptsUpdate();
        store.downloadStarts();
        store.downloadCompletes();
        idle();
        TextView text = activity.findViewById(R.id.snackbar_text);
        assertEquals("An update has just been downloaded.", text.getText().toString());
        activity.findViewById(R.id.snackbar_action).performClick();
        assertTrue(store.isInstallSplashScreenVisible());
    }

    @Test
    public void resumeOffersTheDownloadedUpdate() {
        // With the listener gone, the finished download cannot show the Snackbar, so a Snackbar
        // that appears after resume comes from checkNewAppVersionState.
        InAppUpdateManager.unregisterInstallStateListener(activity.inAppUpdateManager);
        download(AppUpdateType.FLEXIBLE);
        store.downloadCompletes();
        idle();
        assertNull(activity.findViewById(R.id.snackbar_text));
        controller.pause().resume();
        idle();
        assertNotNull(activity.findViewById(R.id.snackbar_text));
    }

    @Test
    public void resumeRestartsAnImmediateUpdateInProgress() {
        download(AppUpdateType.IMMEDIATE);
        controller.pause().resume();
        idle();
        // The fake lets a flow start only while the update is available (2), not in progress (3).
        assertTrue(ShadowLog.getLogsForTag("InAppUpdateManager").stream()
                .anyMatch(log -> log.msg.contains("resuming immediate update. Code: 3")));
        // Making the update available again lets the immediate flow start, here through the static
        // helper with this manager.
        store.setUpdateAvailable(UpdateAvailability.UPDATE_AVAILABLE, AppUpdateType.IMMEDIATE);
        store.getAppUpdateInfo().addOnSuccessListener(info -> InAppUpdateManager.startImmediateUpdate(activity.inAppUpdateManager, info));
        idle();
        assertTrue(store.isImmediateFlowVisible());
    }
}
