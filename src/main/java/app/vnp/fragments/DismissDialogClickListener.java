/*
 * Dialog button handler whose click closes the dialog it belongs to and takes no other action.
 */
package app.vnp.fragments;

import android.content.DialogInterface;

class DismissDialogClickListener implements DialogInterface.OnClickListener {
    final SingleVehicleMapFragment fragment;

    DismissDialogClickListener(SingleVehicleMapFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        dialog.dismiss();
    }
}
