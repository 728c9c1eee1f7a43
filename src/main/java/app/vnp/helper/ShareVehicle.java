/*
 * Builds and shares a time-limited public tracking link for one device. showMultiShareDialog is
 * the entry point: the tapped row picks a validity span, requestTrackingToken turns it into a UTC
 * expiry and asks the server for a token while a blocking progress dialog is shown, and on success
 * shareLink builds the URL and opens the system chooser. A 401 reply logs the user out; any other
 * failure shows a toast.
 */
package app.vnp.helper;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import app.vnp.R;
import app.vnp.managers.RealmManager;
import app.vnp.managers.RetrofitJWTMainClient;
import app.vnp.managers.SessionManager;
import app.vnp.realmModels.DevicesRealm;
import app.vnp.retrofit.ResponseModel;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shares one vehicle through a public tracking link: the user picks how long the link stays valid,
 * the server hands out a tracking token for the device (get_public_tracking_token) and the link
 * <whitelabel_url>v1/track/device_share.php?key=&value=&au=&name= goes out through the share sheet.
 */
public class ShareVehicle {

    /**
     * Labels and spans are matched by index, so both arrays must keep the same length and order.
     */
    private static final String[] VALIDITY_LABELS = {"1 hour", "8 hours", "24 hours", "7 days"};
    private static final long[] VALIDITY_MILLIS = {TimeUnit.HOURS.toMillis(1), TimeUnit.HOURS.toMillis(8),
            TimeUnit.HOURS.toMillis(24), TimeUnit.DAYS.toMillis(7)};

    private final Context mContext;
    private final int deviceId;
    private final SessionManager mSessionManager;
    /**
     * Kept so hideProgress can close the dialog that showProgress opened; each request replaces
     * it.
     */
    private ProgressDialog progressDialog;

    public ShareVehicle(Context context, int deviceId) {
        this.mContext = context;
        this.deviceId = deviceId;
        this.mSessionManager = SessionManager.getInstance(context);
    }

    public void showMultiShareDialog() {
        new AlertDialog.Builder(mContext)
                .setTitle(R.string.sharing)
                .setItems(VALIDITY_LABELS, (dialog, which) -> {
                    dialog.dismiss();
                    // which is the tapped row's index, so row 2 sends a 24-hour span.
                    requestTrackingToken(VALIDITY_MILLIS[which]);
                })
                .setNegativeButton(R.string.alert_btn_cancel, (dialog, which) -> dialog.dismiss())
                .create()
                .show();
    }

    private void requestTrackingToken(long validForMillis) {
        // Connectivity is checked first, so no dialog or request starts while offline.
        if (!mSessionManager.isInternetAvailable()) {
            Toast.makeText(mContext, mContext.getString(R.string.toast_please_check_internet_conn), Toast.LENGTH_SHORT).show();
            return;
        }
        // A device missing from Realm is still shared, with an empty name and a null category.
        DevicesRealm device = RealmManager.getInstance().getParticularDeviceData(deviceId);
        String name = device != null ? device.getName() : "";
        String category = device != null ? device.getCategory() : null;
        // The expiry is an ISO-8601 instant with milliseconds; picking 1 hour at 10:15:00.000 UTC
        // gives T11:15:00.000Z.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ENGLISH);
        // The pattern writes a literal Z, so the formatter must work in UTC for that suffix to be
        // true.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String validTill = format.format(new Date(System.currentTimeMillis() + validForMillis));

        // Shown before the call starts; both callbacks hide it, whatever the outcome.
        showProgress();
        RetrofitJWTMainClient.getInstance().getExploreService()
                .getMultipleShare(mSessionManager.getBearerToken(), deviceId, validTill, name, category)
                .enqueue(new Callback<ResponseModel<String>>() {
                    @Override
                    public void onResponse(Call<ResponseModel<String>> call, Response<ResponseModel<String>> response) {
                        hideProgress();
                        // A token needs a 200 with both a body and data; a 200 without data falls
                        // through to the failure toast.
                        if (response.code() == 200 && response.body() != null && response.body().getData() != null) {
                            shareLink(response.body().getData(), name);
                        } else if (response.code() == 401) {
                            // A 401 means the server refused the bearer token, so the session is
                            // ended.
                            CommonMethods.logoutFunction(mContext);
                        } else {
                            Toast.makeText(mContext, mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResponseModel<String>> call, Throwable t) {
                        hideProgress();
                        Toast.makeText(mContext, mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void shareLink(String key, String name) {
        // The path is appended as is, so whitelabel_url is expected to end with a slash. Each text
        // value is Uri.encode'd so spaces or ampersands in a name cannot break the query; deviceId
        // is an int and needs no encoding.
        String url = mContext.getResources().getString(R.string.whitelabel_url) +
                "v1/track/device_share.php?key=" + Uri.encode(key) + "&value=" + deviceId +
                "&au=" + Uri.encode(mSessionManager.getUserId()) + "&name=" + Uri.encode(name);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.setType("text/plain");
        mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.choose_app_intent_text_please_choose_app)));
    }

    private void showProgress() {
        // A dialog cannot be shown on a destroyed activity, so the progress step is skipped.
        if (mContext instanceof Activity && ((Activity) mContext).isDestroyed()) {
            return;
        }
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(mContext.getString(R.string.progress_please_wait_));
        progressDialog.show();
    }

    private void hideProgress() {
        // The reply can arrive after the screen is gone, so the dialog is dismissed only while it
        // is showing and its activity is still alive.
        if (progressDialog != null && progressDialog.isShowing()
                && !(mContext instanceof Activity && ((Activity) mContext).isDestroyed())) {
            progressDialog.dismiss();
        }
    }
}
