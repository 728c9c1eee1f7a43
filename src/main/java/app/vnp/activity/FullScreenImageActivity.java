package app.vnp.activity;

import android.graphics.Color;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.R;
import app.vnp.TouchImageView;
import app.vnp.managers.SessionManager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Shows the image whose path the caller saved with SessionManager.saveSelectedImageString, full
 * screen and zoomable. Firebase URLs are loaded as they are, other values are paths under the API
 * base. The promotion image ("isMainActivity") is never taken from a cache, since the same path
 * may carry a new promotion.
 */
public class FullScreenImageActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TouchImageView imageView = new TouchImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        setContentView(imageView);

        String image = SessionManager.getInstance(this).getSelectedImageString();
        String url = image.contains("firebase") ? image : "https://api.fleet-service.example/api/v1/" + image;
        RequestOptions options = new RequestOptions().fitCenter().error(R.drawable.ic_image_placeholder);
        if (getIntent().getBooleanExtra("isMainActivity", false)) {
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
        }
        Glide.with(this).setDefaultRequestOptions(options).load(url).into(imageView);
    }
}
