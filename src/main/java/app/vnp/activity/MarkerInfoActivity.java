/*
 * Shows one map marker's details, which arrive as JSON in the "selected_marker_data" intent extra.
 * onCreate parses that JSON with Gson into a MarkerFirebasePojo and fills the title, description,
 * time and address views. It then gives the marker's image paths to a horizontal RecyclerView that
 * snaps one page at a time. The parsed marker is kept in a field so the download button can later
 * wrap it in a one-item list for MarkerFileDownloadTask. A modal progress dialog stays up until
 * the task's delegate reports how many files failed.
 */
package app.vnp.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import app.vnp.R;
import app.vnp.adapters.MarkerImagesAdapter;
import app.vnp.helper.CommonMethods;
import app.vnp.interfaces.FileDownloadDelegate;
import app.vnp.models2.MarkerFirebasePojo;
import app.vnp.networks.MarkerFileDownloadTask;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.libraries.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class MarkerInfoActivity extends AppCompatActivity {

    /*
     * UI element Objects
     */
    @BindView(R.id.list_markerImages)
    RecyclerView list_markerImages;
    @BindView(R.id.text_markerTitle)
    TextView text_markerTitle;
    @BindView(R.id.text_markerDescription)
    TextView text_markerDescription;
    @BindView(R.id.text_markerAddress)
    TextView text_markerAddress;
    @BindView(R.id.text_markerTime)
    TextView text_markerTime;


    /*
     * UI value holding Objects
     */

    private MarkerFirebasePojo markerFirebasePojo;
    /**
     * Read from the "isReport" extra; it stays false when the caller does not supply that extra.
     */
    private boolean isReport;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_marker_info);
        // Binding must follow setContentView, because the required-view lookups search the layout
        // that setContentView has just inflated.
        ButterKnife.bind(this);

        /*
         * Apply linearLayoutManager to imageRecycler
         */
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        list_markerImages.setLayoutManager(layoutManager);
        list_markerImages.setHasFixedSize(true);
        // Keeps up to five off-screen image items before they are handed back for rebinding, which
        // cuts reloads when swiping back and forth.
        list_markerImages.setItemViewCacheSize(5);
        list_markerImages.setDrawingCacheEnabled(true);
        list_markerImages.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // Apply snapHelper to make recyclerView scrolling snap to middle
        SnapHelper snapHelper = new PagerSnapHelper();
        // PagerSnapHelper stops a fling on a single item centred in the list, so the strip pages
        // like a gallery.
        snapHelper.attachToRecyclerView(list_markerImages);


        /*
         * Getting data from Intent
         */
        Gson gson = new Gson();
        String markerData = getIntent().getStringExtra("selected_marker_data");
        // The extra must be present: with a null string Gson returns a null object, and the
        // getTitle call below would then throw.
        markerFirebasePojo = gson.fromJson(markerData, MarkerFirebasePojo.class);

        /*
         * Update UI elements
         */

        // Marker Title
        text_markerTitle.setText(markerFirebasePojo.getTitle());

        // Marker Description
        if (markerFirebasePojo.getDescription() != null && !markerFirebasePojo.getDescription().isEmpty())
            text_markerDescription.setText(markerFirebasePojo.getDescription());
        else
            text_markerDescription.setText("N/A");

        isReport = getIntent().getBooleanExtra("isReport", false);

        // Marker Time
        String time = CommonMethods.convertChinaTime(
                markerFirebasePojo.getTimestamp(),
                "yyyy-MM-dd'T'HH:mm:ssZ",
                "MMMM dd, yyyy '@' hh:mm a");

        text_markerTime.setText(time);

        // Marker Address
        LatLng latLng = new LatLng(markerFirebasePojo.getUserLat(), markerFirebasePojo.getUserLng());
        text_markerAddress.setText(CommonMethods.getAddressFromPosition(latLng, this));

        /*
         * Method finally called to update the RecyclerView
         */
        updateAdapter();
    }

    @OnClick(R.id.img_markerImageDownload)
    void onClickImageDownload() {
        // The dialog is not cancelable, so it stays on screen until the delegate below dismisses
        // it.
        final ProgressDialog progressDialog = new ProgressDialog(MarkerInfoActivity.this);
        progressDialog.setCancelable(false);
        progressDialog.setMessage(getString(R.string.progress_please_wait_));
        progressDialog.show();

        // The download task takes a list, so the single current marker is wrapped in one.
        ArrayList<MarkerFirebasePojo> dataList = new ArrayList<>();
        dataList.add(markerFirebasePojo);

        MarkerFileDownloadTask downloadTask = new MarkerFileDownloadTask(
                MarkerInfoActivity.this,
                dataList,
                new FileDownloadDelegate() {
                    @Override
                    public void fileDownloadComplete(int count) {
                        // The callback can arrive after the activity is gone, and dismissing a
                        // dialog whose window is already torn down would fail.
                        if (progressDialog.isShowing() && !isDestroyed())
                            progressDialog.dismiss();

                        // count is the number of files that failed: any positive value reports the
                        // failures, and zero shows the all-saved message.
                        if (count > 0)
                            Toast.makeText(MarkerInfoActivity.this, "Unable to download " + count + " files.", Toast.LENGTH_SHORT).show();
                        else
                            Toast.makeText(
                                    MarkerInfoActivity.this,
                                    getString(R.string.all_images_download_and_saved),
                                    Toast.LENGTH_SHORT).show();
                    }
                });
        // Runs on the shared thread pool rather than the serial default executor, so it does not
        // queue behind other AsyncTasks.
        downloadTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /*
     * Sets the adapter that shows the marker's images
     */
    private void updateAdapter() {
        Gson gson = new Gson();
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();

        ArrayList<String> imagePathList = markerFirebasePojo.getImagePathList();

        list_markerImages.setAdapter(new MarkerImagesAdapter(MarkerInfoActivity.this, imagePathList));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
