/*
 * A function object that returns the fragment it was constructed with on every call.
 */
package app.vnp.map

import androidx.fragment.app.Fragment

class SpecialViewModels1(private val fragment: Fragment) : () -> Fragment {
    override fun invoke(): Fragment = fragment
}
