/*
 * Dismisses the fragment's progress dialog once the count-down (3000, 100) finishes; ticks do
 * nothing.
 */
package app.vnp.screen.vehicle

import app.vnp.helper.CountDownTimer

class VehicleSelectionTimer(
    private val fragment: VehiclesFragment
) : CountDownTimer(3000L, 100L) {
    override fun onTick(millisUntilFinished: Long) {}
    override fun onFinish() {
        fragment.progressDialog.dismiss()
    }
}
