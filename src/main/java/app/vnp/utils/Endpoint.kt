/*
 * Holds one relative path constant for login, with no leading slash.
 */
package app.vnp.utils

object Endpoint {
    const val LOGIN = "auth/login"
}
