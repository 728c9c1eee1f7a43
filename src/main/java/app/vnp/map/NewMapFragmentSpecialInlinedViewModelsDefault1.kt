/*
 * Returns the same stored Fragment each time it is invoked as a no-argument function.
 */
package app.vnp.map

import androidx.fragment.app.Fragment

class NewMapFragmentSpecialInlinedViewModelsDefault1(private val thisViewModels: Fragment) :
    Function0<Fragment> {
    override fun invoke(): Fragment {
        return thisViewModels
    }
}
