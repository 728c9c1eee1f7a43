/*
 * Lets the user type a four-digit OTP, resend it, or go back to edit the number. The username and
 * password from the arguments are copied into the view model, which performs the signUp and
 * verifyOtp calls. Each call gets a listener built by listener(). That listener shows the progress
 * overlay while the call runs, hides it on any outcome, toasts errors and runs the success block
 * given to it.
 */
package app.vnp.screen.signup

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.viewModels
import app.vnp.databinding.FragmentVerifyOtpBinding
import app.vnp.interfaces.NewApiCallListener
import app.vnp.screen.response.OtpResponse
import app.vnp.utils.Utils
import dagger.hilt.android.AndroidEntryPoint

/**
 * Second step of the sign-up: SignUpFragment has requested the OTP for "username" and hands over
 * "username" and "password" as arguments. The four digits are sent with them to verifyOtp; on
 * success the sign-up activity closes and the user logs in.
 */
@AndroidEntryPoint
class VerifyOTPFragment : Hilt_VerifyOTPFragment() {

    /**
     * Set in onCreateView and used by the click handlers and listeners, which all run after it.
     */
    private lateinit var binding: FragmentVerifyOtpBinding
    private val viewModel: VerifyOtpFragmentViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // The fragment's own layoutInflater is used, not the inflater parameter, and the binding
        // is not attached to the container.
        binding = FragmentVerifyOtpBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing argument becomes an empty string, so the view model never gets null here.
        viewModel.username = arguments?.getString("username") ?: ""
        viewModel.password = arguments?.getString("password") ?: ""

        binding.xOtpSentTo.text = "OTP sent to " + viewModel.username
        binding.xProgressLayout.visibility = View.GONE

        // The array's size, 4, sets both the focus chain and the required OTP length in the verify
        // handler.
        val digits = arrayOf(binding.xOtpDigit1, binding.xOtpDigit2, binding.xOtpDigit3, binding.xOtpDigit4)
        // Pairs indexes 0→1, 1→2 and 2→3; the last box has no next box, so focus stays there.
        for (i in 0 until digits.size - 1) {
            moveFocusWhenFilled(digits[i], digits[i + 1])
        }

        // Back to SignUpFragment (it was added to the back stack) to change the number.
        binding.xEditMobileNumber.setOnClickListener {
            parentFragmentManager.popBackStack()
        }

        binding.xBtnResendOtp.setOnClickListener {
            // Resend repeats the sign-up call with the stored username and password; only a
            // success shows the confirmation toast.
            viewModel.signUp(listener { Utils.showToast(requireContext(), "OTP sent Successfully!") })
        }

        binding.xVerifyOtp.setOnClickListener {
            // Each box is trimmed and the boxes are joined in order. Example: "1", "2", "", "4"
            // gives "124" with length 3, which fails the check below.
            val otp = digits.joinToString("") { it.text.toString().trim() }
            // The check tests length only: a box holding two characters can make up for an empty
            // one.
            if (otp.length != digits.size) {
                Utils.showToast(requireContext(), "Enter the OTP")
                return@setOnClickListener
            }
            viewModel.otp = otp
            viewModel.verifyOtp(listener { data ->
                val message = (data as? OtpResponse)?.message
                Utils.showToast(requireContext(), message ?: "Sign up successful, please login")
                // Finishing the activity closes the whole sign-up flow, not just this fragment.
                requireActivity().finish()
            })
        }
    }

    /**
     * Focus moves only when the box holds exactly one character after an edit. Deleting back to
     * empty or typing a second character leaves focus where it is.
     */
    private fun moveFocusWhenFilled(current: EditText, next: EditText) {
        current.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                if (s != null && s.length == 1) {
                    next.requestFocus()
                }
            }
        })
    }

    /**
     * Each call builds a new listener, and every path that ends the call hides the progress
     * overlay again.
     */
    private fun listener(onDone: (Any?) -> Unit) = object : NewApiCallListener {
        override fun onStarted() {
            binding.xProgressLayout.visibility = View.VISIBLE
        }

        // The overlay is hidden before onDone runs, so a finish() inside onDone leaves no spinner
        // visible.
        override fun onSuccess(data: Any?) {
            binding.xProgressLayout.visibility = View.GONE
            onDone(data)
        }

        override fun onError(errorMessage: String) {
            binding.xProgressLayout.visibility = View.GONE
            Utils.showToast(requireContext(), errorMessage)
        }

        // Both error paths are handled the same way here: the overlay is hidden and the message is
        // shown as a toast.
        override fun onApiError(errorMessage: String) {
            binding.xProgressLayout.visibility = View.GONE
            Utils.showToast(requireContext(), errorMessage)
        }
    }
}
