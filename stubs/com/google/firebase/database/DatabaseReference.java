// Stand-in for Firebase Realtime Database (no Google server here): a path in the database tree. The
// node a/b/c is read from <root>/a/b/c.json, or from inside the nearest ancestor file (<root>/a.json
// holding {"b": {"c": ...}}). No such file, or no folder set, reads as offline: the read fails.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.storage.FirebaseStorage;

import org.json.JSONArray;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // Any characters pass here; the real client throws DatabaseException on '.', '#', '$', '['
        // or ']'.
        String child = pathString.replaceAll("^/+|/+$", "").replaceAll("/+", "/");
        return new DatabaseReference(path.isEmpty() ? child : path + "/" + child);
    }

    /**
     * The file is read on the caller's thread and the task is already complete; the real one
     * completes later.
     */
    public Task<DataSnapshot> get() {
        TaskCompletionSource<DataSnapshot> source = new TaskCompletionSource<>();
        try {
            source.setResult(new DataSnapshot(read()));
        } catch (Exception e) {
            source.setException(e);
        }
        return source.getTask();
    }

    /** Reads the node once and hands it to the listener on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        // Reads before returning, on the caller's thread; the real client reads in the background.
        try {
            DataSnapshot snapshot = new DataSnapshot(read());
            main.post(() -> listener.onDataChange(snapshot));
        } catch (Exception e) {
            main.post(() -> listener.onCancelled(new DatabaseError(e.getMessage())));
        }
    }

    private Object read() throws Exception {
        String root = System.getProperty(FirebaseStorage.ROOT_PROPERTY);
        if (root == null || root.isEmpty()) throw new FileNotFoundException("No database folder set (" + FirebaseStorage.ROOT_PROPERTY + "): offline");
        String[] keys = path.isEmpty() ? new String[0] : path.split("/");
        for (int depth = keys.length; depth > 0; depth--) {
            File file = new File(root, String.join("/", java.util.Arrays.copyOf(keys, depth)) + ".json");
            if (!file.isFile()) continue;
            Object node = toValue(new JSONTokener(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)).nextValue());
            for (int i = depth; i < keys.length && node != null; i++) {
                node = node instanceof Map ? ((Map<?, ?>) node).get(keys[i]) : null;
            }
            return node;
        }
        throw new FileNotFoundException("No data for " + path + " under " + root);
    }

    /** JSON as the database hands it on: maps, lists, Long or Double, String, Boolean, null. */
    private static Object toValue(Object json) throws Exception {
        if (json instanceof JSONObject) {
            JSONObject object = (JSONObject) json;
            Map<String, Object> map = new HashMap<>();
            for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                String key = it.next();
                map.put(key, toValue(object.get(key)));
            }
            return map;
        }
        if (json instanceof JSONArray) {
            JSONArray array = (JSONArray) json;
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) list.add(toValue(array.get(i)));
            return list;
        }
        if (json instanceof Integer || json instanceof Long) return ((Number) json).longValue();
        if (json instanceof Number) return ((Number) json).doubleValue();
        return json == JSONObject.NULL ? null : json;
    }
}
