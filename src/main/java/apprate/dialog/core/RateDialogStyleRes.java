/*
 * Fixed style resource ids. AppRater builds its dialog with CustomLollipopDialogStyle.
 */
package apprate.dialog.core;

public final class RateDialogStyleRes {
   public static final int CustomButtonBarButtonStyle = 2131820775;
   public static final int CustomButtonBarStyle = 2131820776;
   public static final int CustomLollipopDialogStyle = 2131820777;

   public RateDialogStyleRes() {
   }
}
