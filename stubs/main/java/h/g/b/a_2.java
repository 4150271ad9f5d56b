/*
 * Stand-in for the obfuscated download helper h.g.b.a_2, which no registry serves. Written from its callers:
 * a(url) gives the file name a URL would be saved under, a(context).b(url, name) downloads the URL under
 * that name into the public Downloads folder through the system DownloadManager.
 */
package h.g.b;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.webkit.URLUtil;

public class a_2 {

    private final Context context;

    private a_2(Context context) {
        this.context = context;
    }

    public static a_2 a(Context context) {
        return new a_2(context);
    }

    public static String a(String url) {
        return URLUtil.guessFileName(url, null, null);
    }

    public void b(String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }
}
