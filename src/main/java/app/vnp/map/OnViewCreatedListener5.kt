/*
 * Implements ApiCallListener with every method left empty, so notifications about the call are
 * discarded.
 */
package app.vnp.map

import app.vnp.interfaces.ApiCallListener

class  OnViewCreatedListener5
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
