// Stand-in for the Firebase Realtime Database client (see FirebaseDatabase): a node's path.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Unlike Firebase, which pushes changes over a held connection, this stub polls: each listener
 * gets a daemon thread that refetches the whole database every second and reports the node only
 * when its text changes.
 */
public class DatabaseReference {
    private final String path;
    private final Set<ValueEventListener> listeners = ConcurrentHashMap.newKeySet();

    DatabaseReference(String path) {
        this.path = path;
    }

    public void keepSynced(boolean keepSynced) {
        // each listener reads the database itself
    }

    /** On the main looper until removed: the node, then again on each change; or the failure. */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        listeners.add(listener);
        Handler main = new Handler(Looper.getMainLooper());
        Thread reader = new Thread(() -> {
            String last = null;
            try {
                while (listeners.contains(listener)) {
                    DataSnapshot node;
                    try (InputStream in = new URL(System.getProperty("firebase.database.url")).openStream()) {
                        node = new DataSnapshot(new JSONObject(new String(in.readAllBytes(), "UTF-8"))).child(path);
                    }
                    String content = String.valueOf(node.value);
                    if (!content.equals(last)) {
                        last = content;
                        main.post(() -> listener.onDataChange(node));
                    }
                    Thread.sleep(1000);
                }
            } catch (Exception e) {
                main.post(() -> listener.onCancelled(new DatabaseError(e.getMessage())));
            }
        });
        reader.setDaemon(true);
        reader.start();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }
}
