package updater.inapp.core.flow.support;

import android.util.Log;

import c.c.a.d.a.a.m;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

/**
 * Resumes an interrupted update from a reported state, using the manager given at construction.
 */
public class UpdateStateListener implements c.c.a.d.a.h.b_2 {
   /**
    * The two checks below are independent, so one result can take both branches.
    */
   @Override
   public void b(Object result) {
      // The result must be an m; any other type throws ClassCastException here.
      c.c.a.d.a.a.a_2 state = (c.c.a.d.a.a.a_2) result;
      m stateInfo = (m) state;
      // install status 11: the update has been downloaded
      if (stateInfo.d == 11) {
         InAppUpdateManager.i(inAppUpdateManager);
         InAppUpdateManager.h(inAppUpdateManager);
         Log.d("InAppUpdateManager", "checkNewAppVersionState(): resuming flexible update. Code: " + stateInfo.c);
      }
      // update availability 3: a developer triggered update is in progress
      if (stateInfo.c == 3) {
         InAppUpdateManager.j(inAppUpdateManager, state);
         Log.d("InAppUpdateManager", "checkNewAppVersionState(): resuming immediate update. Code: " + stateInfo.c);
      }
   }

   public UpdateStateListener(InAppUpdateManager inAppUpdateManager) {
      this.inAppUpdateManager = inAppUpdateManager;
   }

   public final InAppUpdateManager inAppUpdateManager;
}
