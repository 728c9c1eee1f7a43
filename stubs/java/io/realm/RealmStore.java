// Stand-in for the storage behind Realm (io.realm): in-memory, for running the app on the JVM; only the members the app calls.
package io.realm;

import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

/**
 * One in-memory store per configuration name, shared by every Realm instance of the process. A
 * table is the list of stored (managed) objects of one class, in insertion order. Queries hand out
 * these objects themselves, so setters change the stored state. Writes need the store's write lock
 * (one writer at a time, as in Realm); a cancelled transaction restores the rows, fields and lists
 * captured when it began.
 */
final class RealmStore {

    /**
     * Each configuration name gets one store, kept only in this static map, so all data is lost
     * when the process ends. Realm instead keeps its data in a file on disk, unless a
     * configuration asks for an in-memory store.
     */
    private static final Map<String, RealmStore> STORES = new HashMap<>();
    private static final Map<Class<?>, List<Field>> FIELDS = new ConcurrentHashMap<>();
    private static final Map<Class<?>, Field> PRIMARY_KEYS = new ConcurrentHashMap<>();
    private static final Field NO_PRIMARY_KEY;

    static {
        try {
            NO_PRIMARY_KEY = RealmStore.class.getDeclaredField("version");
        } catch (NoSuchFieldException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    final ReentrantLock writeLock = new ReentrantLock();
    private final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
    private final Set<Object> managed = Collections.newSetFromMap(new IdentityHashMap<>());
    /** Raised on every write, so live results know to run their query again. */
    private volatile long version;
    private Snapshot snapshot;

    static synchronized RealmStore forName(String name) {
        return STORES.computeIfAbsent(name, n -> new RealmStore());
    }

    long version() {
        return version;
    }

    synchronized boolean isManaged(Object object) {
        return managed.contains(object);
    }

    /** A copy of the stored objects of the class, in table order. */
    synchronized List<Object> rows(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        return table == null ? new ArrayList<>() : new ArrayList<>(table);
    }

    // ---- transactions ----

    synchronized void begin() {
        snapshot = new Snapshot();
        for (Map.Entry<Class<?>, List<Object>> entry : tables.entrySet()) {
            snapshot.tables.put(entry.getKey(), new ArrayList<>(entry.getValue()));
            for (Object row : entry.getValue()) {
                List<Field> fields = fields(row.getClass());
                Object[] values = new Object[fields.size()];
                for (int i = 0; i < values.length; i++) {
                    values[i] = get(fields.get(i), row);
                    if (values[i] instanceof RealmList) {
                        snapshot.lists.put(values[i], new ArrayList<Object>((RealmList<?>) values[i]));
                    }
                }
                snapshot.values.put(row, values);
            }
        }
    }

    synchronized void commit() {
        snapshot = null;
        version++;
    }

    synchronized void rollback() {
        if (snapshot == null) {
            return;
        }
        tables.clear();
        tables.putAll(snapshot.tables);
        managed.clear();
        for (List<Object> table : tables.values()) {
            managed.addAll(table);
        }
        for (Map.Entry<Object, Object[]> entry : snapshot.values.entrySet()) {
            List<Field> fields = fields(entry.getKey().getClass());
            for (int i = 0; i < fields.size(); i++) {
                set(fields.get(i), entry.getKey(), entry.getValue()[i]);
            }
        }
        for (Map.Entry<Object, List<Object>> entry : snapshot.lists.entrySet()) {
            @SuppressWarnings("unchecked")
            RealmList<Object> list = (RealmList<Object>) entry.getKey();
            list.clear();
            list.addAll(entry.getValue());
        }
        snapshot = null;
        version++;
    }

    // ---- writes (callers hold the write lock) ----

    /**
     * Stores the object: a row of the same class and primary key is overwritten field by field and
     * stays the same managed object; otherwise a new managed object is added. Linked objects and
     * lists of objects are stored the same way. Returns the managed object.
     */
    synchronized Object upsert(Object source, IdentityHashMap<Object, Object> done) {
        if (source == null) {
            throw new IllegalArgumentException("Null object cannot be inserted into Realm.");
        }
        Object copied = done.get(source);
        if (copied != null) {
            return copied;
        }
        Class<?> clazz = source.getClass();
        List<Field> fields = fields(clazz);
        if (managed.contains(source)) {
            done.put(source, source);
            for (Field field : fields) {
                Object value = get(field, source);
                if (value instanceof RealmModel && !managed.contains(value)) {
                    set(field, source, upsert(value, done));
                } else if (value instanceof RealmList) {
                    RealmList<Object> list = castList(value);
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i) instanceof RealmModel) {
                            list.set(i, upsert(list.get(i), done));
                        }
                    }
                }
            }
            version++;
            return source;
        }
        Field key = primaryKey(clazz);
        Object target = key == null ? null : findByKey(clazz, key, get(key, source));
        if (target == null) {
            // The managed row is a plain instance of the model class, and setters change it
            // directly. Realm instead hands out instances of a generated proxy subclass whose
            // getters and setters read and write the database.
            target = newInstance(clazz);
            if (target instanceof RealmObject) {
                ((RealmObject) target).realmStore = this;
            }
            tables.computeIfAbsent(clazz, c -> new ArrayList<>()).add(target);
            managed.add(target);
        }
        done.put(source, target);
        for (Field field : fields) {
            set(field, target, storedValue(get(field, source), done));
        }
        version++;
        return target;
    }

    private Object storedValue(Object value, IdentityHashMap<Object, Object> done) {
        if (value instanceof RealmModel) {
            return upsert(value, done);
        }
        if (value instanceof RealmList) {
            RealmList<Object> copy = new RealmList<>();
            for (Object element : castList(value)) {
                copy.add(element instanceof RealmModel ? upsert(element, done) : element);
            }
            return copy;
        }
        return value;
    }

    synchronized void delete(Object object) {
        if (!managed.remove(object)) {
            throw new IllegalStateException("Object is no longer valid to operate on. Was it deleted by another thread?");
        }
        List<Object> table = tables.get(object.getClass());
        if (table != null) {
            for (int i = 0; i < table.size(); i++) {
                if (table.get(i) == object) {
                    table.remove(i);
                    break;
                }
            }
        }
        version++;
    }

    synchronized void deleteAll() {
        tables.clear();
        managed.clear();
        version++;
    }

    private Object findByKey(Class<?> clazz, Field key, Object value) {
        List<Object> table = tables.get(clazz);
        if (table != null) {
            for (Object row : table) {
                if (Objects.equals(get(key, row), value)) {
                    return row;
                }
            }
        }
        return null;
    }

    // ---- detached copies ----

    /** A deep unmanaged copy of a managed object: linked objects and lists are copied too. */
    Object detachedCopy(Object source, IdentityHashMap<Object, Object> done) {
        Object copied = done.get(source);
        if (copied != null) {
            return copied;
        }
        Object copy = newInstance(source.getClass());
        done.put(source, copy);
        for (Field field : fields(source.getClass())) {
            Object value = get(field, source);
            if (value instanceof RealmModel) {
                value = detachedCopy(value, done);
            } else if (value instanceof RealmList) {
                RealmList<Object> list = new RealmList<>();
                for (Object element : castList(value)) {
                    list.add(element instanceof RealmModel ? detachedCopy(element, done) : element);
                }
                value = list;
            }
            set(field, copy, value);
        }
        return copy;
    }

    // ---- reflection ----

    /** The stored fields of a model class: declared ones up to RealmObject, minus static, transient and @Ignore. */
    static List<Field> fields(Class<?> clazz) {
        return FIELDS.computeIfAbsent(clazz, c -> {
            List<Field> fields = new ArrayList<>();
            for (Class<?> k = c; k != null && k != RealmObject.class && k != Object.class; k = k.getSuperclass()) {
                for (Field field : k.getDeclaredFields()) {
                    int modifiers = field.getModifiers();
                    if (Modifier.isStatic(modifiers) || Modifier.isTransient(modifiers) || field.isSynthetic()
                            || field.isAnnotationPresent(Ignore.class)) {
                        continue;
                    }
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
            return fields;
        });
    }

    static Field field(Class<?> clazz, String name) {
        for (Field field : fields(clazz)) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        throw new IllegalArgumentException("Invalid query: field '" + name + "' not found in class '" + clazz.getSimpleName() + "'.");
    }

    static Field primaryKey(Class<?> clazz) {
        Field key = PRIMARY_KEYS.computeIfAbsent(clazz, c -> {
            for (Field field : fields(c)) {
                if (field.isAnnotationPresent(PrimaryKey.class)) {
                    return field;
                }
            }
            return NO_PRIMARY_KEY;
        });
        return key == NO_PRIMARY_KEY ? null : key;
    }

    static Object get(Field field, Object object) {
        try {
            return field.get(object);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void set(Field field, Object object, Object value) {
        try {
            field.set(object, value);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Object newInstance(Class<?> clazz) {
        try {
            Constructor<?> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Realm model class " + clazz.getName() + " needs a no-argument constructor", e);
        }
    }

    @SuppressWarnings("unchecked")
    private static RealmList<Object> castList(Object list) {
        return (RealmList<Object>) list;
    }

    private static final class Snapshot {
        final Map<Class<?>, List<Object>> tables = new LinkedHashMap<>();
        final Map<Object, Object[]> values = new IdentityHashMap<>();
        final Map<Object, List<Object>> lists = new IdentityHashMap<>();
    }
}
