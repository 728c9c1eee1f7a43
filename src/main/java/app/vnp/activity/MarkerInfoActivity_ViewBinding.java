/*
 * Links MarkerInfoActivity to its layout. It fills the activity's annotated view fields and routes
 * the download button's clicks to onClickImageDownload. unbind clears all of these references and
 * can succeed only once for each binding instance.
 */
package app.vnp.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MarkerInfoActivity_ViewBinding implements Unbinder {
    private MarkerInfoActivity target;

    private View imageDownloadView;

    /**
     * Uses the window's decor view as the root that every view lookup searches.
     */
    public MarkerInfoActivity_ViewBinding(MarkerInfoActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MarkerInfoActivity_ViewBinding(final MarkerInfoActivity target, View source) {
        this.target = target;

        // Each required lookup fails with the quoted field name if the id is absent or the view
        // has another type.
        target.list_markerImages = Utils.findRequiredViewAsType(source, R.id.list_markerImages, "field 'list_markerImages'", RecyclerView.class);
        target.text_markerTitle = Utils.findRequiredViewAsType(source, R.id.text_markerTitle, "field 'text_markerTitle'", TextView.class);
        target.text_markerDescription = Utils.findRequiredViewAsType(source, R.id.text_markerDescription, "field 'text_markerDescription'", TextView.class);
        target.text_markerAddress = Utils.findRequiredViewAsType(source, R.id.text_markerAddress, "field 'text_markerAddress'", TextView.class);
        target.text_markerTime = Utils.findRequiredViewAsType(source, R.id.text_markerTime, "field 'text_markerTime'", TextView.class);

        imageDownloadView = Utils.findRequiredView(source, R.id.img_markerImageDownload, "method 'onClickImageDownload'");
        // The debouncing listener drops rapid repeated taps, so a double tap does not start two
        // downloads.
        imageDownloadView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickImageDownload();
            }
        });
    }

    @Override
    public void unbind() {
        MarkerInfoActivity target = this.target;
        // A second unbind call ends here, because the first call has already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.list_markerImages = null;
        target.text_markerTitle = null;
        target.text_markerDescription = null;
        target.text_markerAddress = null;
        target.text_markerTime = null;

        // Removing the listener stops the button from keeping this binding, and through it the
        // activity, reachable.
        imageDownloadView.setOnClickListener(null);
        imageDownloadView = null;
    }
}
