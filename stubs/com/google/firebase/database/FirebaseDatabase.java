package com.google.firebase.database;

import org.json.JSONException;
import org.json.JSONTokener;

import java.io.IOException;
import java.io.InputStream;
import java.util.Scanner;

/**
 * Replacement for the Firebase Realtime Database, which no registry serves. It holds the data
 * tree in this process, starting from the server's data in server-data.json beside this class.
 */
public class FirebaseDatabase {
    private static FirebaseDatabase instance;
    Object root;

    private FirebaseDatabase(Object root) {
        this.root = root;
    }

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) {
            try (InputStream in = FirebaseDatabase.class.getResourceAsStream("server-data.json");
                 Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A")) {
                instance = new FirebaseDatabase(new JSONTokener(scanner.next()).nextValue());
            } catch (IOException | JSONException e) {
                throw new IllegalStateException("server-data.json can't be read", e);
            }
        }
        return instance;
    }

    /**
     * A reference to the root of the tree.
     */
    public DatabaseReference getReference() {
        return new DatabaseReference(this);
    }
}
