/* Stand-in for the ad network's SDK, which no registry serves: placeholders, no network. */
package com.facebook.ads;

/**
 * The SDK's listener also has display, dismiss, click and impression callbacks, and its onError
 * takes an AdError.
 */
public interface InterstitialAdListener {
   void onAdLoaded(InterstitialAd ad);

   void onError(InterstitialAd ad, String message);
}
