/*
 * Hosts the sign-up screen. onCreate inflates the view binding, applies a fade transition and sets
 * the content view. On first creation only, it adds a SignUpFragment to the container. The
 * FragmentSignUpViewModel is obtained lazily through viewModels.
 */
package app.vnp.screen.signup

import android.os.Bundle
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import app.vnp.databinding.ActivityNewSignupBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class SignUpActivity : Hilt_SignUpActivity() {
    private lateinit var binding:  ActivityNewSignupBinding
    private val viewModel: FragmentSignUpViewModel by viewModels()

    companion object{


        // Tag the fragment is added under, so it can be found in the fragment manager.
        const val SIGN_UP_FRAGMENT = "sign_up_fragment"

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewSignupBinding.inflate(layoutInflater)
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)

        setContentView(binding.root)

        val fragment: Fragment
        val fm = supportFragmentManager
        fragment = SignUpFragment()
        // A SignUpFragment is built each time, but it is added only when there is no saved state.
        // After recreation, the fragment manager restores the earlier one, so this avoids stacking
        // a second copy.
        if (savedInstanceState == null) fm.beginTransaction()
            .add(binding.xFragmentContainer.id, fragment,
                SIGN_UP_FRAGMENT
            )
            .commit()
    }
}
