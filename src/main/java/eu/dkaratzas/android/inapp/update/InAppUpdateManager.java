/*
 * Every query goes through holder.appUpdateManager, whose getAppUpdateInfo answers asynchronously,
 * so flows start inside success listeners rather than on return. checkForAppUpdate registers the
 * install-state listener for flexible updates before it asks. On DOWNLOADED that listener
 * unregisters itself and shows the restart Snackbar. The public static helpers take the manager as
 * an argument and reach its private listener, activity and flow, so callers outside the class can
 * use them.
 */
package eu.dkaratzas.android.inapp.update;

import android.app.Activity;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager;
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
   /**
    * Inside this lambda, this is the InAppUpdateManager, so the listener removes itself before
    * asking for the restart. Every other install state is ignored.
    */
   private final InstallStateUpdatedListener installStateListener = state -> {
      if (state.installStatus() == InstallStatus.DOWNLOADED) {
         unregisterInstallStateListener(this);
         showRestartSnackbar(this);
      }
   };

   public InAppUpdateManager(Activity activity, int requestCode, UpdateType updateType) {
      this.activity = activity;
      this.requestCode = requestCode;
      this.updateType = updateType;
      // Stand-in for the Play Store: it answers "no update" until a test's own call sets one.
      holder.appUpdateManager = new FakeAppUpdateManager(activity);
   }

   public void checkForAppUpdate() {
      // Immediate updates never register the listener, so they never show the restart Snackbar.
      if (updateType == UpdateType.FLEXIBLE) {
         holder.appUpdateManager.registerListener(installStateListener);
      }
      holder.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(info -> {
         // Any other availability, including an update already in progress, starts nothing here;
         // picking that up is left to checkNewAppVersionState.
         if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
            startUpdateFlow(info, updateType);
         }
      });
   }

   /** Resumes an update that was interrupted, such as by leaving the app. */
   public void checkNewAppVersionState() {
      holder.appUpdateManager.getAppUpdateInfo().addOnSuccessListener(new UpdateStateListener(this));
   }

   /** Stops listening to the install state. */
   public static void unregisterInstallStateListener(InAppUpdateManager manager) {
      manager.holder.appUpdateManager.unregisterListener(manager.installStateListener);
   }

   /** Asks for the restart that installs the downloaded update. */
   public static void showRestartSnackbar(InAppUpdateManager manager) {
      // LENGTH_INDEFINITE keeps the Snackbar up until it is dismissed or its action runs. The
      // action calls completeUpdate, which installs the downloaded update and restarts the app.
      Snackbar.make(manager.activity.findViewById(android.R.id.content),
                  "An update has just been downloaded.", Snackbar.LENGTH_INDEFINITE)
            .setAction("RESTART", view -> manager.holder.appUpdateManager.completeUpdate())
            .show();
   }

   /** Starts the immediate flow for the given update. */
   public static void startImmediateUpdate(InAppUpdateManager manager, AppUpdateInfo info) {
      manager.startUpdateFlow(info, UpdateType.IMMEDIATE);
   }

   private void startUpdateFlow(AppUpdateInfo info, UpdateType type) {
      // Maps this code's UpdateType onto the Play Core constant; any value other than IMMEDIATE
      // counts as flexible.
      int appUpdateType = type == UpdateType.IMMEDIATE ? AppUpdateType.IMMEDIATE : AppUpdateType.FLEXIBLE;
      try {
         holder.appUpdateManager.startUpdateFlowForResult(info, appUpdateType, activity, requestCode);
      } catch (IntentSender.SendIntentException e) {
         Log.e("InAppUpdateManager", "The update flow did not start", e);
      }
   }
}
