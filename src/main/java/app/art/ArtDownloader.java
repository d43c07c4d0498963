/*
 * Downloads a URL into a local file on a background thread and relays start, progress, completion
 * and error events to a DownloadCallback. Every event after onStart is posted to the UI thread
 * through the Activity. The network check runs before any thread is started. It also provides the
 * app-private "art" directory and tests whether an art's local file already holds data.
 */
package app.art;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.solvenor.postermaker.model.Art;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

public class ArtDownloader {

    public static final String ART_DIR = "art";

    /**
     * onComplete fires after the last chunk is read; onFinished reports failures, and also reports
     * the no-network case with false.
     */
    public interface DownloadCallback {
        void onStart();

        void onProgress(int progress);

        void onComplete();


        void onFinished(boolean success, String message);
    }

    public static void downloadFile(Activity activity, File localFile, String fileUrl, DownloadCallback callback) {
        // onStart runs on the caller's thread, before the network check, so a caller always sees
        // onStart even when the download never begins.
        if (callback != null) callback.onStart();
        if (!isNetworkAvailable(activity)) {
            // With no network the callback reports failure with an empty message and no download
            // starts.
            if (callback != null) callback.onFinished(false,"");
            return;
        }

        // The transfer runs on a new plain thread so the caller returns at once; doDownload posts
        // every later callback back through the activity.
        new Thread(() -> doDownload(fileUrl, localFile, callback, activity)).start();

    }

    /**
     * On success the callback receives progress updates and then onComplete, but not onFinished;
     * onFinished arrives only from the IOException path.
     */
    public static void doDownload(String fileUrl, File localFile, DownloadCallback callback, Activity activity) {
        try {
            URL url = new URL(fileUrl);
            URLConnection urlConnection = url.openConnection();

            // The content length comes from a separate connection, and the bytes are read from
            // url.openStream below.
            int totalBytes = urlConnection.getContentLength();
            long downloadedBytes = 0;
            InputStream inputStream = new BufferedInputStream(url.openStream(), 8192);
            OutputStream outputStream = new FileOutputStream((localFile));
            byte[] buffer = new byte[1024];
            int bytesRead;

            while ((bytesRead = inputStream.read(buffer)) != -1) {
                downloadedBytes += bytesRead;
                if (callback!=null){
                    // The lambda may capture only an effectively final variable, so the running
                    // total is copied before each UI post.
                    long finalDownloadedBytes = downloadedBytes;
                    activity.runOnUiThread(() -> notifyProgress(callback, finalDownloadedBytes, totalBytes));
                }

                outputStream.write(buffer, 0, bytesRead);
            }
            if (callback != null)
                 activity.runOnUiThread(callback::onComplete);


            outputStream.flush();
            outputStream.close();
            inputStream.close();


        } catch (IOException e) {
            e.printStackTrace();
            if (callback != null) {
                // Any IOException from opening, reading or writing lands here. Its message reaches
                // the callback on the UI thread as onFinished(false, message).
                activity.runOnUiThread(() -> notifyError(callback, e));
            }

        }

    }

    public static void notifyProgress(DownloadCallback callback, long downloadedBytes, int totalBytes) {
        // Multiplies before dividing so the whole-number percentage keeps its precision. For
        // example, 512 of 2048 bytes gives 51200 / 2048 = 25.
        int progress = (int) (downloadedBytes * 100 / totalBytes);
        callback.onProgress(progress);
    }

    public static void notifyError(DownloadCallback callback, IOException e) {
        callback.onFinished(false, e.getMessage());
    }



    public static File getArtDir(Context context) {
        // The directory lives under the app's internal files dir and is created on first request;
        // the result of mkdirs is not checked.
        File dir = new File(context.getFilesDir(), ART_DIR);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    /** An art counts as downloaded once its local file holds data; a failed download leaves it empty. */
    public static boolean isArtDownloaded(Context context, Art art) {
        return art.getLocalFile(context).length() > 0;
    }

    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null ConnectivityManager counts as no network, and so does a missing or disconnected
        // active network.
        if (cm != null) {
            NetworkInfo networkInfo = cm.getActiveNetworkInfo();
            return networkInfo != null && networkInfo.isConnected();
        }
        return false;
    }
}
