package updater.inapp.core.flow.support;

/**
 * Holder for a single reference, null until assigned.
 */
public class AppUpdateHolder {
   public c.c.a.d.a.d.b_2 appUpdateManager;
}
