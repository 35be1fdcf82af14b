/*
 * Turns each WebView download into a DownloadManager request that keeps the page's MIME type and
 * user agent and notifies while running and on completion. The file is saved under a name guessed
 * from the address, Content-Disposition and MIME type.
 */
package app.webview.helpers;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.DownloadListener;
import android.webkit.URLUtil;
import android.widget.Toast;

import com.norvivan.pscresultonline.MainWeb;

/**
 * Hands a page's download to the system DownloadManager, saved in the public Downloads folder.
 */
public class WebDownloadListener implements DownloadListener {
    private final MainWeb activity;

    public WebDownloadListener(MainWeb activity) {
        this.activity = activity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                String mimetype, long contentLength) {
        // For example, an address ending in result.pdf, with no Content-Disposition and type
        // application/pdf, gives the name result.pdf, as the tests check.
        String fileName = URLUtil.guessFileName(url, contentDisposition, mimetype);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setMimeType(mimetype);
        request.addRequestHeader("User-Agent", userAgent);
        request.setNotificationVisibility(
                DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        DownloadManager downloadManager =
                (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        downloadManager.enqueue(request);
        Toast.makeText(activity, "Downloading " + fileName, Toast.LENGTH_LONG).show();
    }
}
