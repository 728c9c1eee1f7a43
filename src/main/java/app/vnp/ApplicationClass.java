/*
 * Prepares process-wide state once when the Hilt-enabled application starts. onCreate initializes
 * Crashlytics and vector-drawable support, takes the SessionManager singleton and may clear saved
 * preferences. It then sets the app-wide night mode and, last, registers the default Realm
 * configuration, which names the database file, schema version 21 and the Migration class.
 */
package app.vnp;

import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import app.vnp.helper.CommonMethods;
import app.vnp.managers.SessionManager;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.hilt.android.HiltAndroidApp;

import io.realm.Realm;
import io.realm.RealmConfiguration;

@HiltAndroidApp
public class ApplicationClass extends Hilt_ApplicationClass {
    SessionManager sessionManager;
    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseCrashlytics.getInstance();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        sessionManager = SessionManager.getInstance(this);

        sessionManager.showSubscriptionDialog(true);

        // This runs before the theme branch, so isDarkThemeEnabled below reads the preferences
        // after any clear.
        if (sessionManager.isCompleteLogin()){
            sessionManager.clearSharedPref();
        }

        // When provideThemeSwitch returns true, the user's stored dark-theme flag decides the
        // mode; otherwise isLightTheme decides it.
        if (CommonMethods.provideThemeSwitch(this)){
            if (sessionManager.isDarkThemeEnabled()){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }

        }else {
            if (CommonMethods.isLightTheme(this)){
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            }else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        }
        // Realm.init must come before building the configuration and before any Realm is opened.
        Realm.init(this);

        RealmConfiguration profileConfig = new RealmConfiguration.Builder()
                .name("vnptracking_gps.realm")
                .migration(new Migration())
                .deleteRealmIfMigrationNeeded()
                .schemaVersion(21)
                .build();

        Realm.setDefaultConfiguration(profileConfig);

    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // This is installed in attachBaseContext so that classes in secondary dex files can load
        // before onCreate runs.
        MultiDex.install(this);
    }

}
