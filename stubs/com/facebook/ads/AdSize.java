/* Stand-in for the ad network's SDK, which no registry serves: placeholders, no network. */
package com.facebook.ads;

public enum AdSize {
   BANNER_HEIGHT_50(50);

   /** Height in dp. */
   public final int height;

   AdSize(int height) {
      this.height = height;
   }
}
