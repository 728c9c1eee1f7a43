// Stand-in for the Firebase Realtime Database (firebase-database is not served here): not the vendor's code.
// An immutable copy of one node of the tree, as a listener is told it.
package com.google.firebase.database;

import com.google.gson.JsonElement;
import com.google.gson.JsonNull;

public class DataSnapshot {
    private final FirebaseDatabase database;
    private final JsonElement value;

    DataSnapshot(FirebaseDatabase database, JsonElement value) {
        this.database = database;
        this.value = value;
    }

    public boolean exists() {
        return !value.isJsonNull();
    }

    public DataSnapshot child(String name) {
        JsonElement child = value.isJsonObject() ? value.getAsJsonObject().get(name) : null;
        return new DataSnapshot(database, child == null ? JsonNull.INSTANCE : child);
    }

    /** The node read into the given class (by its fields); null when the node doesn't exist. */
    public <T> T getValue(Class<T> valueType) {
        return exists() ? database.gson.fromJson(value, valueType) : null;
    }
}
