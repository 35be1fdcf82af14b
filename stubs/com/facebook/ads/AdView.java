/* Stand-in for the ad network's SDK, which no registry serves: placeholders, no network. */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/** A grey strip of the banner's height that reads "Ad" once loaded. */
public class AdView extends TextView {
   public AdView(Context context, String placementId, AdSize size) {
      super(context);
      setHeight((int) (size.height * context.getResources().getDisplayMetrics().density));
      setGravity(Gravity.CENTER);
      setBackgroundColor(Color.LTGRAY);
      setTextColor(Color.BLACK);
   }

   /**
    * Here this only sets the text, while the SDK requests an ad over the network.
    */
   public void loadAd() {
      setText("Ad");
   }

   public void destroy() {
      setVisibility(View.GONE);
   }
}
