package app.art;

import android.content.Context;
import android.text.TextUtils;

import com.google.firebase.storage.FirebaseStorage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.solvenor.postermaker.model.ArtCategory;

import java.util.ArrayList;
import java.util.List;

/**
 * Downloads the art category JSON from Firebase Storage
 * when a newer version is available and stores it locally.
 */
public class ArtDataLoader {

    public static final String TAG = "x";

    public interface DataLoadCallback {
        void onDownloadSucceeded();
        void onDownloadFailed();
    }


    /**
     * Calls onDownloadFailed without downloading when no network is available. An equal or lower remote
     * version counts as up to date.
     */
    public static void checkAndUpdate(Context c, DataLoadCallback callback) {
        // The stored version is left alone here, so a later call with network tries again.
        if (!ArtDownloader.isNetworkAvailable(c)) {
            if (callback != null) callback.onDownloadFailed();
            return;
        }

        int localVersion = AppPrefs.getInstance(c).getArtVersion();
        // The remote version is the value TemplateRepository.getPosterIndex returns.
        int remoteVersion = TemplateRepository.getInstance(c).getPosterIndex();

        // A local version of 3 and a remote of 4 download; a remote of 3 or lower reports success
        // without a download.
        if (remoteVersion > localVersion) {
            loadLatest(c, callback);
            // The version is recorded as soon as the download starts, not when it succeeds. A
            // failed download is therefore not retried until the remote version rises again.
            AppPrefs.getInstance(c).setArtVersion(remoteVersion);
        } else {
            if (callback != null) callback.onDownloadSucceeded();
        }
    }

    public static void loadArtData(Context context, DataLoadCallback callback) {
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

    public static void onDownloaded(Context context, DataLoadCallback callback, byte[] bytes) {
        // Decoded with the platform default charset, then stored whole in preferences.
        String json = new String(bytes);
        AppPrefs.getInstance(context).setArtJson(json);
        if (callback != null) callback.onDownloadSucceeded();
    }

    public static void onDownloadFailed(DataLoadCallback callback, Exception e) {
        // The exception is dropped; callers only learn that the download failed.
        if (callback != null) callback.onDownloadFailed();
    }

    public static void loadLatest(Context context, DataLoadCallback callback) {
        loadArtData(context, callback);
    }

    /** The categories of the stored catalogue, in its order; none while nothing is stored. */
    public static List<ArtCategory> getCategories(Context context) {
        String json = AppPrefs.getInstance(context).getArtData();
        // Null or empty data gives a new, empty list, so callers need no null check.
        if (TextUtils.isEmpty(json)) return new ArrayList<>();
        // Malformed JSON makes Gson throw JsonSyntaxException to the caller.
        return new Gson().fromJson(json, new TypeToken<List<ArtCategory>>() {}.getType());
    }
}
