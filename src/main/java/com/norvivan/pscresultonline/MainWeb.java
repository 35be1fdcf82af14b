/*
 * Shows a web page in a full-screen WebView, loading the URL passed in the starting intent's links
 * extra. onCreate wires up the views, the Audience Network banner and interstitial ads, the
 * WebView settings, and helper clients that are given this activity. It also sets up a floating
 * button that opens a menu of home, share, reload, forward and back actions. The menu's state
 * lives in fabMenuOpen and toggleFabMenu flips it. Back presses walk the page history, file picks
 * return through onActivityResult to filePathCallback, and the retry button rechecks the network
 * before reloading.
 */
package com.norvivan.pscresultonline;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.webview.helpers.FileChooserChromeClient;
import app.webview.helpers.WebDownloadListener;
import app.webview.helpers.InterstitialAdLoadListener;
import app.webview.helpers.MainWebViewClient;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.InterstitialAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Helper clients and listeners are built with this activity and can reach its fields.
 */
public class MainWeb extends AppCompatActivity {

    /**
     * Milliseconds of the last back press that did not call super.onBackPressed(). It starts at 0,
     * so the first press never counts as a double press.
     */
    public long lastBackPressTime;
    public static final String TAG = MainActivity.class.getSimpleName();
    public ProgressBar progressBar;
    public WebView webView;
    /**
     * File address used as the pick result when the picker returns OK with no data URI.
     */
    public String pendingFileUrl;
    /**
     * WebView callback for a pending file choice. onActivityResult answers it once and then sets
     * it to null.
     */
    public ValueCallback<Uri[]> filePathCallback;
    public RelativeLayout noInternetLayout;
    /**
     * Text the share button sends.
     */
    public String shareUrl;
    public Button retryButton;
    // ADS
    public AdView bannerAd;
    public InterstitialAd interstitialAd;
    // Bottom FAB FIELDS
    public FloatingActionButton mainFab,homeFab,shareFab,reloadFab,forwardFab,backwardFab;
    public Uri pendingUri = null;
    /**
     * Loaded once in onCreate. toggleFabMenu reuses the same Animation objects for all five menu
     * buttons.
     */
    public Animation fabOpenAnim,fabCloseAnim,rotateForwardAnim,rotateBackwardAnim;
    /**
     * Starts false, so the first mainFab tap takes the opening branch of toggleFabMenu.
     */
    public boolean fabMenuOpen = false;
    @Override
    public void onBackPressed() {
        // Two presses within 2000 ms call super.onBackPressed() without stepping back in history.
        // Example: presses at 10,000 and 11,500 give 12,000 > 11,500, so the second press returns
        // here.
        if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed();
            return;
        } else if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
        // Also recorded after goBack, so a second press within 2 s of any back step reaches
        // super.onBackPressed().
        lastBackPressTime = System.currentTimeMillis();
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_web);
        getSupportActionBar().hide();

        //initialize the field
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        webView = (WebView) findViewById(R.id.mainweb);
        retryButton = (Button) findViewById(R.id.btnRetry);
        noInternetLayout = (RelativeLayout) findViewById(R.id.nointernet);
        mainFab = (FloatingActionButton) findViewById(R.id.fab_main);
        homeFab = (FloatingActionButton) findViewById(R.id.fab_home);
        shareFab = (FloatingActionButton) findViewById(R.id.fab_share);
        reloadFab = (FloatingActionButton) findViewById(R.id.fab_reload);
        forwardFab = (FloatingActionButton) findViewById(R.id.fab_forward);
        backwardFab = (FloatingActionButton) findViewById(R.id.fab_backward);

        // Animation initialize
        fabOpenAnim = AnimationUtils.loadAnimation(this, R.anim.fab_open);
        fabCloseAnim = AnimationUtils.loadAnimation(this, R.anim.fab_close);
        rotateBackwardAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_backward);
        rotateForwardAnim = AnimationUtils.loadAnimation(this, R.anim.rotate_forward);

        // FB Initialize,banner & interstitial ADS
        AudienceNetworkAds.initialize(this);
        // Banner of fixed 50 dp height, using the id from string resources. It is added to
        // banner_container and loaded at once.
        bannerAd = new AdView(this, getString(R.string.BANNER_ADS_ID), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = (LinearLayout) findViewById(R.id.banner_container);
        adContainer.addView(bannerAd);
        bannerAd.loadAd();
        interstitialAd = new InterstitialAd(this,getString(R.string.INTERTITIAL_ADS_ID));
        InterstitialAdLoadListener  interestitialListener = new InterstitialAdLoadListener(this);
        // Loading starts now, with an InterstitialAdLoadListener built from this activity
        // receiving the ad events.
        interstitialAd.loadAd(interstitialAd.buildLoadAdConfig().withAdListener(interestitialListener).build());

        //--------------------------------------------------------------------------------
        final WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);

        //Getting the links passed with the intent
        String links = getIntent().getStringExtra("links");
        // The page URL comes from the starting intent's links extra.
        webView.loadUrl(links);

        // Sets a WebViewClient to handle webView events
        webView.setWebViewClient(new MainWebViewClient(this));

        // Webview settings
        WebSettings webSettings = webView.getSettings();
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        // A cached copy is used even if stale, and the network only when no copy exists.
        webView.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webView.getSettings().setAppCacheEnabled(true);
        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        webSettings.setDomStorageEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setSavePassword(true);
        webSettings.setSaveFormData(true);
        webSettings.setEnableSmoothTransition(true);
        webView.setScrollbarFadingEnabled(true);
        progressBar.setProgress(0);

        webView.setWebChromeClient(new FileChooserChromeClient(this));

        // The request code 1 here is reported to onRequestPermissionsResult, which is separate
        // from the code 1 that onActivityResult checks.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // For Android Marshmallow support (write permission)
            if (checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_DENIED) {
                Log.d("permission", "permission denied to WRITE_EXTERNAL_STORAGE - requesting it");
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            }
        }

        // Downloads started by pages go to WebDownloadListener, built with this activity.
        webView.setDownloadListener(new WebDownloadListener(this));

        // Check connection state
        updateConnectionState();

        //RetryButtonerror------------------------------------------------------------------------------------------------------------------
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The state is rechecked first, so the WebView is visible again before it reloads
                // once the network is back.
                updateConnectionState();
                webView.reload();
            }
        });
        mainFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The main button only opens or closes the menu.
                toggleFabMenu(MainWeb.this);
            }
        });

        homeFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each menu action first calls toggleFabMenu to flip the menu state.
                toggleFabMenu(MainWeb.this);
                // Home ends this activity instead of loading a page.
                finish();
            }
        });

        shareFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFabMenu(MainWeb.this);
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                sendIntent.putExtra(Intent.EXTRA_TEXT,shareUrl);
                // The chooser asks for a target app each time.
                startActivity(Intent.createChooser(sendIntent, "Share Via"));
            }
        });


        reloadFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFabMenu(MainWeb.this);
                webView.reload();
            }
        });

        forwardFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFabMenu(MainWeb.this);
                webView.goForward();
            }
        });

        backwardFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFabMenu(MainWeb.this);
                webView.goBack();
            }
        });


    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Only request code 1 with a waiting callback is handled here; any other result goes to
        // super.
        if (requestCode == 1 && filePathCallback != null) {
            Uri[] results = null;

            if (resultCode == Activity.RESULT_OK) {
                // A data URI from the picker is used first, and pendingFileUrl only when the
                // result has none. A result code other than OK leaves results null.
                if (intent != null && intent.getData() != null) {
                    // If intent has data (e.g., from a document picker)
                    String dataString = intent.getDataString();
                    if (dataString != null) {
                        results = new Uri[]{Uri.parse(dataString)};
                    }
                } else if (pendingFileUrl != null) {
                    // Fallback to pendingFileUrl if intent data is not available
                    results = new Uri[]{Uri.parse(pendingFileUrl)};
                }
            }

            // Notify WebView about the selected file(s)
            filePathCallback.onReceiveValue(results);
            // Null results report a cancelled pick. Clearing the field keeps a later result from
            // reaching a callback that was already answered.
            filePathCallback = null;
            return; // Return here to prevent super.onActivityResult from executing
        }

        // For other request codes, call the superclass method
        super.onActivityResult(requestCode, resultCode, intent);
    }
    // Shows videos in full screen mode on the webview
    public class CustomViewChromeClient extends WebChromeClient {
        /**
         * The full-screen view while one is shown, otherwise null. It also decides whether a
         * poster bitmap is returned.
         */
        public View customView;
        public WebChromeClient.CustomViewCallback customViewCallback;
        /**
         * System UI flags saved at show time and restored at hide.
         */
        public int savedUiVisibility;

        @Override
        public Bitmap getDefaultVideoPoster() {
            if (customView == null) {
                return null;
            }
            return BitmapFactory.decodeResource(getApplicationContext().getResources(),
                    R.drawable.video_poster);
        }

        @Override
        public void onHideCustomView() {
            ((FrameLayout) getWindow().getDecorView()).removeView(customView);
            customView = null;
            getWindow().getDecorView().setSystemUiVisibility(savedUiVisibility);
            // Releases the landscape lock set in onShowCustomView.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            customViewCallback.onCustomViewHidden();
            customViewCallback = null;
        }

        @Override
        public void onShowCustomView(View paramView, WebChromeClient.CustomViewCallback paramCustomViewCallback) {
            // A show request while a view is already up hides the current view and drops the new
            // one.
            if (customView != null) {
                onHideCustomView();
                return;
            }
            customView = paramView;
            // The flags are saved before being replaced so onHideCustomView can restore them.
            savedUiVisibility = getWindow().getDecorView().getSystemUiVisibility();
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            customViewCallback = paramCustomViewCallback;
            ((FrameLayout) getWindow().getDecorView()).addView(customView, new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            getWindow().getDecorView().setSystemUiVisibility(3846);
        }
    }
    @Override
    public void onDestroy() {
        // bannerAd stays null if onCreate ended before creating it.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }
    /**
     * Shows the WebView when the mobile or Wi-Fi network is connected, and otherwise shows the
     * no-internet layout. Other network types count as offline here. Example: with Wi-Fi connected
     * and mobile data off, the second test passes and the page stays visible.
     */
    public void updateConnectionState() {
        ConnectivityManager connMgr = (ConnectivityManager) getSystemService(Activity.CONNECTIVITY_SERVICE);
        NetworkInfo mobileNwInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo wifiNwInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if ((mobileNwInfo != null && mobileNwInfo.isConnected()) || (wifiNwInfo != null && wifiNwInfo.isConnected())) {
            webView.setVisibility(View.VISIBLE);
            noInternetLayout.setVisibility(View.GONE);
        } else {
            webView.setVisibility(View.GONE);
            noInternetLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Flips the menu between open and closed on the given activity, animating the main button and
     * all five action buttons.
     */
    public static void toggleFabMenu(MainWeb activity) {
        if (activity.fabMenuOpen) {
            // Closing plays the forward rotation and the close animation, then makes the five
            // buttons unclickable.
            activity.mainFab.startAnimation(activity.rotateForwardAnim);
            activity.homeFab.startAnimation(activity.fabCloseAnim);
            activity.shareFab.startAnimation(activity.fabCloseAnim);
            activity.reloadFab.startAnimation(activity.fabCloseAnim);
            activity.forwardFab.startAnimation(activity.fabCloseAnim);
            activity.backwardFab.startAnimation(activity.fabCloseAnim);
            activity.homeFab.setClickable(false);
            activity.shareFab.setClickable(false);
            activity.reloadFab.setClickable(false);
            activity.forwardFab.setClickable(false);
            activity.backwardFab.setClickable(false);
            activity.fabMenuOpen = false;
        } else {
            // Opening plays the backward rotation and the open animation, then makes the five
            // buttons clickable.
            activity.mainFab.startAnimation(activity.rotateBackwardAnim);
            activity.homeFab.startAnimation(activity.fabOpenAnim);
            activity.shareFab.startAnimation(activity.fabOpenAnim);
            activity.reloadFab.startAnimation(activity.fabOpenAnim);
            activity.forwardFab.startAnimation(activity.fabOpenAnim);
            activity.backwardFab.startAnimation(activity.fabOpenAnim);
            activity.homeFab.setClickable(true);
            activity.shareFab.setClickable(true);
            activity.reloadFab.setClickable(true);
            activity.forwardFab.setClickable(true);
            activity.backwardFab.setClickable(true);
            activity.fabMenuOpen = true;
        }
    }

}
