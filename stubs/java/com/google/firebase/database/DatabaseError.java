// Stand-in for the Firebase Realtime Database (firebase-database is not served here): not the vendor's code.
// The type listeners' onCancelled takes; the stand-in, having no access rules, makes none.
package com.google.firebase.database;

public class DatabaseError {
    private DatabaseError() {
    }
}
