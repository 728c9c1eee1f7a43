package app.vnp.interfaces

/**
 * An interface for triggering the Parking devices list action
 */
interface ParkingDevicesListener {
    /**
     * Neither callback carries data, and failure gives no message.
     */
    fun onSuccess()
    fun onFailure()
}
