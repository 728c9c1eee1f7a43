// Stand-in for Realm's io.realm.annotations.PrimaryKey: in-memory, for running the app on the JVM; only the members the app calls.
package io.realm.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks the field whose value identifies a row: insertOrUpdate and copyToRealmOrUpdate replace the
 * stored row with the same value. Kept at run time so the in-memory store can read it.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface PrimaryKey {
}
