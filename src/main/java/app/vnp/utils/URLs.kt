/*
 * Holds a full auth URL that does not depend on any Retrofit base URL.
 */
package app.vnp.utils

object URLs {
    const val AUTH = "https://backend.example/api/v1/auth/auth"
}
