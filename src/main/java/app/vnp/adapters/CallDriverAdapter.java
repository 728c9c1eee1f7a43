/*
 * Lists MobileNumberPojo entries as rows showing a name and the getUniqueid value, and starts a
 * phone call to that value when a row is tapped. A tap first checks the CALL_PHONE permission. If
 * it is missing, the user sees a toast, loadPermissions asks for the permission, and the tap ends
 * there, so the user must tap again after granting it. With permission, an ACTION_CALL intent for
 * a tel: URI is started through the stored context.
 */
package app.vnp.adapters;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.models2.MobileNumberPojo;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;

public class CallDriverAdapter extends RecyclerView.Adapter<CallDriverAdapter.CallDriverViewHolder> {


    private List<MobileNumberPojo> mobileNumberPojos;
    /**
     * Used to inflate rows, check permissions, show toasts and start the call. loadPermissions
     * casts it to Activity, so it must be one.
     */
    private Context mContext;

    class CallDriverViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.drivername)
        TextView drivername;

        @BindView(R.id.drivernumber)
        TextView drivernumber;

        @BindView(R.id.callDriver)
        LinearLayout callDriver;

        @BindView(R.id.layout_callDriverMain)
        LinearLayout layout_callDriverMain;

        @BindView(R.id.calldriver)
        AppCompatImageView calldriver;

        public CallDriverViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

    }

    public CallDriverAdapter(Context ctx, List<MobileNumberPojo> numbers) {
        this.mContext = ctx;
        this.mobileNumberPojos = numbers;
    }

    @Override
    public CallDriverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View itemView = LayoutInflater.from(mContext).inflate(R.layout.item_call_driver, parent, false);

        CallDriverViewHolder callDriverViewHolder = new CallDriverViewHolder(itemView);

        return callDriverViewHolder;
    }

    @Override
    public void onBindViewHolder(CallDriverViewHolder holder, int position) {

        final MobileNumberPojo pojo = mobileNumberPojos.get(position);
        holder.drivername.setText(pojo.getName());
        // The getUniqueid value is both shown as the number text and dialled on tap.
        holder.drivernumber.setText(pojo.getUniqueid());

        holder.layout_callDriverMain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE)
                        != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(mContext, "Please allow call permission to use this feature.", Toast.LENGTH_SHORT).show();
                    loadPermissions();
                    return;
                }

                // For example, a getUniqueid of 5551234 gives the URI tel:5551234. ACTION_CALL
                // places the call directly, which is why the CALL_PHONE check above must pass
                // first.
                String phone = "tel:" + pojo.getUniqueid();
                Intent callIntent = new Intent(Intent.ACTION_CALL, Uri.parse(phone));
                mContext.startActivity(callIntent);

            }
        });


    }

    @Override
    public int getItemCount() {
        return mobileNumberPojos.size();
    }


    /**
     * Collects the permissions still missing, here only CALL_PHONE, and requests them in one call;
     * if nothing is missing, no request is made. The result goes to the activity's
     * onRequestPermissionsResult with request code 0.
     */
    private void loadPermissions() {

        ArrayList<String> requiredPermissions = new ArrayList<>();

        if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED)
            requiredPermissions.add(Manifest.permission.CALL_PHONE);


        if (requiredPermissions.size() > 0) {

            String[] permissionStrings = new String[requiredPermissions.size()];
            requiredPermissions.toArray(permissionStrings);
            int PERMISSION_REQUEST_CODE = 0;
            // Throws ClassCastException if mContext is not an Activity.
            ActivityCompat.requestPermissions((Activity) mContext, permissionStrings, PERMISSION_REQUEST_CODE);

        }
    }

}
