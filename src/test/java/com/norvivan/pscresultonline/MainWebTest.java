/*
 * Starts MainWeb the way MainActivity does and checks each helper through Robolectric shadows. The
 * WebView shadow records loads, reloads and back or forward steps, and it returns the installed
 * chrome client. Connectivity and permission shadows set the device state, and the activity's
 * public fields are read directly. Every test begins with two history entries, so the WebView can
 * go back once.
 */
package com.norvivan.pscresultonline;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;

import com.facebook.ads.AdView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class MainWebTest {
    private static final String START = "https://example.com/", PAGE = START + "a";
    private MainWeb activity;
    private ShadowWebView web;
    private WebChromeClient client;

    /** MainWeb as MainActivity starts it. */
    private static MainWeb start() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainWeb.class).putExtra("links", START);
        MainWeb activity = Robolectric.buildActivity(MainWeb.class, intent).setup().get();
        // Idling runs work posted during setup, such as the interstitial's load answer, so the ad
        // dialog is already up when a test begins.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Before
    public void setUp() {
        activity = start();
        web = shadowOf(activity.webView);
        client = web.getWebChromeClient();
        web.pushEntryToHistory(START);
        web.pushEntryToHistory(PAGE);
    }

    @Test
    public void loadsTheGivenPage() {
        assertEquals(START, web.getLastLoadedUrl());
        assertTrue(activity.webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void offlineShowsNoInternetUntilRetryFindsAConnection() {
        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        ShadowConnectivityManager network = shadowOf(cm);
        // Removing both the mobile and the Wi-Fi network info makes the device look offline to
        // MainWeb.
        network.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        activity.retryButton.performClick();
        assertEquals(View.GONE, activity.webView.getVisibility());
        assertEquals(View.VISIBLE, activity.noInternetLayout.getVisibility());
        shadowOf(wifi).setConnectionStatus(NetworkInfo.State.CONNECTED);
        network.setNetworkInfo(ConnectivityManager.TYPE_WIFI, wifi);
        activity.retryButton.performClick();
        assertEquals(2, web.getReloadInvocations());
        assertEquals(View.VISIBLE, activity.webView.getVisibility());
        assertEquals(View.GONE, activity.noInternetLayout.getVisibility());
    }

    @Test
    public void menuOpensClosesAndEachButtonActsAfterClosingIt() {
        // Each button is clicked with the menu opened first. The final isFinishing check shows
        // that the home button leaves MainWeb.
        View[] buttons = {activity.backwardFab, activity.forwardFab, activity.reloadFab, activity.homeFab};
        activity.mainFab.performClick();
        // The clickable state tells open from closed: the small buttons take clicks only while the
        // menu is open.
        assertTrue(activity.reloadFab.isClickable());
        activity.mainFab.performClick();
        assertFalse(activity.reloadFab.isClickable());
        for (View button : buttons) {
            activity.mainFab.performClick();
            button.performClick();
            assertFalse(activity.fabMenuOpen);
        }
        assertEquals(1, web.getGoBackInvocations());
        assertEquals(1, web.getGoForwardInvocations());
        assertEquals(1, web.getReloadInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void pageLoadMovesProgressAndShareSendsTheLoadedAddress() {
        // The shadow now fires the page start, progress and finish callbacks on each loadUrl, so
        // progress reaches 100 and shareUrl becomes PAGE.
        web.performSuccessfulPageLoadClientCallbacks();
        activity.webView.loadUrl(PAGE);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(100, activity.progressBar.getProgress());
        assertEquals(View.GONE, activity.progressBar.getVisibility());
        activity.mainFab.performClick();
        activity.shareFab.performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals("Share Via", chooser.getStringExtra(Intent.EXTRA_TITLE));
        assertEquals(PAGE, chooser.<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backStepsThroughHistoryThenLeaves() {
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertFalse(activity.isFinishing());
        // Three seconds is past the two-second window, so this press counts as a new first press.
        // With no history left after one goBack, it finishes the activity.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondBackWithinTwoSecondsLeavesDespiteHistory() {
        // A third entry keeps history available, so leaving on the second press comes from the
        // 1.5-second gap, not from running out of pages.
        web.pushEntryToHistory(PAGE + "/b");
        activity.onBackPressed();
        ShadowSystemClock.advanceBy(Duration.ofMillis(1500));
        activity.onBackPressed();
        assertEquals(1, web.getGoBackInvocations());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void fileChooserAnswersThePageOnceWithThePickOrTheCaptureOrNull() {
        List<Uri[]> answers = new ArrayList<>();
        Uri picked = Uri.parse("content://media/external/file/7");
        assertTrue(client.onShowFileChooser(activity.webView, answers::add, null));
        assertTrue(activity.pendingFileUrl.startsWith("content://"));
        // receiveResult hands the result to MainWeb.onActivityResult, and the direct call after it
        // delivers the result again. The final count of three answers shows the repeat is not
        // answered a second time.
        Intent chooser = shadowOf(activity).getNextStartedActivityForResult().intent;
        shadowOf(activity).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        activity.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(picked));
        assertArrayEquals(new Uri[]{picked}, answers.get(0));
        client.onShowFileChooser(activity.webView, answers::add, null);
        // A result with no data means the camera wrote to the MediaStore entry, so the answer is
        // the capture address.
        activity.onActivityResult(1, Activity.RESULT_OK, null);
        assertArrayEquals(new Uri[]{Uri.parse(activity.pendingFileUrl)}, answers.get(1));
        client.onShowFileChooser(activity.webView, answers::add, null);
        // A cancelled pick is answered with null rather than left waiting.
        activity.onActivityResult(1, Activity.RESULT_CANCELED, null);
        assertEquals(3, answers.size());
        assertNull(answers.get(2));
    }

    @Test
    public void downloadIsEnqueued() {
        // A null Content-Disposition leaves the file name to the address and the MIME type.
        web.getDownloadListener().onDownloadStart(START + "result.pdf", "agent", null, "application/pdf", 10);
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        assertEquals(Uri.parse(START + "result.pdf"), shadowOf(shadowOf(dm).getRequest(0)).getUri());
        assertEquals("Downloading result.pdf", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fullScreenVideoCoversTheScreenAndRestores() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        int flags = decor.getSystemUiVisibility();
        View video = new View(activity);
        boolean[] told = {false};
        assertNull(client.getDefaultVideoPoster());
        client.onShowCustomView(video, () -> told[0] = true);
        assertSame(decor, video.getParent());
        // 3846 is the flag set MainWeb puts on the decor view while the video is full screen. On
        // hide, the flags read before showing are restored.
        assertEquals(3846, decor.getSystemUiVisibility());
        // A poster is returned only while a video is shown; before that it is null.
        assertNotNull(client.getDefaultVideoPoster());
        client.onHideCustomView();
        assertNull(video.getParent());
        assertEquals(flags, decor.getSystemUiVisibility());
        assertTrue(told[0]);
    }

    @Test
    public void bannerLoadsInItsContainerAndTheInterstitialShows() {
        ViewGroup container = activity.findViewById(R.id.banner_container);
        // The AdView stub reads "Ad" only after loadAd, so this shows that MainWeb loaded the
        // banner in banner_container.
        assertEquals("Ad", ((AdView) container.getChildAt(0)).getText().toString());
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void asksForStorageOnlyWhileDenied() {
        // The first start has no storage grant, so it asks with request code 1. Once the
        // permission is granted, a fresh start asks for nothing.
        assertEquals(1, shadowOf(activity).getLastRequestedPermission().requestCode);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        assertNull(shadowOf(start()).getLastRequestedPermission());
    }
}
