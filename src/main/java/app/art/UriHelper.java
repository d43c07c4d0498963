package app.art;

import android.app.Activity;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/** Turns the Uri of a saved image into a file path that can be shown. */
public class UriHelper {
    /** Returned when the Uri gives no readable file path. */
    public static final String FALLBACK_PATH = "";

    public static String getPath(Activity activity, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath() == null ? FALLBACK_PATH : uri.getPath();
        }
        String[] projection = {MediaStore.MediaColumns.DATA};
        // try-with-resources closes the cursor and accepts a null one. A null cursor, no rows or a
        // null DATA value all fall through to FALLBACK_PATH.
        try (Cursor cursor = activity.getContentResolver().query(uri, projection, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && cursor.getString(0) != null) {
                return cursor.getString(0);
            }
        }
        return FALLBACK_PATH;
    }
}
