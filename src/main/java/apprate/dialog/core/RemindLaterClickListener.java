/*
 * Handles the neutral Later button. It stores the current time as the remind time and reports the
 * button to the callback. AppRater then waits until that time is at least minRemindCount days old.
 */
package apprate.dialog.core;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import java.util.Date;

public final class RemindLaterClickListener implements DialogInterface.OnClickListener {
   public final RateDialogCallback callback;
   public final Context context;

   @Override
   public void onClick(DialogInterface dialog, int which) {
      SharedPreferences.Editor editor = this.context.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE).edit();
      editor.remove("android_rate_remind_interval");
      // Example: with minRemindCount 1, a press at noon keeps the dialog hidden until noon the
      // next day.
      editor.putLong("android_rate_remind_interval", new Date().getTime());
      editor.apply();
      if (this.callback != null) {
         this.callback.onButtonClicked(which);
      }
   }

   public RemindLaterClickListener(Context context, RateDialogCallback callbackListener) {
      this.context = context;
      this.callback = callbackListener;
   }
}
