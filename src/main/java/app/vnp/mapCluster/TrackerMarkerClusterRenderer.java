/*
 * Draws tracker markers for the clustering library. A single item appears as its own bitmap,
 * rotated to the device course and laid flat. Groups of two or more appear as a dark circle inside
 * a ring, labelled with the item count. The constructor builds one IconGenerator with a padded
 * square text view and a two-layer oval background. onBeforeClusterRendered reuses that generator
 * and caches one icon per cluster size, so the bitmap for each count is built only once.
 */
package app.vnp.mapCluster;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import app.vnp.R;
import app.vnp.managers.SessionManager;
import app.vnp.map.ClusterItemPojo;

import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.model.BitmapDescriptor;
import com.google.android.libraries.maps.model.BitmapDescriptorFactory;
import com.google.android.libraries.maps.model.MarkerOptions;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.clustering.view.DefaultClusterRenderer;
import com.google.maps.android.ui.IconGenerator;
import com.google.maps.android.ui.SquareTextView;

import java.util.Objects;

public class TrackerMarkerClusterRenderer extends DefaultClusterRenderer<ClusterItemPojo> {


    private IconGenerator mIconGenerator;
    private ShapeDrawable mColoredCircleBackground;
    /**
     * Keyed by item count; entries are never removed, so the cache grows with the number of
     * distinct sizes seen.
     */
    private SparseArray<BitmapDescriptor> mIcons = new SparseArray<>();
    /**
     * Pixels per dp, used to scale the 12 dp padding and the 3 dp ring.
     */
    private float mDensity;
    private Context mContext;
    private SessionManager mSessionManager;

    public TrackerMarkerClusterRenderer(Context context, GoogleMap map, ClusterManager<ClusterItemPojo> clusterManager) {
        super(context, map, clusterManager);
        mContext = context;
        mSessionManager = SessionManager.getInstance(context);
        mIconGenerator = new IconGenerator(context);

        mColoredCircleBackground = new ShapeDrawable(new OvalShape());
        mDensity = context.getResources().getDisplayMetrics().density;
        SquareTextView squareTextView = new SquareTextView(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        squareTextView.setLayoutParams(layoutParams);
        // IconGenerator writes the text passed to makeIcon into the view with this ID.
        squareTextView.setId(R.id.amu_text);
        // Example: at density 2.0 the padding is 24 px on every side.
        int i = (int) (12 * this.mDensity);
        squareTextView.setPadding(i, i, i, i);
        mIconGenerator.setContentView(squareTextView);
        mIconGenerator.setTextAppearance(R.style.amu_ClusterIcon_TextAppearance);

        // outer ring drawn behind the coloured circle
        ShapeDrawable shapeOval = new ShapeDrawable(new OvalShape());
        shapeOval.getPaint().setColor(Color.parseColor("#46505E"));
        LayerDrawable layerDrawableOval = new LayerDrawable(new Drawable[]{shapeOval, mColoredCircleBackground});
        // Insetting layer 1, the coloured circle, by 3 dp leaves a ring of layer 0 visible; at
        // density 3.0 that ring is 9 px wide.
        int j = (int) (3.0F * this.mDensity);
        layerDrawableOval.setLayerInset(1, j, j, j, j);

        mIconGenerator.setBackground(layerDrawableOval);

    }

    @Override
    protected void onBeforeClusterItemRendered(@NonNull ClusterItemPojo item, @NonNull MarkerOptions markerOptions) {
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(item.getMBitmap()));
        // The course string is parsed as degrees. A null course throws NullPointerException and
        // non-numeric text throws NumberFormatException, so every device needs a numeric course.
        markerOptions.rotation(Float.parseFloat(Objects.requireNonNull(item.getDeviceData().getCourse())));
        // Flat markers lie on the map surface, so the course rotation stays tied to the map when
        // the camera turns.
        markerOptions.flat(true);
    }

    @Override
    protected void onBeforeClusterRendered(@NonNull Cluster<ClusterItemPojo> cluster, @NonNull MarkerOptions markerOptions) {
        // The super call runs first so that the icon set below replaces the default cluster icon.
        super.onBeforeClusterRendered(cluster, markerOptions);

        int size = cluster.getItems().size();
        // Example: every later 5-item cluster reuses the icon made for the first 5-item cluster.
        BitmapDescriptor bitmapDescriptor = mIcons.get(size);

        // icons are cached per cluster size
        if (null == bitmapDescriptor) {
            // The colour is set just before makeIcon because the shared background drawable is
            // painted at that moment.
            mColoredCircleBackground.getPaint().setColor(Color.parseColor("#242E3D"));

            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(mIconGenerator.makeIcon(String.valueOf(cluster.getSize())));
            mIcons.put(size, bitmapDescriptor);
        }

        markerOptions.icon(bitmapDescriptor);
        markerOptions.flat(true);
    }

    @Override
    protected boolean shouldRenderAsCluster(@NonNull Cluster<ClusterItemPojo> cluster) {

        // A lone item keeps its own rotated marker; only two or more items merge into a counted
        // cluster icon.
        return cluster.getSize() > 1;
    }
}
