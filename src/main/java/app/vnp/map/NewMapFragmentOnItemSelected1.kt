package app.vnp.map

import app.vnp.helper.CountDownTimer
import app.vnp.helper.ProgressDialog

/**
 * Dismisses the given progress dialog when a 3000 ms countdown with 100 ms ticks finishes; the
 * ticks themselves do nothing.
 */
class NewMapFragmentOnItemSelected1(private val pd:ProgressDialog) : CountDownTimer(3000, 100) {
    override fun onTick(milliseconds: Long) {}

    override fun onFinish() {
       pd.dismiss()
    }
}
