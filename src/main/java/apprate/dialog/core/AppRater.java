package apprate.dialog.core;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.util.Date;

public final class AppRater {
   public static AppRater instance;
   public final Context appContext;
   public final RateDialogConfig settings = new RateDialogConfig();
   public int minLaunchTimes = 10;
   public int minDays = 10;
   public int minRemindCount = 1;
   public boolean debugMode = false;
   /** Told which dialog button was pressed; may stay null. */
   public RateDialogCallback callback;

   /**
    * Only the application context is kept, so this object holds no activity.
    */
   public AppRater(Context context) {
      this.appContext = context.getApplicationContext();
   }

   /** The one instance, made with the first context given. */
   public static AppRater with(Context context) {
      if (instance == null) {
         instance = new AppRater(context);
      }
      return instance;
   }

   /** Called at each launch: records the first launch's date and counts the launches. */
   public void monitor() {
      SharedPreferences prefs = appContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
      SharedPreferences.Editor editor = prefs.edit();
      if (prefs.getLong("android_rate_install_date", 0) == 0) {
         editor.putLong("android_rate_install_date", new Date().getTime());
      }
      editor.putInt("android_rate_launch_times", prefs.getInt("android_rate_launch_times", 0) + 1);
      editor.apply();
   }

   /**
    * Shows the dialog while no button stopped it, once the launches and the days since the first
    * launch are reached and, after Later, minRemindCount days have passed; in debugMode always.
    */
   public void showRateDialogIfMeetsConditions(Activity activity) {
      SharedPreferences prefs = appContext.getSharedPreferences("android_rate_pref_file", Context.MODE_PRIVATE);
      long remindTime = prefs.getLong("android_rate_remind_interval", 0);
      if (debugMode || settings.showRateDialog
            && prefs.getBoolean("android_rate_is_agree_show_dialog", true)
            && prefs.getInt("android_rate_launch_times", 0) >= minLaunchTimes
            && hasDaysPassed(prefs.getLong("android_rate_install_date", 0), minDays)
            && (remindTime == 0 || hasDaysPassed(remindTime, minRemindCount))) {
         createDialog(activity).show();
      }
   }

   private AlertDialog createDialog(Activity activity) {
      AlertDialog.Builder builder =
            new AlertDialog.Builder(activity, RateDialogStyleRes.CustomLollipopDialogStyle);
      builder.setTitle(text(activity, settings.titleText, settings.titleRes));
      builder.setMessage(text(activity, settings.messageText, settings.messageRes));
      builder.setCancelable(settings.cancelable);
      builder.setPositiveButton(text(activity, settings.okText, settings.okRes),
            new GoToStoreClickListener(settings, activity, callback));
      if (settings.showNeutralButton) {
         builder.setNeutralButton(text(activity, settings.cancelText, settings.cancelRes),
               new RemindLaterClickListener(activity, callback));
      }
      builder.setNegativeButton(text(activity, settings.noText, settings.noRes),
            new NoThanksClickListener(activity, callback));
      return builder.create();
   }

   /** The config's String when it is set, else its resource. */
   private static String text(Context context, String text, int res) {
      return text != null ? text : context.getString(res);
   }

   /**
    * True once at least minDaysNum days have passed since timeEvent in milliseconds. Example: 10
    * days is 864,000,000 ms. Without the cast to long, 25 days or more would overflow int.
    */
   public static boolean hasDaysPassed(long timeEvent, int minDaysNum) {
      return new Date().getTime() - timeEvent >= (long) minDaysNum * 24 * 60 * 60 * 1000;
   }
}
