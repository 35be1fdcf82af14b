/*
 * Handles the rate dialog's positive button. It opens the app's store page, turns the dialog off
 * for good, and reports the button to the callback. For Google Play it builds a web details link
 * for this package and pins the intent to the Play Store app when that app is installed. For the
 * other store type it builds an amzn link. The off flag is saved whether or not an activity opens,
 * and AppRater checks that flag before it shows the dialog again.
 */
package apprate.dialog.core;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import java.util.Iterator;

public final class GoToStoreClickListener implements DialogInterface.OnClickListener {
   public final RateDialogCallback callback;
   public final RateDialogConfig config;
   public final Context context;

   @Override
   public void onClick(DialogInterface dialog, int which) {
      Intent storeIntent;
      if (this.config.store == StoreType.GOOGLEPLAY) {
         String packageName = this.context.getPackageName();
         Uri marketUri = null;
         if (packageName != null) {
            marketUri = Uri.parse("https://play.google.com/store/apps/details?id=" + packageName);
         }
         storeIntent = new Intent("android.intent.action.VIEW", marketUri);
         boolean hasVending = false;
         // Scans every installed app for the Play Store package. When found, the link opens in the
         // store app. When not found, any handler of the https link, such as a browser, may take
         // it.
         Iterator<ApplicationInfo> it = this.context.getPackageManager().getInstalledApplications(0).iterator();
         while (true) {
            if (it.hasNext()) {
               if (it.next().packageName.equals("com.android.vending")) {
                  hasVending = true;
                  break;
               }
            } else {
               break;
            }
         }
         if (hasVending) {
            storeIntent.setPackage("com.android.vending");
         }
      } else {
         String packageName = this.context.getPackageName();
         Uri marketUri = null;
         if (packageName != null) {
            marketUri = Uri.parse("amzn://apps/android?p=" + packageName);
         }
         // Every store type other than GOOGLEPLAY gets the amzn scheme link, with no package
         // pinned.
         storeIntent = new Intent("android.intent.action.VIEW", marketUri);
      }
      // If no activity handles the intent, the flag below is still saved.
      try {
         this.context.startActivity(storeIntent);
      } catch (ActivityNotFoundException e) {
         // No store app or browser takes the link.
      }
      // NoThanksClickListener writes the same file and key.
      SharedPreferences.Editor editor = this.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
      editor.putBoolean("android_rate_is_agree_show_dialog", false);
      editor.apply();
      if (this.callback != null) {
         // which is the dialog's button constant, passed through unchanged.
         this.callback.onButtonClicked(which);
      }
   }

   public GoToStoreClickListener(RateDialogConfig config, Context context, RateDialogCallback callbackListener) {
      this.config = config;
      this.context = context;
      this.callback = callbackListener;
   }
}
