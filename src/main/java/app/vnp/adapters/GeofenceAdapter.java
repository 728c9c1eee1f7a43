/*
 * Lists geofences from a Realm result, showing each one's name and a shape icon. Tapping a row
 * opens GeofenceMapActivity with that geofence's id. removeItem deletes a geofence on the server:
 * it checks connectivity, shows a blocking progress dialog, sends the id with Retrofit and, on a
 * 201 reply, passes the returned task id to TaskStatusChecker. The local Realm row is deleted and
 * the removal notified only when that checker reports success. The callbacks cast mContext to
 * Activity, so the adapter must be built with an Activity context.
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
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.GeofenceMapActivity;
import app.vnp.interfaces.NewTaskIdPojo;
import app.vnp.interfaces.RequestInterface;
import app.vnp.interfaces.TaskStatusDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.networks.TaskStatusChecker;
import app.vnp.realmModels.GeofenceRealm;

import butterknife.BindView;
import butterknife.ButterKnife;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class GeofenceAdapter extends RecyclerView.Adapter<GeofenceAdapter.ViewHolder> {

    private Context mContext;
    private RealmResults<GeofenceRealm> geofenceList;

    /**
     * Provides the connectivity check, bearer token and user id needed by the delete request.
     */
    private SessionManager mSessionManager;

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.text_geofenceName)
        public TextView geofenceName;
        @BindView(R.id.img_geofenceType)
        public ImageView geofenceType;
        @BindView(R.id.layout_geofenceData)
        public RelativeLayout foregroundLayout;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public GeofenceAdapter(Context context, RealmResults<GeofenceRealm> list) {
        this.mContext = context;
        this.geofenceList = list;
        mSessionManager = SessionManager.getInstance(mContext);
    }

    @NonNull
    @Override
    public GeofenceAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.new_item_row_geofence_type, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull GeofenceAdapter.ViewHolder holder, int position) {
        GeofenceRealm geofenceRealm = geofenceList.get(position);
        holder.geofenceName.setText(geofenceRealm.getName());

        // A null type and any unrecognised type both fall back to the circle icon, so every row
        // shows an icon.
        if (geofenceRealm.getType() != null) {
            //set type of geofence
            switch (geofenceRealm.getType()) {
                case "circle":
                    holder.geofenceType.setImageResource(R.drawable.ic_geofence_circle);
                    break;
                case "polygon":
                    holder.geofenceType.setImageResource(R.drawable.ic_geofence_polygon);
                    break;
                case "polyline":
                    holder.geofenceType.setImageResource(R.drawable.ic_geofence_polyline);
                    break;
                default:
                    holder.geofenceType.setImageResource(R.drawable.ic_geofence_circle);
                    break;
            }
        } else {
            holder.geofenceType.setImageResource(R.drawable.ic_geofence_circle);
        }


        // The listener captures this bind's GeofenceRealm and sends its id under the extra key
        // "geofenceId".
        holder.foregroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, GeofenceMapActivity.class);
                intent.putExtra("geofenceId", geofenceRealm.getId());
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return geofenceList.size();
    }

    /**
     * Without internet, only a toast is shown. Nothing is deleted and no adapter notification is
     * sent.
     */
    public void removeItem(int position) {

        if (mSessionManager.isInternetAvailable()) {
            deleteGeofence(geofenceList.get(position), position);
        } else {
            Toast.makeText(mContext, mContext.getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
        }
    }

    private void deleteGeofence(GeofenceRealm item, int position) {

        // The dialog cannot be cancelled, so only the response, failure or task-status callbacks
        // below dismiss it.
        final ProgressDialog progressDialog = new ProgressDialog(mContext);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(mContext.getString(R.string.progress_msg_deleting_geofence));
        progressDialog.show();

        // BASIC keeps the bearer token header out of the log
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Builds a fresh client for each delete, with 120-second read and connect timeouts.
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

        // The request body carries a single "id" entry holding the geofence id.
        HashMap<String, Object> deleteGeofenceParams = new HashMap<>();
        deleteGeofenceParams.put("id", item.getId());

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fleet-service.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);

        // Sends the bearer token, the id body and the user id. The RequestInterface method decides
        // how each is placed in the request.
        Call<NewTaskIdPojo> call = requestInterface.deleteGeofenceNew(mSessionManager.getBearerToken(), deleteGeofenceParams, mSessionManager.getUserId());
        call.enqueue(new Callback<NewTaskIdPojo>() {
            @Override
            public void onResponse(@NonNull Call<NewTaskIdPojo> call, @NonNull Response<NewTaskIdPojo> response) {
                // Only status 201 counts as accepted, and its body's task id is then polled. Any
                // other code, 200 included, takes the failure branch below.
                if (response.code() == 201) {
                    // check task id
                    String task_id = response.body().getTask_id();
                    TaskStatusChecker taskStatusChecker = new TaskStatusChecker(mContext, task_id, new TaskStatusDelegate() {
                        @Override
                        public void taskStatus(String status, String error) {
                            // The dialog is dismissed only while the hosting activity is still
                            // alive, which avoids touching a dialog whose window is gone.
                            if (!((Activity) mContext).isDestroyed()) {
                                if (progressDialog.isShowing()) {
                                    progressDialog.dismiss();
                                }
                            }
                            // String.matches tests the whole string against a regular expression.
                            // These literals contain no special characters, so each test is an
                            // exact match.
                            if (error.matches("TASK_FAILED")) {
                                Toast.makeText(mContext, mContext.getString(R.string.toast_please_try_again), Toast.LENGTH_LONG).show();
                            } else {
                                if (status.matches("success")) {
                                    Toast.makeText(mContext, R.string.toast_geofence_deleted_successfully, Toast.LENGTH_SHORT).show();
                                    // The Realm row is removed before notifyItemRemoved, so the
                                    // list already lacks the item when the RecyclerView updates.
                                    // The position used is the one captured when removeItem was
                                    // called.
                                    RealmManager.getInstance().deleteGeofenceRow(item.getId());
                                    notifyItemRemoved(position);
                                } else {
                                    Toast.makeText(mContext, mContext.getString(R.string.toast_please_try_again), Toast.LENGTH_LONG).show();
                                }
                            }
                        }
                    });

                    taskStatusChecker.checkTask();
                } else {
                    // A non-201 reply closes the progress dialog and reports the failure without
                    // touching the Realm data.
                    if (!((Activity) mContext).isDestroyed()) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                    }
                    Toast.makeText(mContext, mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(@NonNull Call<NewTaskIdPojo> call, @NonNull Throwable t) {
                // Network errors and timeouts end here, with the same dismissal guard and failure
                // toast as a rejected reply.
                if (!((Activity) mContext).isDestroyed()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                Toast.makeText(mContext, mContext.getString(R.string.toast_request_failed_try_again), Toast.LENGTH_SHORT).show();
            }
        });
    }

}
