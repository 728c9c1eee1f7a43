/*
 * Outcome of an API call: the body, server error text, or a caught exception.
 */
package app.vnp.utils

sealed class Result<out T : Any> {
    data class Success<out T : Any>(val data: T) : Result<T>()
    data class APIError(val string: String) : Result<Nothing>()
    data class Error(val exception: Exception) : Result<Nothing>()
}
