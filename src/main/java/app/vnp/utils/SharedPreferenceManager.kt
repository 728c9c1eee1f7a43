/*
 * Wraps one private SharedPreferences file, named by a string resource. Every write goes through
 * apply, which queues the save and writes it to disk in the background. Login state is judged by
 * whether a non-empty TOKEN is stored.
 */
package app.vnp.utils

import android.content.Context
import android.content.SharedPreferences
import app.vnp.R

class SharedPreferenceManager(context: Context) {

    private val appContext: Context = context.applicationContext

    fun getSharedPreferenceObject(): SharedPreferences {
        return appContext.getSharedPreferences(
            appContext.getString(R.string.s_app_preference_name),
            Context.MODE_PRIVATE)
    }

    fun saveStringValue(key: String, value: String?) {
        // Null or empty values are skipped, so any earlier value under the key stays in place.
        if (value?.isNotEmpty() == true && value != "") {
            getSharedPreferenceObject().apply {
                edit().apply {
                    putString(key, value)
                    apply()
                }
            }
        }
    }

    fun saveIntegerValue(key: String, value: Int) {
        getSharedPreferenceObject().apply {
            edit().apply {
                putInt(key, value)
                apply()
            }
        }
    }

    fun saveBooleanValue(key: String, value: Boolean) {
        getSharedPreferenceObject().apply {
            edit().apply {
                putBoolean(key, value)
                apply()
            }
        }
    }

    fun isLoggedInUser(): Boolean {
        val user = getSharedPreferenceObject()
            .getString(Keys.TOKEN, "")
        // A missing token reads as the empty default and counts as logged out.
        return user != ""
    }

    fun isFirstLogin(): Boolean {
        val firstLogin = getSharedPreferenceObject()
            .getBoolean(Keys.FIRST_LOGIN, false)
        // An unset flag reads as false.
        if (firstLogin) return true
        return false
    }

    /**
     * Removes every key, token and first-login flag included, so isLoggedInUser then returns
     * false.
     */
    fun clearUserData() {
        getSharedPreferenceObject()
            .edit()
            .clear()
            ?.apply()
    }

}
