package apprate.dialog.core;

/**
 * Lets the app hear which rate dialog button was pressed.
 */
public interface RateDialogCallback {
   void onButtonClicked(int i);
}
