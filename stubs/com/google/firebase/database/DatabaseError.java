// Stand-in for the Firebase Realtime Database (no server can be had here). The in-memory tree
// never fails, so nothing here raises one.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
