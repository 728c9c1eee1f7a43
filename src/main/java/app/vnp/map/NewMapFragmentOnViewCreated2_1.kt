/*
 * Implements ApiCallListener with empty callbacks, so start, success and both error kinds are all
 * ignored.
 */
package app.vnp.map

import app.vnp.interfaces.ApiCallListener

class NewMapFragmentOnViewCreated2_1 : ApiCallListener {
    override fun onStarted() {
    }

    override fun onApiError(errorMessage: String) {
    }

    override fun onError(errorMessage: String) {
    }

    override fun onSuccess() {
    }
}
