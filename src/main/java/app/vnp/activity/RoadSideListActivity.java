/*
 * Shows the stored devices in a vertical list and, when one is tapped, opens the roadside
 * assistance benefits screen for it unless the session's RSA paid map already holds its id. The
 * list is built once in onCreate from the devices RealmManager returns, optionally narrowed by a
 * case-insensitive name match against searchIndex. The click listener reads positions from the
 * same devicesResponseArrayList the adapter was given, so the two must stay in step. Back starts
 * MainActivity with the tools fragment flag.
 */
package app.vnp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.adapters.RoadSideListAdapter;
import app.vnp.helper.RecyclerItemClickListener;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.DevicesResponse;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class RoadSideListActivity extends AppCompatActivity {


    @BindView(R.id.list_vehicleExpiryList)
    RecyclerView mVehicleList;
    ArrayList<DevicesResponse> devicesResponseArrayList;
    SessionManager sessionManager;
    /**
     * Filter text for setUpVehicleList; while it equals "" no filtering happens and every stored
     * device is listed.
     */
    private String searchIndex = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        setContentView(R.layout.activity_road_side_list);
        ButterKnife.bind(this);

        sessionManager = SessionManager.getInstance(RoadSideListActivity.this);

        devicesResponseArrayList = new ArrayList<>();

        mVehicleList.setLayoutManager(new LinearLayoutManager(RoadSideListActivity.this));

        // Builds the adapter before the click listener is attached; the listener later indexes
        // devicesResponseArrayList exactly as this call leaves it.
        setUpVehicleList();
        mVehicleList.addOnItemTouchListener(new RecyclerItemClickListener(RoadSideListActivity.this, mVehicleList,
                new RecyclerItemClickListener.OnItemClickListener() {
                    @Override
                    public void onItemClick(View view, int position) {
                        // The position is an index into the possibly filtered list, not into the
                        // full Realm list. Devices whose id is a key of getRSAPaidList() get no
                        // reaction; any other device opens the benefits screen with its id under
                        // the "deviceId" extra.
                        if (!sessionManager.getRSAPaidList().containsKey(devicesResponseArrayList.get(position).getId())){
                            Intent intent = new Intent(RoadSideListActivity.this, RoadSideAssistanceBenefitsActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra("deviceId", devicesResponseArrayList.get(position).getId());

                            startActivity(intent);
                        }
                    }

                    @Override
                    public void onLongItemClick(View view, int position) {

                    }
                }));
    }

    private void setUpVehicleList() {
        // Starts a new list on each call so results from an earlier search do not pile up.
        devicesResponseArrayList = new ArrayList<>();
        ArrayList<DevicesResponse> deviceArrayList = RealmManager.getInstance().getDeviceArrayList();

        if (searchIndex.equals("")){
            // With no search text the field is set to the list object RealmManager returned, so
            // the adapter and the click handler share that one list.
            devicesResponseArrayList = deviceArrayList;
        }else {
            for (DevicesResponse devicesResponse : deviceArrayList){
                // Both sides are lowercased, so searchIndex "ab" keeps devices named "Cab 1" and
                // "ABC" but drops "Van".
                if (devicesResponse.getName().toLowerCase().contains(searchIndex.toLowerCase())){
                    devicesResponseArrayList.add(devicesResponse);
                }
            }
        }
        RoadSideListAdapter roadSideListAdapter = new RoadSideListAdapter(RoadSideListActivity.this, devicesResponseArrayList);
        mVehicleList.setAdapter(roadSideListAdapter);
    }

    @Override
    public void onBackPressed() {
        // Starts MainActivity on its tools section with FLAG_ACTIVITY_NEW_TASK, then lets super
        // finish this screen.
        Intent intent = new Intent(RoadSideListActivity.this, MainActivity.class);
        intent.putExtra("fragmentFlag", "tools");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        super.onBackPressed();
    }
}
