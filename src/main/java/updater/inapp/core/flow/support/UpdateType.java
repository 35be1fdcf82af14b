package updater.inapp.core.flow.support;

/**
 * The two kinds of in-app update: flexible or immediate.
 */
public enum UpdateType {
   FLEXIBLE,
   IMMEDIATE
}
