package app.art;

import android.content.Context;

import com.google.firebase.storage.FirebaseStorage;

/**
 * Downloads the art category JSON from Firebase Storage
 * when a newer version is available and stores it locally.
 */
public class AdsInitializer {

    public static final String TAG = "x";

    public interface LoadCallback {
        void onSuccess();
        void onError();
    }


    /**
     * Calls onError without downloading when no network is available. An equal or lower remote
     * version counts as up to date.
     */
    public static void checkAndUpdate(Context c, LoadCallback callback) {
        if (!ArtDownloader.isNetworkAvailable(c)) {
            if (callback != null) callback.onError();
            return;
        }

        int localVersion = AppPrefs.getInstance(c).getArtVersion();
        int remoteVersion = TemplateRepository.getInstance(c).getRemoteArtVersion();

        if (remoteVersion > localVersion) {
            loadLatest(c, callback);
            // The version is recorded as soon as the download starts, not when it succeeds. A
            // failed download is therefore not retried until the remote version rises again.
            AppPrefs.getInstance(c).setArtVersion(remoteVersion);
        } else {
            if (callback != null) callback.onSuccess();
        }
    }

    public static void download(Context context, LoadCallback callback) {
        // getBytes caps the download at 1 MiB (1024 * 1024 bytes). A larger file is reported
        // through the failure listener.
        FirebaseStorage.getInstance()
                .getReference()
                .child("banner_maker")
                .child("json_database")
                .child("art")
                .child("art_thumbnail" + ".json")
                .getBytes(1024 * 1024)

                .addOnSuccessListener(bytes -> onDownloaded(context, callback, bytes))
                .addOnFailureListener(e -> onDownloadFailed(callback, e));
    }

    public static void onDownloaded(Context context, LoadCallback callback, byte[] bytes) {
        // Decoded with the platform default charset, then stored whole in preferences.
        String json = new String(bytes);
        AppPrefs.getInstance(context).setArtJson(json);
        if (callback != null) callback.onSuccess();
    }

    public static void onDownloadFailed(LoadCallback callback, Exception e) {
        if (callback != null) callback.onError();
    }

    public static void loadLatest(Context context, LoadCallback callback) {
        download(context, callback);
    }

}
