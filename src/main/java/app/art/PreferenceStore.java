/*
 * Singleton facade over one private SharedPreferences file, with typed get and put for String,
 * Boolean, Float, Integer and Long values. Writes go through apply, so they are committed to disk
 * asynchronously.
 */
package app.art;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    public static final String PREFS_NAME = "postermaker";
    public SharedPreferences preferences;
    public static PreferenceStore instance;

    public PreferenceStore(Context context) {
        // The application context is used, so the singleton does not hold on to the Activity
        // passed in.
        preferences = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call's context is used; later calls return the same instance.
     */
    public static PreferenceStore getInstance(Context context) {
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    public void clear2() {
        if (this.preferences == null) {
            throw new RuntimeException("Please int Shared Preferences first!");
        }
        preferences.edit().clear().apply();
    }

    public void remove2(String key) {
        if (this.preferences == null) {
            throw new RuntimeException("Please int Shared Preferences first!");
        }
        preferences.edit().remove(key).apply();
    }

    public boolean contains(String key) {
        if (this.preferences == null) {
            throw new RuntimeException("Please int Shared Preferences first!");
        }
        return preferences.contains(key);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(String str, Class<T> cls) {
        if (this.preferences == null) {
            throw new RuntimeException("Please int Shared Preferences first!");
        } else if (cls == String.class) {
            return (T) this.preferences.getString(str, "");
        } else {
            if (cls == Boolean.class) {
                return (T) Boolean.valueOf(this.preferences.getBoolean(str, false));
            }
            if (cls == Float.class) {
                return (T) Float.valueOf(this.preferences.getFloat(str, 0.0f));
            }
            if (cls == Integer.class) {
                return (T) Integer.valueOf(this.preferences.getInt(str, 0));
            }
            if (cls == Long.class) {
                return (T) Long.valueOf(this.preferences.getLong(str, 0));
            }
            return null;
        }
    }


    public SharedPreferences getPreferences() {
        return this.preferences;
    }

    /**
     * Values of any other type, including null, match no branch, so apply commits an empty edit
     * and the key keeps its old value.
     */
    public <T> void put(String str, T t) {
        if (this.preferences == null) {
            throw new RuntimeException("Please int Shared Preferences first!");
        }
        SharedPreferences.Editor edit = this.preferences.edit();
        if (t instanceof String) {
            edit.putString(str, (String) t);
        } else if (t instanceof Boolean) {
            edit.putBoolean(str, (Boolean) t);
        } else if (t instanceof Float) {
            edit.putFloat(str, (Float) t);
        } else if (t instanceof Integer) {
            edit.putInt(str, (Integer) t);
        } else if (t instanceof Long) {
            edit.putLong(str, (Long) t);
        }
        edit.apply();
    }




}
