/*
 * An ApiCallListener whose four callbacks are all empty, so any started, success or error event is
 * dropped.
 */
package app.vnp.map

import app.vnp.interfaces.ApiCallListener

class  OnViewCreatedListener2_1
     : ApiCallListener {
     override fun onStarted() {
     }

     override fun onSuccess() {
     }

     override fun onError(errorMessage: String) {
     }

     override fun onApiError(errorMessage: String) {
     }
}
