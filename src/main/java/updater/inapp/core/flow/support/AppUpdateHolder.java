/*
 * Holds one AppUpdateManager reference in a public field.
 */
package updater.inapp.core.flow.support;

import com.google.android.play.core.appupdate.AppUpdateManager;

public class AppUpdateHolder {
   public AppUpdateManager appUpdateManager;
}
