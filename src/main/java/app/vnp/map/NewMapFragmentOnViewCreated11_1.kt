/*
 * Ties the fragment's progress dialog to an API call. It shows the dialog as cancelable on start
 * and dismisses it on success, API error or other error, ignoring the error messages.
 */
package app.vnp.map

import app.vnp.interfaces.ApiCallListener

class NewMapFragmentOnViewCreated11_1(private val fragment: NewMapFragment) : ApiCallListener {
    override fun onStarted() {
        fragment.progressDialog.showCancelable()
    }

    override fun onApiError(errorMessage: String) {
        fragment.progressDialog.dismiss()
    }

    override fun onError(errorMessage: String) {
        fragment.progressDialog.dismiss()
    }

    override fun onSuccess() {
        fragment.progressDialog.dismiss()
    }
}
