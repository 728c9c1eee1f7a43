/*
 * Collects a username and password for sign-up, checks that both are filled and the terms box is
 * ticked, then calls the view model's signUp to request an OTP. The typed values are copied into
 * the view model's username and password before that call. On success, moveToVerifyOTPFragment
 * reads those same fields back to build the next screen's arguments, so the copy must happen
 * first. Failures reported through the listener are shown as toasts.
 */
package app.vnp.screen.signup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.vnp.R
import app.vnp.databinding.FragmentSignupBinding
import app.vnp.interfaces.NewApiCallListener
import app.vnp.managers.SessionManager
import app.vnp.utils.Utils
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignUpFragment : Hilt_SignUpFragment() {

    private lateinit var binding: FragmentSignupBinding
    private val viewModel: FragmentSignUpViewModel by viewModels()
    private lateinit var mSessionManager : SessionManager

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSignupBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The password visibility toggle is switched on only the first time the field gains focus,
        // and losing focus does not turn it off again.
        binding.xPassword.setOnFocusChangeListener { _, hasFocus ->
            if(hasFocus) {
                binding.xPasswordLayout.endIconMode = TextInputLayout.END_ICON_PASSWORD_TOGGLE
            }
        }

        // Whenever validateFields returns false, the "Fill all fields" toast is shown, so an
        // unticked terms box produces both its snackbar and this toast.
        binding.xGetOtp.setOnClickListener {
                if(validateFields()) {
                    viewModel.username = binding.xUsername.text.toString()
                    viewModel.password = binding.xPassword.text.toString()
                    viewModel.signUp(object : NewApiCallListener {
                        override fun onStarted() {
                        }

                        override fun onApiError(errorMessage: String) {
                            Utils.showToast(requireContext(), errorMessage)
                        }

                        override fun onSuccess(data: Any?) {
                            Utils.showToast(requireContext(), "OTP sent Successfully!")
                            moveToVerifyOTPFragment()

                        }

                        override fun onError(errorMessage: String) {
                            Utils.showToast(requireContext(), errorMessage)
                        }

                    })
                }

                else {
                    Utils.showToast(requireContext(), "Fill all fields")
                }

        }

    }

    /**
     * Returns true only when both fields are non-empty and the checkbox is ticked. isNotEmpty
     * counts whitespace as content, so a single space passes. The snackbar is anchored on the
     * activity's content view, not on this fragment's root.
     */
    private fun validateFields() : Boolean {
         return if(binding.xUsername.text.toString().isNotEmpty()
             && binding.xPassword.text.toString().isNotEmpty()) {

             if(!binding.xCheckBox.isChecked) {
                 val rootView: View = requireActivity().findViewById(android.R.id.content)
                 Utils.showSnackBar("Accept terms and conditions", rootView)
                 false
             }

             else {
                 true

             }


            } else {
            false
        }
    }

    /**
     * Passes the credentials held in the view model to VerifyOTPFragment under the keys "username"
     * and "password". The transaction replaces the container and adds itself to the back stack
     * under the same tag, so Back returns to this form.
     */
    internal fun moveToVerifyOTPFragment() {
        val bundle = Bundle()
        bundle.putString("username", viewModel.username)
        bundle.putString("password", viewModel.password)
        val fragment = VerifyOTPFragment()
        fragment.arguments = bundle
        parentFragmentManager.beginTransaction()
            .replace(R.id.x_fragment_container, fragment, "phone_number_frag")
            .addToBackStack("phone_number_frag")
            .commit()
    }

}
