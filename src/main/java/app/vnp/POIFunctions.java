package app.vnp;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.RealmDataUpdatedDelegate;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.POIModel;
import app.vnp.retrofit.ResponseModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.model.BitmapDescriptorFactory;
import com.google.android.libraries.maps.model.LatLng;
import com.google.android.libraries.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Points of interest: fetches the user's POIs into Realm and plots them on a map. Marker titles
 * start with "POI", which the map screens use to tell POI markers from vehicle markers.
 */
public class POIFunctions {

    /**
     * Replaces the stored POIs with the server's list, then calls the delegate. 204 means the user
     * has none. On any other answer or a failure the stored list stays and the delegate is still
     * called, so a waiting screen can go on.
     */
    public static void fetchPoiListFromServer(Activity activity, RealmDataUpdatedDelegate delegate) {
        SessionManager sessionManager = SessionManager.getInstance(activity);

        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC);
        OkHttpClient client = new OkHttpClient.Builder()
                .readTimeout(45, TimeUnit.SECONDS)
                .connectTimeout(45, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.poi-backend.example/api/v1/auth/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();

        retrofit.create(RequestInterface.class).getPoiList(sessionManager.getBearerToken(), sessionManager.getUserId(), 10000)
                .enqueue(new Callback<ResponseModel<List<POIModel>>>() {
                    @Override
                    public void onResponse(@NonNull Call<ResponseModel<List<POIModel>>> call, @NonNull Response<ResponseModel<List<POIModel>>> response) {
                        if (response.code() == 200 && response.body() != null && response.body().getData() != null) {
                            RealmManager.getInstance().deleteAllPoiPoints(response.body().getData(), delegate);
                        } else if (response.code() == 204) {
                            RealmManager.getInstance().deleteAllPoiPoints(new ArrayList<>(), delegate);
                        } else if (response.code() == 401) {
                            CommonMethods.logoutUnauthorizedUser(activity);
                        } else {
                            delegate.realmDataUpdated();
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<ResponseModel<List<POIModel>>> call, @NonNull Throwable t) {
                        delegate.realmDataUpdated();
                    }
                });
    }

    /**
     * Plots every stored POI: with its image where it has one, else with the plain POI icon.
     */
    public static void plotMarkers(GoogleMap map, Context context) {
        for (POIModel poiModel : RealmManager.getInstance().getPoiModels()) {
            if (poiModel.getImage() != null && !poiModel.getImage().isEmpty() && !poiModel.getImage().equals("null")) {
                getMarkerIconForPOI(context, poiModel, map);
            } else {
                plotMarkerWithoutImage(poiModel, context, map);
            }
        }
    }

    /**
     * Loads the POI's image and plots the marker with it once loaded; if the image cannot be
     * loaded, the plain marker is plotted.
     */
    public static void getMarkerIconForPOI(Context context, POIModel poiModel, GoogleMap map) {
        Glide.with(context)
                .asBitmap()
                .load(poiModel.getImage())
                .override(96, 96)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        addMarker(map, poiModel, CommonMethods.getMarkerIconForPOI(context, resource, poiModel));
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        plotMarkerWithoutImage(poiModel, context, map);
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public static void plotMarkerWithoutImage(POIModel poiModel, Context context, GoogleMap map) {
        Bitmap icon = CommonMethods.convertDrawableToBitmap(ContextCompat.getDrawable(context, R.drawable.ic_poi));
        addMarker(map, poiModel, icon);
    }

    /**
     * Skips a POI whose stored coordinates are not numbers.
     */
    private static void addMarker(GoogleMap map, POIModel poiModel, Bitmap icon) {
        try {
            LatLng latLng = new LatLng(Double.parseDouble(poiModel.getLat()), Double.parseDouble(poiModel.getLng()));
            map.addMarker(new MarkerOptions()
                    .position(latLng)
                    .title("POI: " + poiModel.getTitle())
                    .snippet(poiModel.getAddress())
                    .icon(BitmapDescriptorFactory.fromBitmap(icon)));
        } catch (NumberFormatException | NullPointerException e) {
            e.printStackTrace();
        }
    }
}
