// Stand-in for the Firebase Realtime Database (firebase-database is not served here): not the vendor's code.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    /** Never called by the stand-in: it has no access rules. */
    void onCancelled(DatabaseError error);
}
