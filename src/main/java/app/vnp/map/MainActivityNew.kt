/*
 * Sets up the screen from a view-binding layout and places a NewMapFragment, tagged
 * NEW_MAP_FRAGMENT, into the map_fragment container.
 */
package app.vnp.map

import android.os.Bundle
import app.vnp.R
import app.vnp.databinding.ActivityMainNewBinding
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MainActivityNew : Hilt_MainActivityNew() {

    private lateinit var binding: ActivityMainNewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainNewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Adds the fragment only on first creation, because after recreation the fragment manager
        // restores the existing one and adding again would stack a second copy.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction().add(R.id.map_fragment, NewMapFragment(), "NEW_MAP_FRAGMENT").commit()
        }
    }

}
