/*
 * Runs when an app update info request succeeds and resumes an update left unfinished. A flexible
 * update that is already downloaded has its install listener removed and a restart snackbar shown
 * through InAppUpdateManager. An immediate update still in progress is started again. The two
 * checks are independent, so one info object may take both paths.
 */
package updater.inapp.core.flow.support;

import android.util.Log;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;

import eu.dkaratzas.android.inapp.update.InAppUpdateManager;

public class UpdateStateListener implements OnSuccessListener<AppUpdateInfo> {
   @Override
   public void onSuccess(AppUpdateInfo state) {
      if (state.installStatus() == InstallStatus.DOWNLOADED) {
         InAppUpdateManager.unregisterInstallStateListener(inAppUpdateManager);
         InAppUpdateManager.showRestartSnackbar(inAppUpdateManager);
         Log.d("InAppUpdateManager", "checkNewAppVersionState(): resuming flexible update. Code: " + state.updateAvailability());
      }
      if (state.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
         InAppUpdateManager.startImmediateUpdate(inAppUpdateManager, state);
         Log.d("InAppUpdateManager", "checkNewAppVersionState(): resuming immediate update. Code: " + state.updateAvailability());
      }
   }

   public UpdateStateListener(InAppUpdateManager inAppUpdateManager) {
      this.inAppUpdateManager = inAppUpdateManager;
   }

   /**
    * The manager passed to each static InAppUpdateManager helper above.
    */
   public final InAppUpdateManager inAppUpdateManager;
}
