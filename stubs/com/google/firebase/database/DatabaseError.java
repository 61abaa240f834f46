package com.google.firebase.database;

/**
 * Replacement for a Realtime Database error (see FirebaseDatabase); the in-process tree raises
 * none.
 */
public class DatabaseError {
}
