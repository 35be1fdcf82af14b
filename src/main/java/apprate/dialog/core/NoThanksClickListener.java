/*
 * Handles the dialog's negative button. It saves false under the show flag in the rate preference
 * file, so AppRater stops offering the dialog. Then it passes the button id to the callback when
 * one is set.
 */
package apprate.dialog.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

public final class NoThanksClickListener implements DialogInterface.OnClickListener {
   public final RateDialogCallback callback;
   public final Context context;

   @Override
   public void onClick(DialogInterface dialog, int which) {
      SharedPreferences.Editor editor = this.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
      editor.putBoolean("android_rate_is_agree_show_dialog", false);
      editor.apply();
      if (this.callback != null) {
         this.callback.onButtonClicked(which);
      }
   }

   public NoThanksClickListener(Context context, RateDialogCallback callbackListener) {
      this.context = context;
      this.callback = callbackListener;
   }
}
