/* Stand-in: Play Core's obfuscated name for the task's success listener, handed on to the served app-update. */
package c.c.a.d.a.h;

import c.c.a.d.a.a.m;

import com.google.android.gms.tasks.OnSuccessListener;

import com.google.android.play.core.appupdate.AppUpdateInfo;

/** Receives the update info that the store's task answers, as an m. */
public interface b_2 extends OnSuccessListener<AppUpdateInfo> {
   void b(Object result);

   @Override
   default void onSuccess(AppUpdateInfo info) {
      b(new m(info));
   }
}
