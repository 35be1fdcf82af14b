/* Stand-in for the ad network's SDK, which no registry serves: placeholders, no network. */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
   /** The stand-in has nothing to set up. */
   public static void initialize(Context context) {
   }
}
