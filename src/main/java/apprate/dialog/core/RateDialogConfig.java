/*
 * Holds the rate dialog's options, which AppRater reads when it builds the dialog. Each text
 * field, when non-null, is used instead of its paired string resource. store picks the link
 * GoToStoreClickListener opens.
 */
package apprate.dialog.core;

public final class RateDialogConfig {
   public String cancelText = null;
   public int cancelRes = RateDialogStringRes.rate_dialog_cancel;
   public boolean cancelable = true;
   public String messageText = null;
   public int messageRes = RateDialogStringRes.rate_dialog_message;
   public String noText = null;
   public int noRes = RateDialogStringRes.rate_dialog_no;
   public String okText = null;
   public int okRes = RateDialogStringRes.rate_dialog_ok;
   public boolean showNeutralButton = true;
   public boolean showOnlyOnStore = false;
   public boolean showRateDialog = true;
   public StoreType store = StoreType.GOOGLEPLAY;
   public String titleText = null;
   public int titleRes = RateDialogStringRes.rate_dialog_title;
}
