// Stand-in for the Firebase Realtime Database (no server can be had here): a path in the
// in-memory tree. Values are mapped to and from the tree through Gson; setValue(null) removes the
// node; a single-value listener is answered on the main looper with what the path then holds.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class DatabaseReference {
    private final FirebaseDatabase database;
    private final String path;

    DatabaseReference(FirebaseDatabase database, String path) {
        this.database = database;
        this.path = path;
    }

    public DatabaseReference child(String name) {
        return new DatabaseReference(database, path + "/" + name);
    }

    public void setValue(Object value) {
        JsonObject parent = database.holder;
        String key = "root";
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            JsonElement next = parent.get(key);
            if (next == null || !next.isJsonObject()) {
                next = new JsonObject();
                parent.add(key, next);
            }
            parent = next.getAsJsonObject();
            key = segment;
        }
        if (value == null) {
            parent.remove(key);
        } else {
            parent.add(key, new Gson().toJsonTree(value));
        }
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onDataChange(new DataSnapshot(read()));
            }
        });
    }

    private JsonElement read() {
        JsonElement node = database.holder.get("root");
        for (String segment : path.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (node == null || !node.isJsonObject()) {
                return null;
            }
            node = node.getAsJsonObject().get(segment);
        }
        return node == null ? null : node.deepCopy();
    }
}
