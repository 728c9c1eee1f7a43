/*
 * Shows a list of nearby-place category labels, each with an icon picked by comparing the label to
 * string resources. Tapping a row opens Google Maps with a geo search for that category around one
 * tracker's stored position. That tracker is looked up once, in the constructor, from the first
 * selected device id. A position change after that is not seen until a new adapter is built.
 */
package app.vnp.adapters;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class NearbyPlacesAdapter extends RecyclerView.Adapter<NearbyPlacesAdapter.ViewHolder> {

    private Context mContext;
    private TrackerData trackerData;
    private ArrayList<String> nearbyPlacesList;

    public NearbyPlacesAdapter(Context context, ArrayList<String> nearbyPlacesList) {

        this.mContext = context;
        this.nearbyPlacesList = nearbyPlacesList;
        // Only the first selected device id is used. An empty selection list throws
        // IndexOutOfBoundsException here, and a non-Integer entry throws ClassCastException.
        trackerData = RealmManager.getInstance().getTrackerByDeviceId((Integer) SessionManager.getInstance(context).getSelectedDeviceIdList().get(0));
    }

    @Override
    public NearbyPlacesAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(mContext)
                .inflate(R.layout.item_row_tools_menu, parent, false);

        return new NearbyPlacesAdapter.ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(NearbyPlacesAdapter.ViewHolder holder, int position) {
        String item = nearbyPlacesList.get(position);
        updateUI(item, holder);
        // The click handler is reattached on every bind so it captures the current row's label.
        onClickHandler(item, holder);
    }

    private void onClickHandler(String item, ViewHolder holder) {

        holder.mainView.setOnClickListener(v -> {
            // The label is mapped back to a fixed English search word. The comparison uses the
            // localized strings, so it works in any app language.
            String iconName = "";
            if (item.equals(mContext.getString(R.string.text_gas_station))) {
                iconName = "petrol";
            } else if (item.equals(mContext.getString(R.string.text_restroom))) {
                iconName = "restroom";
            } else if (item.equals(mContext.getString(R.string.text_restaurant))) {
                iconName = "restaurant";
            } else if (item.equals(mContext.getString(R.string.text_medical_facility))) {
                iconName = "hospital";
            } else if (item.equals(mContext.getString(R.string.text_police_station))) {
                iconName = "police";
            }
            // For example, latitude 12.5, longitude 77.1 and the restaurant label give
            // "geo:12.5,77.1?q=restaurant", which searches for that word near the point.
            Uri gmmIntentUri = Uri.parse("geo:" + trackerData.getLatitude() + "," + trackerData.getLongitude() + "?q=" + iconName);
            Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
            // Restricting the intent to the Google Maps package means startActivity throws
            // ActivityNotFoundException on devices without that app.
            mapIntent.setPackage("com.google.android.apps.maps");
            mContext.startActivity(mapIntent);

        });
    }

    /**
     * A label matching none of the five resources keeps whatever icon a recycled holder last
     * showed.
     */
    private void updateUI(String item, ViewHolder holder) {
        holder.toolsText.setText(item);
        if (item.equals(mContext.getString(R.string.text_gas_station))) {
            holder.toolsIcon.setImageResource(R.drawable.ic_nearby_fuel_station);
        } else if (item.equals(mContext.getString(R.string.text_restroom))) {
            holder.toolsIcon.setImageResource(R.drawable.ic_nearby_restroom);
        } else if (item.equals(mContext.getString(R.string.text_restaurant))) {
            holder.toolsIcon.setImageResource(R.drawable.ic_nearby_restaurant);
        } else if (item.equals(mContext.getString(R.string.text_medical_facility))) {
            holder.toolsIcon.setImageResource(R.drawable.ic_nearby_hospital);
        } else if (item.equals(mContext.getString(R.string.text_police_station))) {
            holder.toolsIcon.setImageResource(R.drawable.ic_nearby_police);
        }
    }

    @Override
    public int getItemCount() {
        return nearbyPlacesList.size();
    }


    /**
     * The fields are package-visible so that ButterKnife's binding class can assign them from
     * outside.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.layout_mainToolsMenu)
        LinearLayout mainView;

        @BindView(R.id.img_toolsMenu)
        AppCompatImageView toolsIcon;

        @BindView(R.id.text_toolsMenu)
        TextView toolsText;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
