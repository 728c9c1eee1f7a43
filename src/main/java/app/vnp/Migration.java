/*
 * A Realm migration whose migrate method changes nothing for any version pair.
 */
package app.vnp;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class Migration implements RealmMigration {
    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {

    }

}
