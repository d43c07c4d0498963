/*
 * Keeps one process-wide map from string keys to bitmaps, plus an enabled flag. No code here reads
 * the flag, so callers decide whether to use the map, and clear() empties it for every caller.
 */
package app.art;

import android.graphics.Bitmap;

import java.util.HashMap;

public class BitmapCache {
    public static BitmapCache instance;
    public HashMap<String, Bitmap> bitmaps = new HashMap<>();
    public boolean enabled = false;

    public static BitmapCache getInstance() {
        if(instance == null) {
            instance = new BitmapCache();
        }
        return instance;
    }

    public HashMap<String, Bitmap> getBitmaps() {
        return bitmaps;
    }

    public void clear() {
        bitmaps.clear();
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
