/*
 * Like ApiCallListener, except that onSuccess also passes the call's untyped result, which may be
 * null.
 */
package app.vnp.interfaces

interface NewApiCallListener {
     fun onStarted()
     fun onSuccess(data: Any?)
     fun onError(errorMessage : String)
     fun onApiError(errorMessage : String)
}
