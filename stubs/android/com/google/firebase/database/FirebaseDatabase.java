/*
 * Stand-in for Firebase Realtime Database, which no registry here serves; holds only the members
 * this app calls.
 */
package com.google.firebase.database;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A database held in memory on this device: a tree of nested maps whose leaves are strings,
 * numbers and booleans. Nothing in this app writes to it, so it stays empty and every read gives null.
 */
public class FirebaseDatabase {

    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private final Map<String, Object> root = new LinkedHashMap<>();

    private FirebaseDatabase() {
    }

    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference() {
        return new DatabaseReference(this, Collections.<String>emptyList());
    }

    Map<String, Object> root() {
        return root;
    }
}
