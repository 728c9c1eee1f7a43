/*
 * Turns each connectivity broadcast into an InternetStatus event on the default EventBus. The
 * event carries a connected flag and the matching snackbar message text.
 */
package app.vnp.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import org.greenrobot.eventbus.EventBus;

import app.vnp.R;
import app.vnp.eventBus.InternetStatus;

/**
 * Registered for CONNECTIVITY_ACTION by the screens; posts whether a network is connected now.
 */
public class NetworkReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both count as disconnected. A
        // network that exists but is not yet connected counts the same way.
        NetworkInfo networkInfo = connectivityManager == null ? null : connectivityManager.getActiveNetworkInfo();
        boolean connected = networkInfo != null && networkInfo.isConnected();
        EventBus.getDefault().post(new InternetStatus(connected, context.getString(connected
                ? R.string.snackbar_msg_connection_established : R.string.snackbar_msg_no_internet)));
    }
}
