/*
 * Moves focus forward through a row of OTP digit boxes as the user types. After each edit, a box
 * that now holds exactly one character passes focus to the next box and gives that box the
 * white-grey background. GenericKeyEvent handles the opposite direction: it moves focus back when
 * Delete is pressed in an empty box.
 */
package app.vnp.interfaces

import android.text.Editable
import android.text.TextWatcher

import androidx.appcompat.widget.AppCompatEditText

import app.vnp.R

class GenericTextWatcher : TextWatcher {

    /**
     * Either view may be null. A null current view matches no branch, and a null next view makes
     * the focus and background calls do nothing.
     */
    private val currentEditTextView: AppCompatEditText?
    private val nextEditTextView: AppCompatEditText?

    constructor(currentEditTextView: AppCompatEditText?, nextEditTextView: AppCompatEditText?) {
        this.currentEditTextView = currentEditTextView
        this.nextEditTextView = nextEditTextView
    }

    /**
     * Only afterTextChanged acts. This callback and onTextChanged exist because TextWatcher
     * requires them, and both do nothing.
     */
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // The length is that of the whole box content. Pasting "12" gives length 2, so focus stays
        // where it is.
        val text = s.toString()
        // Boxes 1 to 4 move focus to the next box once they hold exactly one character. Any other
        // id gets no focus change.
        when (currentEditTextView?.id) {
            R.id.x_otp_digit_1 -> {
                if (text.length == 1) nextEditTextView?.requestFocus()
                if (text.length == 1)
                    nextEditTextView?.setBackgroundResource(R.drawable.bg_rounded_color_white_grey)
            }
            R.id.x_otp_digit_2 -> {
                if (text.length == 1) nextEditTextView?.requestFocus()
                if (text.length == 1)
                    nextEditTextView?.setBackgroundResource(R.drawable.bg_rounded_color_white_grey)
            }
            R.id.x_otp_digit_3 -> {
                if (text.length == 1) nextEditTextView?.requestFocus()
                if (text.length == 1)
                    nextEditTextView?.setBackgroundResource(R.drawable.bg_rounded_color_white_grey)
            }
            R.id.x_otp_digit_4 -> {
                if (text.length == 1) nextEditTextView?.requestFocus()
                if (text.length == 1)
                    nextEditTextView?.setBackgroundResource(R.drawable.bg_rounded_color_white_grey)
            }
        }
    }

}
