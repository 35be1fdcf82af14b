/*
 * Connects MainWeb's WebView chrome callbacks to fields on the activity. Progress goes to its
 * progressBar. A file request stores the page's callback and the capture address in the activity,
 * then starts the chooser under request code 1. MainWeb.onActivityResult later reads both fields
 * to answer the page, so both must be set before startActivityForResult runs.
 */
package app.webview.helpers;

import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.webkit.ValueCallback;
import android.webkit.WebView;

import com.norvivan.pscresultonline.MainWeb;

/**
 * MainWeb's chrome client: full-screen video from CustomViewChromeClient, page progress on the
 * progress bar, and a page's file input answered through MainWeb.onActivityResult (request code 1).
 */
public class FileChooserChromeClient extends MainWeb.CustomViewChromeClient {
    private final MainWeb activity;

    public FileChooserChromeClient(MainWeb activity) {
        // activity.super() is required because CustomViewChromeClient is an inner class of
        // MainWeb, so it needs an enclosing MainWeb instance to be built.
        activity.super();
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        activity.progressBar.setProgress(newProgress);
    }

    /**
     * Offers a content picker and a camera capture. The capture is written to a new MediaStore
     * entry, whose content address is the answer when the result carries no data.
     */
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        // An unanswered request is answered empty, so that none waits forever.
        if (activity.filePathCallback != null) {
            activity.filePathCallback.onReceiveValue(null);
        }
        activity.filePathCallback = filePathCallback;

        Intent contentIntent = new Intent(Intent.ACTION_GET_CONTENT);
        contentIntent.addCategory(Intent.CATEGORY_OPENABLE);
        contentIntent.setType("*/*");
        Intent chooser = Intent.createChooser(contentIntent, "Choose a file");

        // Inserting empty ContentValues creates the row first, so the camera app has a content
        // address to write into. The insert can give null; then only the content picker is offered
        // and pendingFileUrl stays null.
        Uri captureUri = activity.getContentResolver().insert(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        activity.pendingFileUrl = null;
        if (captureUri != null) {
            activity.pendingFileUrl = captureUri.toString();
            Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, captureUri);
            chooser.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[]{captureIntent});
        }
        activity.startActivityForResult(chooser, 1);
        return true;
    }
}
