// Stand-in for the Firebase Realtime Database client, which no registry serves. It reads the
// database the way its REST interface serves it: the node at path P is the JSON at <url>/P.json,
// where <url> is the system property firebase.database.url (http://localhost:9000 when unset).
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
