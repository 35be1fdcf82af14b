package eu.dkaratzas.android.inapp.update;

import android.app.Activity;

import c.c.a.d.a.a.a_2;
import c.c.a.d.a.a.m;
import c.c.a.d.a.d.b_2;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import updater.inapp.core.flow.support.AppUpdateHolder;
import updater.inapp.core.flow.support.UpdateStateListener;
import updater.inapp.core.flow.support.UpdateType;

/**
 * Checks the store for a newer version of the app and starts the update flow of its UpdateType.
 * A flexible update that has downloaded asks for a restart in a Snackbar.
 */
public class InAppUpdateManager {
   public final AppUpdateHolder holder = new AppUpdateHolder();
   private final Activity activity;
   private final int requestCode;
   private final UpdateType updateType;
   private final InstallStateUpdatedListener installStateListener = state -> {
      if (state.installStatus() == InstallStatus.DOWNLOADED) {
         i(this);
         h(this);
      }
   };

   public InAppUpdateManager(Activity activity, int requestCode, UpdateType updateType) {
      this.activity = activity;
      this.requestCode = requestCode;
      this.updateType = updateType;
      holder.appUpdateManager = new b_2(activity);
   }

   public void checkForAppUpdate() {
      if (updateType == UpdateType.FLEXIBLE) {
         holder.appUpdateManager.store.registerListener(installStateListener);
      }
      holder.appUpdateManager.store.getAppUpdateInfo().addOnSuccessListener((c.c.a.d.a.h.b_2) result -> {
         m info = (m) result;
         if (info.c == UpdateAvailability.UPDATE_AVAILABLE) {
            startUpdateFlow(info, updateType);
         }
      });
   }

   /** Resumes an update that was interrupted, such as by leaving the app. */
   public void checkNewAppVersionState() {
      holder.appUpdateManager.store.getAppUpdateInfo().addOnSuccessListener(new UpdateStateListener(this));
   }

   /** Stops listening to the install state. */
   public static void i(InAppUpdateManager manager) {
      manager.holder.appUpdateManager.store.unregisterListener(manager.installStateListener);
   }

   /** Asks for the restart that installs the downloaded update. */
   public static void h(InAppUpdateManager manager) {
      Snackbar.make(manager.activity.findViewById(android.R.id.content),
                  "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
            .setAction("RESTART", view -> manager.holder.appUpdateManager.store.completeUpdate())
            .show();
   }

   /** Starts the immediate flow for the given update. */
   public static void j(InAppUpdateManager manager, a_2 info) {
      manager.startUpdateFlow(info, UpdateType.IMMEDIATE);
   }

   private void startUpdateFlow(a_2 info, UpdateType type) {
      int appUpdateType = type == UpdateType.IMMEDIATE ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
      holder.appUpdateManager.store.startUpdateFlowForResult(info.info, appUpdateType, activity, requestCode);
   }
}
