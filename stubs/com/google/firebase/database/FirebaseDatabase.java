// Stand-in for the Firebase Realtime Database client, which no registry serves: its REST interface
// at the URL in the system property firebase.database.url (http://localhost:9000 when unset).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(System.getProperty("firebase.database.url", "http://localhost:9000"), "");
    }
}
