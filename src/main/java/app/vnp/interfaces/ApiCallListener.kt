/*
 * Callbacks reporting an API call's start, its success and two kinds of error.
 */
package app.vnp.interfaces

interface ApiCallListener {
     fun onStarted()
     fun onSuccess()
     fun onError(errorMessage : String)
     fun onApiError(errorMessage : String)
}
