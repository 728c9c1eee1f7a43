/*
 * Shows a fixed list of five place categories, read from string resources, in a vertical
 * RecyclerView filled by NearbyPlacesAdapter.
 */
package app.vnp.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.adapters.NearbyPlacesAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class NearbyPlacesActivity extends AppCompatActivity {

    @BindView(R.id.list_nearbyPlaces)
    RecyclerView nearbyPlacesRecycler;

    private ArrayList<String> nearbyPlacesList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nearby_places);
        ButterKnife.bind(this);

        // The order of these adds is the order in which the rows appear.
        nearbyPlacesList = new ArrayList<>();
        nearbyPlacesList.add(getString(R.string.text_gas_station));
        nearbyPlacesList.add(getString(R.string.text_restroom));
        nearbyPlacesList.add(getString(R.string.text_restaurant));
        nearbyPlacesList.add(getString(R.string.text_medical_facility));
        nearbyPlacesList.add(getString(R.string.text_police_station));
        // The default LinearLayoutManager lays out the rows vertically.
        nearbyPlacesRecycler.setLayoutManager(new LinearLayoutManager(this));

        nearbyPlacesRecycler.setAdapter(new NearbyPlacesAdapter(NearbyPlacesActivity.this, nearbyPlacesList));
    }
}
