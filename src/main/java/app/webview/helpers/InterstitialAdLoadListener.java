/*
 * Reacts to the interstitial's load result. On success it shows the ad held in MainWeb's
 * interstitialAd field, not the ad passed in, so that field must hold the ad this listener was
 * attached to. A failure is only logged under MainWeb.TAG.
 */
package app.webview.helpers;

import android.util.Log;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.norvivan.pscresultonline.MainWeb;

/**
 * Shows MainWeb's interstitial ad as soon as it has loaded.
 */
public class InterstitialAdLoadListener implements InterstitialAdListener {
    private final MainWeb activity;

    public InterstitialAdLoadListener(MainWeb activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        activity.interstitialAd.show();
    }

    @Override
    public void onError(InterstitialAd ad, String message) {
        Log.e(MainWeb.TAG, "Interstitial ad failed to load: " + message);
    }
}
