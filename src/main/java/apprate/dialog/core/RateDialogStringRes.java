/*
 * Fixed resource ids of the dialog's default texts. RateDialogConfig falls back to these when a
 * text field is null.
 */
package apprate.dialog.core;

public final class RateDialogStringRes {
   public static final int rate_dialog_cancel = 2131755150;
   public static final int rate_dialog_message = 2131755151;
   public static final int rate_dialog_no = 2131755152;
   public static final int rate_dialog_ok = 2131755153;
   public static final int rate_dialog_title = 2131755154;

   public RateDialogStringRes() {
   }
}
