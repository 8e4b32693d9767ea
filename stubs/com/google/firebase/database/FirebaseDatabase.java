// Stand-in for the Firebase Realtime Database (no server can be had here): one JSON tree kept in
// memory for the process, read and written through DatabaseReference.
package com.google.firebase.database;

import com.google.gson.JsonObject;

public class FirebaseDatabase {
    private static FirebaseDatabase instance;

    /** Holds the whole tree under the single key "root". */
    final JsonObject holder = new JsonObject();

    private FirebaseDatabase() {
        holder.add("root", new JsonObject());
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            instance = new FirebaseDatabase();
        }
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, path);
    }
}
