// Stand-in for the Firebase Realtime Database client and its server: the database is one JSON
// object, like its JSON export, at the URL in the system property firebase.database.url.
package com.google.firebase.database;

public class FirebaseDatabase {
    /**
     * Returns a new object on each call, whereas the library returns one shared instance.
     */
    public static FirebaseDatabase getInstance() {
        return new FirebaseDatabase();
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
