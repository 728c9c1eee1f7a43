/*
 * Shows a two-column grid of image links scraped from an HTML page whose host comes from the
 * "uniqueId" intent extra. getGallery does the fetch on a background thread. It sends the saved
 * login cookie cut at its first ';', keeps each table row's first-cell href that contains ".jpg",
 * then posts back to the UI thread, which stops the refresh spinner and rebuilds the adapter
 * through updateAdapter. mediaUrlList is filled on the worker thread and read on the UI thread
 * only after that post. Pulling to refresh repeats the fetch when the session manager reports a
 * connection.
 */
package app.vnp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.vnp.R;
import app.vnp.adapters.MarkerImagesAdapter;
import app.vnp.managers.SessionManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Implements OnRefreshListener so the swipe gesture on mSwipeRefresh calls onRefresh below.
 */
public class WatchImagesListActivity extends AppCompatActivity implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Assigned by the generated binding through direct field access, so this field and
     * mSwipeRefresh cannot be private.
     */
    @BindView(R.id.list_watchImages)
    RecyclerView watchImagesRecycler;

    @BindView(R.id.swipe_refreshwatchImages)
    SwipeRefreshLayout mSwipeRefresh;

    /**
     * Built once in onCreate and read by every fetch thread afterwards.
     */
    private String url = "";
    /**
     * Replaced with a new list on each fetch instead of being cleared, so the adapter already
     * shown keeps its old list until updateAdapter runs.
     */
    private ArrayList<String> mediaUrlList;
    private SessionManager mSessionManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_activity_watch_images_list);
        ButterKnife.bind(this);

        mSessionManager = SessionManager.getInstance(this);
        mediaUrlList = new ArrayList<>();

        // Two vertical columns; the staggered layout lets cells of different heights sit side by
        // side.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        watchImagesRecycler.setLayoutManager(mLayoutManager);
        watchImagesRecycler.setNestedScrollingEnabled(false);
        watchImagesRecycler.setItemAnimator(new DefaultItemAnimator());
        // Tells the RecyclerView that adapter changes never change its own size, so it can skip
        // relayout of itself.
        watchImagesRecycler.setHasFixedSize(true);
        watchImagesRecycler.setItemViewCacheSize(20);
        watchImagesRecycler.setDrawingCacheEnabled(true);
        watchImagesRecycler.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);

        // A missing extra becomes an empty host instead of the text "null".
        String uniqueId = getIntent().getStringExtra("uniqueId") != null ? getIntent().getStringExtra("uniqueId") : "";

        this.url = "https://" + uniqueId + "/";

        mSwipeRefresh.setOnRefreshListener(this);
        // The spinner is turned on before the first fetch so the isRefreshing checks in both
        // completion paths switch it off.
        mSwipeRefresh.setRefreshing(true);
        getGallery();
    }

    private void getGallery() {
        Thread threadGallery = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Only the first name=value pair is sent: "sid=42; Path=/" becomes "sid=42".
                    // If the cookie is null, indexOf throws and the catch block shows the failure
                    // toast.
                    String cookie = mSessionManager.getLoginCookie();
                    int index = cookie.indexOf(";");
                    if (index != -1) {
                        cookie = cookie.substring(0, index);
                    }
                    Document doc = Jsoup.connect(url).header("Cookie", cookie).get();
                    // Collects every tr under a tbody of any table in the body, working on a copy
                    // of the body element.
                    Elements contents = doc.select("body").clone().select("table").select("tbody").select("tr");
                    // A fresh list per fetch, so repeated refreshes do not pile up duplicate URLs.
                    mediaUrlList = new ArrayList<>();
                    for (Element c : contents) {
                        // Only the first cell's link counts. A row without a td, such as a header
                        // row, is skipped. A row without a link gives
                        // "" and is skipped.
                        Elements cells = c.select("td");
                        if (cells.isEmpty()) {
                            continue;
                        }
                        String mediaUrl = cells.get(0).select("a").attr("href");
                        // A substring test, so "a.jpg?x=1" is kept while "a.jpeg" and "a.JPG" are
                        // not.
                        if (mediaUrl.contains(".jpg")) {
                            mediaUrlList.add(mediaUrl);
                        }
                    }
                    // View changes have to happen on the main thread, so the result is handed back
                    // through runOnUiThread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mSwipeRefresh.isRefreshing()) {
                                mSwipeRefresh.setRefreshing(false);
                            }

                            updateAdapter();
                        }
                    });
                } catch (Exception e) {
                    // Network, parsing and cookie errors all land here: the spinner stops, a toast
                    // appears and the grid keeps what it showed before.
                    e.printStackTrace();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (mSwipeRefresh.isRefreshing()) {
                                mSwipeRefresh.setRefreshing(false);
                            }
                            Toast.makeText(WatchImagesListActivity.this, "Unable to fetch images.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
            }
        });
        threadGallery.start();
    }

    /**
     * Builds a new adapter on each call instead of notifying the old one, which is why
     * mediaUrlList can be swapped for a new list.
     */
    private void updateAdapter() {
        MarkerImagesAdapter watchGalleryAdapter = new MarkerImagesAdapter(
                WatchImagesListActivity.this, mediaUrlList);
        watchImagesRecycler.setAdapter(watchGalleryAdapter);
    }

    /**
     * Does not call super, so this activity is not finished; MainActivity is started in a new task
     * and this screen stays in the back stack.
     */
    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(i);
    }

    @Override
    public void onRefresh() {
        // Without a connection no thread is started, so the spinner the gesture turned on has to
        // be cleared here.
        if (mSessionManager.isInternetAvailable()) {
            getGallery();
        } else {
            Toast.makeText(this, getString(R.string.toast_no_internet_connection), Toast.LENGTH_SHORT).show();
            mSwipeRefresh.setRefreshing(false);
        }
    }
}
