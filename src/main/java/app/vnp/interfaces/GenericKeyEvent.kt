/*
 * Handles the Delete key in a row of OTP digit boxes. When the box is empty and is not the first
 * digit box, a key-down Delete clears the previous box, moves focus there and resets this box's
 * background. The event is then consumed.
 */
package app.vnp.interfaces

import android.view.KeyEvent
import android.view.View

import androidx.appcompat.widget.AppCompatEditText

import app.vnp.R

class GenericKeyEvent(
    private val currentEditTextView: AppCompatEditText?,
    private val previousEditTextView: AppCompatEditText?
) : View.OnKeyListener {

    override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_DEL) {
            if (currentEditTextView?.id != R.id.x_otp_digit_1) {
                if (currentEditTextView?.text?.length == 0) {
                    // If current is empty then previous EditText's number will also be deleted
                    previousEditTextView?.setText(null)
                    previousEditTextView?.requestFocus()
                    currentEditTextView?.setBackgroundResource(R.drawable.bg_rounded_color_white_grey)
                    return true
                }
            }
        }
        // Other keys, key releases and non-empty boxes fall through, so the default delete
        // behaviour runs.
        return false
    }
}
