// Stand-in for Realm's io.realm.RealmResults: in-memory, for running the app on the JVM; only the members the app calls.
package io.realm;

import java.lang.reflect.Field;
import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

/**
 * The live result of a query: after any write to the store it runs the query again, so it always
 * lists the current matching rows (the stored objects themselves), sorted when asked. Iterators
 * walk a snapshot, so deleting rows while iterating is safe, as in Realm.
 */
public class RealmResults<E extends RealmModel> extends AbstractList<E> {

    private final Realm realm;
    private final RealmQuery<E> query;
    private final String sortField;
    private final Sort sortOrder;
    private List<E> rows;
    private long rowsVersion = -1;

    RealmResults(Realm realm, RealmQuery<E> query, String sortField, Sort sortOrder) {
        this.realm = realm;
        this.query = query;
        this.sortField = sortField;
        this.sortOrder = sortOrder;
        if (sortField != null) {
            RealmStore.field(query.modelClass(), sortField);
        }
    }

    private List<E> current() {
        long version = realm.store.version();
        if (rows == null || version != rowsVersion) {
            List<E> fresh = query.run();
            if (sortField != null) {
                final Field field = RealmStore.field(query.modelClass(), sortField);
                Comparator<E> comparator = (a, b) -> compareValues(RealmStore.get(field, a), RealmStore.get(field, b));
                fresh.sort(sortOrder == Sort.DESCENDING ? comparator.reversed() : comparator);
            }
            rows = fresh;
            rowsVersion = version;
        }
        return rows;
    }

    /** Nulls first; text ignoring case first, then upper case before lower case; others by value. */
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        if (a instanceof String && b instanceof String) {
            int result = String.CASE_INSENSITIVE_ORDER.compare((String) a, (String) b);
            return result != 0 ? result : ((String) a).compareTo((String) b);
        }
        return RealmQuery.compare(a, b);
    }

    @Override
    public E get(int location) {
        return current().get(location);
    }

    @Override
    public int size() {
        return current().size();
    }

    @Override
    public Iterator<E> iterator() {
        return new ArrayList<>(current()).iterator();
    }

    public E last() {
        List<E> list = current();
        if (list.isEmpty()) {
            throw new IndexOutOfBoundsException("No results were found.");
        }
        return list.get(list.size() - 1);
    }

    public RealmResults<E> sort(String fieldName) {
        return sort(fieldName, Sort.ASCENDING);
    }

    public RealmResults<E> sort(String fieldName, Sort sortOrder) {
        return new RealmResults<>(realm, query, fieldName, sortOrder);
    }

    /**
     * Deletes every row of these results from the store. Needs a write transaction.
     */
    public boolean deleteAllFromRealm() {
        if (!realm.store.writeLock.isHeldByCurrentThread()) {
            throw new IllegalStateException("Cannot modify managed objects outside of a write transaction.");
        }
        List<E> list = new ArrayList<>(current());
        for (E row : list) {
            realm.store.delete(row);
        }
        return !list.isEmpty();
    }
}
