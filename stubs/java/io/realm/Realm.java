// Stand-in for Realm's io.realm.Realm: in-memory, for running the app on the JVM; only the members the app calls.
package io.realm;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.Closeable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Map;

/**
 * A handle on the in-memory store of a configuration. As with Realm, getDefaultInstance hands a
 * thread the same open instance each time and counts the calls; the instance closes when close has
 * been called as often. Writes happen inside a write transaction, one thread at a time.
 * executeTransactionAsync runs the transaction at once on the calling thread (a thread already
 * writing hands it to a new thread, which waits for the write lock) and delivers its callbacks
 * through the calling thread's Looper, or directly when the thread has none.
 */
public class Realm implements Closeable {

    private static final ThreadLocal<Map<String, Realm>> THREAD_INSTANCES = ThreadLocal.withInitial(HashMap::new);
    private static volatile boolean initialized;
    private static volatile RealmConfiguration defaultConfiguration;

    private final RealmConfiguration configuration;
    final RealmStore store;
    private int referenceCount;
    private boolean closed;

    private Realm(RealmConfiguration configuration) {
        this.configuration = configuration;
        this.store = RealmStore.forName(configuration.getRealmFileName());
    }

    public static synchronized void init(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("Non-null context required.");
        }
        if (!initialized) {
            initialized = true;
            defaultConfiguration = new RealmConfiguration.Builder().build();
        }
    }

    static boolean isInitialized() {
        return initialized;
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        if (configuration == null) {
            throw new IllegalArgumentException("A non-null RealmConfiguration must be provided");
        }
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        RealmConfiguration configuration = defaultConfiguration;
        if (configuration == null) {
            throw new IllegalStateException("Call `Realm.init(Context)` before calling this method.");
        }
        return getInstance(configuration);
    }

    @Override
    public void close() {
        if (closed) {
            return;
        }
        if (--referenceCount > 0) {
            return;
        }
        if (isInTransaction()) {
            cancelTransaction();
        }
        closed = true;
        Map<String, Realm> instances = THREAD_INSTANCES.get();
        if (instances.get(configuration.getRealmFileName()) == this) {
            instances.remove(configuration.getRealmFileName());
        }
    }

    public boolean isClosed() {
        return closed;
    }

    /**
     * Only the closed flag is checked; Realm itself also throws IllegalStateException when an
     * instance is used from a thread other than the one that opened it, so wrong-thread access
     * passes silently here.
     */
    private void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    void checkIfInTransaction() {
        checkIfValid();
        if (!isInTransaction()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
    }

    // ---- transactions ----

    public void beginTransaction() {
        checkIfValid();
        if (store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        store.writeLock.lock();
        store.begin();
    }

    public void commitTransaction() {
        checkIfInTransaction();
        store.commit();
        store.writeLock.unlock();
    }

    public void cancelTransaction() {
        checkIfInTransaction();
        store.rollback();
        store.writeLock.unlock();
    }

    public boolean isInTransaction() {
        return !closed && store.writeLock.isHeldByCurrentThread();
    }

    public void executeTransaction(Transaction transaction) {
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        beginTransaction();
        try {
            transaction.execute(this);
        } catch (RuntimeException | Error e) {
            if (isInTransaction()) {
                cancelTransaction();
            }
            throw e;
        }
        if (isInTransaction()) {
            commitTransaction();
        }
    }

    public void executeTransactionAsync(Transaction transaction) {
        executeTransactionAsync(transaction, null, null);
    }

    public void executeTransactionAsync(Transaction transaction, Transaction.OnSuccess onSuccess) {
        executeTransactionAsync(transaction, onSuccess, null);
    }

    /**
     * Returns nothing, where Realm's version returns a RealmAsyncTask that can cancel the pending
     * transaction.
     */
    public void executeTransactionAsync(final Transaction transaction, final Transaction.OnSuccess onSuccess,
                                        final Transaction.OnError onError) {
        checkIfValid();
        if (transaction == null) {
            throw new IllegalArgumentException("Transaction should not be null");
        }
        Looper looper = Looper.myLooper();
        // A thread without a Looper gets its callbacks run directly here; Realm itself throws
        // IllegalStateException when onSuccess or onError is given on such a thread.
        final Handler handler = looper != null ? new Handler(looper) : null;
        Runnable work = () -> {
            Throwable failure = null;
            Realm background = Realm.getInstance(configuration);
            try {
                background.executeTransaction(transaction);
            } catch (Throwable e) {
                failure = e;
            } finally {
                background.close();
            }
            deliver(handler, failure, onSuccess, onError);
        };
        if (store.writeLock.isHeldByCurrentThread()) {
            new Thread(work, "RealmAsyncTransaction").start();
        } else {
            work.run();
        }
    }

    private static void deliver(Handler handler, final Throwable failure, final Transaction.OnSuccess onSuccess,
                                final Transaction.OnError onError) {
        Runnable callback;
        if (failure == null) {
            if (onSuccess == null) {
                return;
            }
            callback = onSuccess::onSuccess;
        } else if (onError != null) {
            callback = () -> onError.onError(failure);
        } else {
            failure.printStackTrace();
            return;
        }
        if (handler != null) {
            handler.post(callback);
        } else {
            callback.run();
        }
    }

    /** The calling thread's instance of the given configuration (the async work opens it for its own thread). */
    private static Realm getInstance(RealmConfiguration configuration) {
        Map<String, Realm> instances = THREAD_INSTANCES.get();
        Realm realm = instances.get(configuration.getRealmFileName());
        // A configuration that is another object for the same file name gets a fresh instance that
        // replaces the old one in the thread's map, and even an equal configuration does; Realm
        // itself reuses its cached instance for an equal configuration and throws
        // IllegalArgumentException for a different one on an open file.
        if (realm == null || realm.closed || realm.configuration != configuration) {
            realm = new Realm(configuration);
            instances.put(configuration.getRealmFileName(), realm);
        }
        realm.referenceCount++;
        return realm;
    }

    // ---- reads ----

    public <E extends RealmModel> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(this, clazz);
    }

    public <E extends RealmModel> E copyFromRealm(E realmObject) {
        checkIfValid();
        checkValidManaged(realmObject);
        @SuppressWarnings("unchecked")
        E copy = (E) store.detachedCopy(realmObject, new IdentityHashMap<>());
        return copy;
    }

    public <E extends RealmModel> List<E> copyFromRealm(Iterable<E> realmObjects) {
        checkIfValid();
        if (realmObjects == null) {
            return new ArrayList<>(0);
        }
        List<E> copies = new ArrayList<>();
        IdentityHashMap<Object, Object> done = new IdentityHashMap<>();
        for (E realmObject : realmObjects) {
            checkValidManaged(realmObject);
            @SuppressWarnings("unchecked")
            E copy = (E) store.detachedCopy(realmObject, done);
            copies.add(copy);
        }
        return copies;
    }

    private void checkValidManaged(RealmModel realmObject) {
        if (realmObject == null || !store.isManaged(realmObject)) {
            throw new IllegalArgumentException("Only valid managed objects can be copied from Realm.");
        }
    }

    // ---- writes ----

    public void insertOrUpdate(RealmModel object) {
        checkIfInTransaction();
        store.upsert(object, new IdentityHashMap<>());
    }

    public <E extends RealmModel> E copyToRealmOrUpdate(E object) {
        checkIfInTransaction();
        if (object == null) {
            throw new IllegalArgumentException("Null objects cannot be copied into Realm.");
        }
        if (RealmStore.primaryKey(object.getClass()) == null) {
            throw new IllegalArgumentException("A RealmObject with no @PrimaryKey cannot be updated: " + object.getClass());
        }
        @SuppressWarnings("unchecked")
        E managed = (E) store.upsert(object, new IdentityHashMap<>());
        return managed;
    }

    public void deleteAll() {
        checkIfInTransaction();
        store.deleteAll();
    }

    /**
     * The work of a write transaction.
     */
    public interface Transaction {
        void execute(Realm realm);

        interface OnSuccess {
            void onSuccess();
        }

        interface OnError {
            void onError(Throwable error);
        }
    }
}
