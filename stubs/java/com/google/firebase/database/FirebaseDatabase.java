// Stand-in for the Firebase Realtime Database (firebase-database is not served here): not the vendor's code.
// One JSON tree per process, kept in memory: what one reference writes reaches every listener on that
// tree in the same process (a leader's share and its followers), on the main looper as Firebase
// delivers its events. Nothing is kept across process starts, and there are no rules or offline cache.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * Converts objects to and from JSON by their fields. The real SDK maps classes by public
     * getters, setters and fields and needs a no-argument constructor, so a class that reads well
     * here may fail there.
     */
    final Gson gson = new Gson();
    private final JsonObject root = new JsonObject();
    private final List<Registration> registrations = new ArrayList<>();

    private FirebaseDatabase() {
    }

    /**
     * Works without any FirebaseApp, unlike the real getInstance, which throws
     * IllegalStateException while the default FirebaseApp is not initialised.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(this, DatabaseReference.normalize(path));
    }

    /** One listener on one path, with what it was last told. */
    private static final class Registration {
        final String path;
        final Object listener;
        JsonElement last = JsonNull.INSTANCE;
        boolean told;

        Registration(String path, Object listener) {
            this.path = path;
            this.listener = listener;
        }
    }

    synchronized JsonElement read(String path) {
        JsonElement node = root;
        for (String key : segments(path)) {
            if (!node.isJsonObject() || !node.getAsJsonObject().has(key)) {
                return JsonNull.INSTANCE;
            }
            node = node.getAsJsonObject().get(key);
        }
        return node.deepCopy();
    }

    /** Sets (or with null, removes) the value at path; empty parents go, as in Firebase. */
    void write(String path, Object value) {
        JsonElement element = value == null ? JsonNull.INSTANCE : gson.toJsonTree(value);
        synchronized (this) {
            String[] keys = segments(path);
            List<JsonObject> parents = new ArrayList<>();
            JsonObject node = root;
            for (int i = 0; i < keys.length - 1; i++) {
                parents.add(node);
                JsonElement child = node.get(keys[i]);
                if (child == null || !child.isJsonObject()) {
                    if (element.isJsonNull()) {
                        return;
                    }
                    child = new JsonObject();
                    node.add(keys[i], child);
                }
                node = child.getAsJsonObject();
            }
            String last = keys[keys.length - 1];
            if (element.isJsonNull() || (element.isJsonObject() && element.getAsJsonObject().size() == 0)) {
                node.remove(last);
                for (int i = parents.size() - 1; i >= 0 && node.size() == 0; i--) {
                    parents.get(i).remove(keys[i]);
                    node = parents.get(i);
                }
            } else {
                node.add(last, element);
            }
            notifyListeners(path);
        }
    }

    synchronized void addListener(String path, Object listener) {
        Registration registration = new Registration(path, listener);
        registrations.add(registration);
        deliver(registration);
    }

    synchronized void removeListener(String path, Object listener) {
        registrations.removeIf(r -> r.listener == listener && r.path.equals(path));
    }

    private void notifyListeners(String changed) {
        for (Registration registration : new ArrayList<>(registrations)) {
            if (overlaps(registration.path, changed)) {
                deliver(registration);
            }
        }
    }

    /** Works out what changed for this listener since it was last told, and posts that to the main looper. */
    private void deliver(Registration registration) {
        JsonElement now = read(registration.path);
        JsonElement before = registration.last;
        boolean first = !registration.told;
        registration.told = true;
        registration.last = now;
        List<Runnable> events = new ArrayList<>();
        if (registration.listener instanceof ValueEventListener) {
            if (!now.equals(before) || first) {
                ValueEventListener listener = (ValueEventListener) registration.listener;
                DataSnapshot snapshot = new DataSnapshot(this, now);
                events.add(() -> listener.onDataChange(snapshot));
            }
        } else {
            ChildEventListener listener = (ChildEventListener) registration.listener;
            Map<String, JsonElement> old = children(before);
            Map<String, JsonElement> current = children(now);
            for (Map.Entry<String, JsonElement> child : old.entrySet()) {
                if (!current.containsKey(child.getKey())) {
                    DataSnapshot snapshot = new DataSnapshot(this, child.getValue());
                    events.add(() -> listener.onChildRemoved(snapshot));
                }
            }
            String previous = null;
            for (Map.Entry<String, JsonElement> child : current.entrySet()) {
                DataSnapshot snapshot = new DataSnapshot(this, child.getValue());
                String previousKey = previous;
                if (!old.containsKey(child.getKey())) {
                    events.add(() -> listener.onChildAdded(snapshot, previousKey));
                } else if (!old.get(child.getKey()).equals(child.getValue())) {
                    events.add(() -> listener.onChildChanged(snapshot, previousKey));
                }
                previous = child.getKey();
            }
        }
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable event : events) {
            main.post(() -> {
                synchronized (this) {
                    if (!registrations.contains(registration)) {
                        return;
                    }
                }
                event.run();
            });
        }
    }

    private static Map<String, JsonElement> children(JsonElement node) {
        // Orders child keys as plain strings, so "10" comes before "2". Firebase puts keys that
        // parse as 32-bit integers first, in numeric order ("2" before "10"), then the other keys
        // as strings, so previousChildName and the order of events can differ.
        Map<String, JsonElement> children = new TreeMap<>();
        if (node.isJsonObject()) {
            for (Map.Entry<String, JsonElement> child : node.getAsJsonObject().entrySet()) {
                children.put(child.getKey(), child.getValue());
            }
        }
        return children;
    }

    private static boolean overlaps(String a, String b) {
        return a.equals(b) || a.isEmpty() || b.isEmpty() || a.startsWith(b + "/") || b.startsWith(a + "/");
    }

    static String[] segments(String path) {
        return path.isEmpty() ? new String[0] : path.split("/");
    }
}
