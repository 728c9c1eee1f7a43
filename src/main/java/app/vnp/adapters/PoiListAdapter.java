/*
 * Lists POIs by title, and a tap on a row opens CreateNewPoiActivity in edit mode with that POI's
 * id. removeItem deletes a POI on the server through a Retrofit client built for that one call.
 * When the server accepts, the POI is removed from Realm and the list is reloaded from Realm.
 * Context and session manager are captured only in onCreateViewHolder, so removeItem needs at
 * least one holder to have been created, and callbacks cast that context to Activity.
 */
package app.vnp.adapters;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.activity.CreateNewPoiActivity;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.POIModel;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Credentials;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class PoiListAdapter extends RecyclerView.Adapter<PoiListAdapter.ViewHolder> {
    private List<POIModel> poiModels;
    private Context context;
    private SessionManager mSessionManager;

    /**
     * Only the list is given here; context and mSessionManager stay null until the first
     * onCreateViewHolder.
     */
    public PoiListAdapter(List<POIModel> poiModels) {
        this.poiModels = poiModels;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        mSessionManager = SessionManager.getInstance(viewGroup.getContext());
        this.context = viewGroup.getContext();
        View view = LayoutInflater.from(context).inflate(R.layout.item_poi, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder geofenceViewHolder, int i) {
        // Set the text for the list item
        POIModel poiModel = poiModels.get(i);
        geofenceViewHolder.geofenceName.setText(poiModel.getTitle());
        // The listener captures this row's POIModel, so a recycled holder gets a fresh listener on
        // each bind.
        geofenceViewHolder.foregroundLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intentObj = new Intent(context, CreateNewPoiActivity.class);
                intentObj.putExtra("source","edit");
                intentObj.putExtra("poiId",poiModel.getId());
                context.startActivity(intentObj);
            }
        });
    }

    @Override
    public int getItemCount() {
        return poiModels.size();
    }

    // Deletes the POI at the given position on the server when online
    public void removeItem(int position) {
        // Offline, only a toast is shown and neither the list nor Realm changes.
        if(mSessionManager.isInternetAvailable()) {
            deletePoi(poiModels.get(position), position);
        }else{
            Toast.makeText(context,context.getString(R.string.toast_no_internet_connection),Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * The progress dialog is local to this call and blocks the screen until the response or
     * failure callback dismisses it.
     */
    private void deletePoi(POIModel poiModel, int position) {

        ProgressDialog progressDialog = new ProgressDialog(context);
        progressDialog.setCancelable(false);
        progressDialog.setMessage("Deleting POI");
        progressDialog.show();

        String username = mSessionManager.getUsername();
        String password = mSessionManager.getPassword();
        String credentials = Credentials.basic(username, password);

        // BASIC logging records the request line and the response code and size for each call.
        HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
        logging.setLevel(HttpLoggingInterceptor.Level.BASIC);
        // Connect and read each wait up to 45 seconds before onFailure is called.
        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(logging)
                .connectTimeout(45, TimeUnit.SECONDS)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fleet-service.example/api/v1/auth/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        RequestInterface requestInterface = retrofit.create(RequestInterface.class);
        // The request is authorised with the session's bearer token and names the POI by its id.
        Call<ResponseBody> call = requestInterface.deletePOI(mSessionManager.getBearerToken(), poiModel.getId());

        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // The dialog is dismissed only while the Activity is alive, since a destroyed
                // Activity can no longer dismiss it.
                if(!((Activity)context).isDestroyed()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }

                // Both 200 and 204 count as deleted; 401 logs the user out; any other code only
                // shows a retry toast.
                if (response.code() == 200 || response.code() == 204)
                {
                    Toast.makeText(context, R.string.toast_poi_deleted_successfully, Toast.LENGTH_SHORT).show();
                    RealmManager.getInstance().deletePoiModel(poiModel.getId());
                    // clear() empties the list object held until now, which on the first delete is
                    // the list passed to the constructor; the field then points to a fresh copy
                    // from Realm, and every row is redrawn because positions have shifted.
                    poiModels.clear();
                    poiModels = RealmManager.getInstance().getPoiModels();
                    notifyDataSetChanged();
                } else if(response.code() == 401) {
                    CommonMethods.logoutUnauthorizedUser(context);
                }else {
                    Toast.makeText(context,context.getString(R.string.toast_request_failed_try_again),Toast.LENGTH_SHORT).show();
                }

            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable throwable) {

                // Reached when no HTTP response arrives, for example on a timeout, so the Realm
                // and the list are left as they were.
                if(!((Activity)context).isDestroyed()) {
                    if (progressDialog.isShowing()) {
                        progressDialog.dismiss();
                    }
                }
                Toast.makeText(context,context.getString(R.string.toast_request_failed_try_again),Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * ButterKnife.bind fills the two annotated fields through
     * PoiListAdapter$ViewHolder_ViewBinding.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.text_geofenceName)
        public TextView geofenceName;

        @BindView(R.id.layout_geofenceData)
        public RelativeLayout foregroundLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
