/*
 * Shows a cancelable yes/no confirmation dialog using a BottomSheetFragment's activity, strings
 * and location manager. Confirming passes the fragment's first stored position and the last
 * passive location fix to the fragment's moveToMarkerActivity. Invoking the object as a function
 * shows the dialog.
 */
package app.vnp.map

import android.app.AlertDialog
import android.content.DialogInterface
import android.location.LocationManager

import app.vnp.R

class ViewCreatedLocationDialog(private val fragment: BottomSheetFragment) : () -> Unit {
    /**
     * The invoke override lets the object be passed wherever a () -> Unit is expected.
     */
    override fun invoke() {
        showLocationDialog()
    }

    // Asks for confirmation, then opens the marker screen from the first stored position
    fun showLocationDialog() {
        val mlocManager = fragment.mlocManager
        // The !! requires fragment.mlocManager to be set. The last fix is read once, when the
        // dialog is built, and the Yes handler captures it.
        val lasLocation = mlocManager!!.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER)
        val dialog = AlertDialog.Builder(
            fragment.requireActivity()
        )
            .setCancelable(true)
            .setTitle(R.string.add_photos)
            .setMessage(fragment.getString(R.string.alert_are_you_sure)).setPositiveButton(
                fragment.getString(R.string.alert_btn_yes),
                object : DialogInterface.OnClickListener {
                    override fun onClick(
                        dialog: DialogInterface,
                        which: Int
                    ) {
                        dialog.dismiss()
                        // With no cached fix, tapping Yes only closes the dialog.
                        if (lasLocation != null) {
                            val srcLat: Double =
                                fragment.positionData[0]!!.latitude!!.toDouble()
                            val srcLon: Double =
                                fragment.positionData[0]!!.longitude!!.toDouble()
                            fragment.moveToMarkerActivity(srcLat, srcLon, lasLocation)
                        }
                    }
                }
            )
            .setNegativeButton(
                fragment.getString(R.string.alert_btn_no),
                object : DialogInterface.OnClickListener {
                    override fun onClick(
                        dialog: DialogInterface,
                        which: Int
                    ) {
                        // Tapping No only closes the dialog and changes nothing else.
                        dialog.dismiss()
                    }
                }
            )
            .create()

        dialog.show()
    }
}
