// Stand-in for the Firebase Realtime Database (firebase-database is not served here): not the vendor's code.
// Children are told in key order; previousChildName is the key before the child's, or null.
package com.google.firebase.database;

public interface ChildEventListener {
    void onChildAdded(DataSnapshot snapshot, String previousChildName);

    void onChildChanged(DataSnapshot snapshot, String previousChildName);

    void onChildRemoved(DataSnapshot snapshot);

    /** Never called by the stand-in: children keep key order. */
    void onChildMoved(DataSnapshot snapshot, String previousChildName);

    /** Never called by the stand-in: it has no access rules. */
    void onCancelled(DatabaseError error);
}
