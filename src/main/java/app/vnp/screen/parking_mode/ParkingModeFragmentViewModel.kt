/*
 * ViewModel for the parking mode screen. Hilt builds it with an injected MainRepository, and it
 * has a call that takes a ParkingDevicesListener.
 */
package app.vnp.screen.parking_mode

import androidx.lifecycle.ViewModel
import app.vnp.interfaces.ParkingDevicesListener
import app.vnp.repository.MainRepository
import app.vnp.utils.Coroutines
import javax.inject.Inject

class ParkingModeFragmentViewModel @Inject constructor(
    private val repository: MainRepository
) : ViewModel() {

    fun getParkingModeVehicleList(
        listener: ParkingDevicesListener
    ) {
        Coroutines.main {
        }

    }
}
