/* Stand-in: Play Core's obfuscated name for the update manager, handed on to the served app-update. */
package c.c.a.d.a.d;

import android.content.Context;

import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;

/**
 * FakeAppUpdateManager stands in for the Play Store: "no update" until a test's own call makes one.
 * It is held, not extended: it names a type of a newer androidx.activity than appcompat 1.1.0's.
 */
public class b_2 {
   public final FakeAppUpdateManager store;

   public b_2(Context context) {
      store = new FakeAppUpdateManager(context);
   }
}
