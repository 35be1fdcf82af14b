/* Stand-in: Play Core's obfuscated name for the update info with its state, handed on to the served app-update. */
package c.c.a.d.a.a;

import com.google.android.play.core.appupdate.AppUpdateInfo;

public class m extends a_2 {
   /** Update availability. */
   public final int c;
   /** Install status. */
   public final int d;

   public m(AppUpdateInfo info) {
      super(info);
      c = info.updateAvailability();
      d = info.installStatus();
   }
}
