/*
 * Page start makes MainWeb's progress bar visible. Page finish hides it again and stores the
 * finished address in shareUrl, which the share button sends. A page that never finishes leaves
 * the bar showing and shareUrl unchanged.
 */
package app.webview.helpers;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.norvivan.pscresultonline.MainWeb;

/**
 * Shows the progress bar while a page loads and keeps the loaded page's address for sharing.
 */
public class MainWebViewClient extends WebViewClient {
    private final MainWeb activity;

    public MainWebViewClient(MainWeb activity) {
        this.activity = activity;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        activity.progressBar.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        activity.progressBar.setVisibility(View.GONE);
        activity.shareUrl = url;
    }
}
