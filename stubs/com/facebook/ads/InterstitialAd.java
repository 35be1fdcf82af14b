/* Stand-in for the ad network's SDK, which no registry serves: placeholders, no network. */
package com.facebook.ads;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
   private final Context context;
   private final String placementId;
   private boolean loaded;

   public InterstitialAd(Context context, String placementId) {
      this.context = context;
      this.placementId = placementId;
   }

   public LoadAdConfig buildLoadAdConfig() {
      return new LoadAdConfig();
   }

   /**
    * Answers on the main thread, as a network load would: loaded, or an error when there is no
    * placement id.
    */
   public void loadAd(LoadAdConfig config) {
      new Handler(Looper.getMainLooper()).post(() -> {
         if (placementId == null || placementId.isEmpty()) {
            config.listener.onError(this, "no placement id");
         } else {
            loaded = true;
            config.listener.onAdLoaded(this);
         }
      });
   }

   /** Puts up a plain placeholder dialog, once loaded. */
   public boolean show() {
      if (!loaded) {
         return false;
      }
      new AlertDialog.Builder(context).setTitle("Ad").setMessage(placementId).show();
      return true;
   }

   public static class LoadAdConfig {
      private InterstitialAdListener listener;

      public LoadAdConfig withAdListener(InterstitialAdListener listener) {
         this.listener = listener;
         return this;
      }

      public LoadAdConfig build() {
         return this;
      }
   }
}
