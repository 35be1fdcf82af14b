/* Stand-in: Play Core's obfuscated name for the update info, handed on to the served app-update. */
package c.c.a.d.a.a;

import com.google.android.play.core.appupdate.AppUpdateInfo;

public class a_2 {
   public final AppUpdateInfo info;

   public a_2(AppUpdateInfo info) {
      this.info = info;
   }
}
