// Stand-in for the Firebase Realtime Database client: one node, fetched once over the REST
// interface off the main thread, with its listener called on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;
import java.util.stream.Collectors;

public class DatabaseReference {
    private final String url;
    private final String path;
    private final Set<ValueEventListener> listeners = new HashSet<>();

    DatabaseReference(String url, String path) {
        this.url = url;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        // No check of the path string here, unlike the Firebase client, which throws on invalid
        // characters such as '.' or '#'.
        return new DatabaseReference(url, path.isEmpty() ? pathString : path + "/" + pathString);
    }

    /**
     * One read and at most one callback, unlike the Firebase client, which calls the listener
     * again on each later change.
     */
    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        Handler mainHandler = new Handler(Looper.getMainLooper());
        listeners.add(listener);
        new Thread(() -> {
            try {
                JSONTokener json = new JSONTokener(fetch());
                DataSnapshot snapshot = new DataSnapshot(json.nextValue());
                if (json.nextClean() != 0) {
                    throw json.syntaxError("Text after the JSON value");
                }
                postUnlessRemoved(mainHandler, listener, () -> listener.onDataChange(snapshot));
            } catch (Exception e) {
                DatabaseError error = new DatabaseError(e.toString());
                postUnlessRemoved(mainHandler, listener, () -> listener.onCancelled(error));
            }
        }).start();
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        listeners.remove(listener);
    }

    private void postUnlessRemoved(Handler handler, ValueEventListener listener, Runnable call) {
        handler.post(() -> {
            if (listeners.contains(listener)) {
                call.run();
            }
        });
    }

    private String fetch() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "/" + path + ".json").openConnection();
        try {
            int status = connection.getResponseCode();
            if (status / 100 != 2) {
                throw new Exception("HTTP " + status + " " + connection.getResponseMessage());
            }
            try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                return in.lines().collect(Collectors.joining("\n"));
            }
        } finally {
            connection.disconnect();
        }
    }
}
