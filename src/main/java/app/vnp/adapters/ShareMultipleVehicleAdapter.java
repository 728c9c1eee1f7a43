/*
 * Lists tracked vehicles by name with a share icon on each row, and tapping the icon opens
 * ShareVehicle's multi-share dialog for that vehicle's device id. The adapter also keeps a
 * non-cancelable progress dialog with show and hide helpers. A further helper builds a share URL
 * and offers it through the system app chooser.
 */
package app.vnp.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.helper.ShareVehicle;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class ShareMultipleVehicleAdapter extends RecyclerView.Adapter<ShareMultipleVehicleAdapter.ItemViewHolder> {

    private Context mContext;
    private SessionManager mSessionManager;
    private ProgressDialog progressDialog;

    private ArrayList<TrackerData> trackerList;

    public ShareMultipleVehicleAdapter(Context mContext, ArrayList<TrackerData> trackerList) {
        this.mContext = mContext;
        this.mSessionManager = SessionManager.getInstance(mContext);
        this.trackerList = trackerList;

        // The dialog is built once per adapter on mContext. showProgress and hideProgress cast
        // mContext to Activity, so the adapter must be given an Activity for them to work.
        progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(mContext.getString(R.string.progress_please_wait_));
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_row_vehicle_share, parent, false);

        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {

        TrackerData data = trackerList.get(position);

        // A null entry gets no text or listener, so the row keeps whatever an earlier bind put
        // there.
        if (data != null) {

            holder.vehicleNameText.setText(data.getName());

            // A new ShareVehicle is made on each tap, carrying this entry's device id.
            holder.img_shareVehicle.setOnClickListener((view) -> {
                new ShareVehicle(mContext, data.getDeviceid()).showMultiShareDialog();
            });
        }
    }


    private void generateLink(String key,
                              int value,
                              String au,
                              String name) {

        // Joins the whitelabel_url resource with the path and the four query values as given; key
        // "k", value 7, au "a" and name "car" give
        // <whitelabel_url>v1/track/device_share.php?key=k&value=7&au=a&name=car.
        String url = mContext.getResources().getString(R.string.whitelabel_url) +
                "v1/track/device_share.php?key=" +
                key + "&value=" + value +
                "&au=" + au + "&name=" + name;

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, url);
        intent.setType("text/plain");

        // Sends the URL as plain text and lets the user pick the receiving app through a chooser
        // whose title comes from resources.
        mContext.startActivity(Intent.createChooser(intent, mContext.getString(R.string.choose_app_intent_text_please_choose_app)));
    }


    private void showProgress() {
        // Shows the dialog only when it is not already showing and the Activity is not destroyed,
        // because a destroyed Activity's window cannot host a dialog.
        if (progressDialog != null && !progressDialog.isShowing()) {
            if (!((Activity) mContext).isDestroyed()) {
                progressDialog.show();
            }
        }
    }

    private void hideProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            if (!((Activity) mContext).isDestroyed()) {
                progressDialog.dismiss();
            }
        }
    }

    @Override
    public int getItemCount() {
        return trackerList.size();
    }


    //Holder
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.layout_vehicleShareName)
        LinearLayout vehicleNameLayout;
        @BindView(R.id.text_shareVehicleName)
        TextView vehicleNameText;
        @BindView(R.id.img_shareVehicle)
        ImageView img_shareVehicle;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
