package apprate.dialog.core;

import android.content.Context;

import java.util.Date;

public final class AppRater {
   public static AppRater instance;
   public final Context appContext;
   public final RateDialogConfig settings = new RateDialogConfig();
   public int minLaunchTimes = 10;
   public int minDays = 10;
   public int minRemindCount = 1;
   public boolean debugMode = false;

   /**
    * Only the application context is kept, so this object holds no activity.
    */
   public AppRater(Context context) {
      this.appContext = context.getApplicationContext();
   }

   /**
    * True once at least minDaysNum days have passed since timeEvent in milliseconds. Example: 10
    * days is 864,000,000 ms. Without the cast to long, 25 days or more would overflow int.
    */
   public static boolean hasDaysPassed(long timeEvent, int minDaysNum) {
      return new Date().getTime() - timeEvent >= (long) minDaysNum * 24 * 60 * 60 * 1000;
   }
}
