package app.vnp.fragments;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;
import androidx.fragment.app.DialogFragment;
import app.vnp.R;
import app.vnp.activity.MainActivity;
import app.vnp.activity.NearbyPlacesActivity;
import app.vnp.activity.ReachabilityActivity;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.TrackerData;

import butterknife.BindView;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.getbase.floatingactionbutton.FloatingActionsMenu;
import com.google.android.libraries.maps.GoogleMap;
import com.google.android.libraries.maps.OnMapReadyCallback;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;
import com.prolificinteractive.materialcalendarview.OnRangeSelectedListener;

/**
 * Map dialog holding two floating action menus: one for a single vehicle and one for several. Only
 * one menu is visible at a time, and both act on the same mMap.
 */
public class SingleVehicleMapFragment  extends DialogFragment implements OnMapReadyCallback, GoogleMap.OnMyLocationButtonClickListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener, OnRangeSelectedListener, OnDateSelectedListener {

    private Context mContext;
    private GoogleMap mMap;

    private boolean isTrailing;
    private boolean isShowPath;
    private boolean isShowPathDaily;
    private boolean isShowPoi;
    TrackerData trackerData;

    private FloatingActionButton fabTraffic;
    private FloatingActionButton fabNearbyVehicle;
    private FloatingActionButton fabTrailing;
    private FloatingActionButton fabLBS;
    private FloatingActionButton fabNearbyPlaces;

    private FloatingActionButton fabTrafficMultiple;
    private FloatingActionButton fabNearbyVehicleMultiple;
    private FloatingActionButton fabTrailingMultiple;
    private FloatingActionButton fabShowPoi;
    private FloatingActionButton fabShowPoiMultiple;
    private FloatingActionButton fabReachability;
    private FloatingActionButton fabReachabilityMultiple;
    @BindView(R.id.multiple_actionsMainMapSingleVehicle)
    FloatingActionsMenu menuMultipleActionSingleVehicle;

    @BindView(R.id.multiple_actionsMainMapMultipleVehicle)
    FloatingActionsMenu menuMultipleActionMultipleVehicle;

    private SessionManager mSessionManager;

    /**
     * Builds the mini buttons for both menus, chooses which menu to show, and wires the expand,
     * collapse and click listeners. mContext, mSessionManager and both bound menus must already be
     * set, or this throws a NullPointerException.
     */
    private void setUpFloatingMenu() {

        fabTraffic = new FloatingActionButton(mContext);
        // The tag holds the traffic toggle state, and the click handler calls
        // getTag().equals(...). The tag must be set before any click, and it must match the icon.
        fabTraffic.setTag("trafficOff");
        fabTraffic.setTitle(getString(R.string.text_traffic));
        fabTraffic.setSize(FloatingActionButton.SIZE_MINI);
        fabTraffic.setImageResource(R.drawable.ic_new_traffic_off);

        fabTrailing = new FloatingActionButton(mContext);
        fabTrailing.setTitle(getString(R.string.text_show_trail));
        fabTrailing.setSize(FloatingActionButton.SIZE_MINI);
        fabTrailing.setImageResource(R.drawable.ic_trailing_off);

        fabLBS = new FloatingActionButton(mContext);
        fabLBS.setTitle(getString(R.string.text_lbs_location));
        fabLBS.setSize(FloatingActionButton.SIZE_MINI);
        fabLBS.setImageResource(R.drawable.ic_lbs);

        fabNearbyVehicle = new FloatingActionButton(mContext);
        fabNearbyVehicle.setTitle(getString(R.string.text_nearby_vehicle));
        fabNearbyVehicle.setSize(FloatingActionButton.SIZE_MINI);
        fabNearbyVehicle.setImageResource(R.drawable.ic_nearby_vehicle);

        fabNearbyPlaces = new FloatingActionButton(mContext);
        fabNearbyPlaces.setTitle(getString(R.string.text_nearby_places));
        fabNearbyPlaces.setSize(FloatingActionButton.SIZE_MINI);
        fabNearbyPlaces.setImageResource(R.drawable.ic_nearby_places);

        //multiple

        fabTrafficMultiple = new FloatingActionButton(mContext);
        fabTrafficMultiple.setTag("trafficOff");
        fabTrafficMultiple.setTitle(getString(R.string.text_traffic));
        fabTrafficMultiple.setSize(FloatingActionButton.SIZE_MINI);
        fabTrafficMultiple.setImageResource(R.drawable.ic_new_traffic_off);

        fabTrailingMultiple = new FloatingActionButton(mContext);
        fabTrailingMultiple.setTitle(getString(R.string.text_show_trail));
        fabTrailingMultiple.setSize(FloatingActionButton.SIZE_MINI);
        fabTrailingMultiple.setImageResource(R.drawable.ic_trailing_off);

        fabNearbyVehicleMultiple = new FloatingActionButton(mContext);
        fabNearbyVehicleMultiple.setTitle(getString(R.string.text_nearby_vehicle));
        fabNearbyVehicleMultiple.setSize(FloatingActionButton.SIZE_MINI);
        fabNearbyVehicleMultiple.setImageResource(R.drawable.ic_nearby_vehicle);

        fabShowPoi = new FloatingActionButton(mContext);
        fabShowPoi.setSize(FloatingActionButton.SIZE_MINI);
        // The title is show_poi in both branches, and only the icon follows isShowPoi. The click
        // handler decides the next state from the title, not from isShowPoi.
        if (isShowPoi) {
            fabShowPoi.setTitle(getString(R.string.show_poi));
            fabShowPoi.setImageResource(R.drawable.ic_show_poi);
        } else {
            fabShowPoi.setTitle(getString(R.string.show_poi));
            fabShowPoi.setImageResource(R.drawable.ic_hide_poi);
        }

        fabShowPoiMultiple = new FloatingActionButton(mContext);
        fabShowPoiMultiple.setSize(FloatingActionButton.SIZE_MINI);
        if (isShowPoi) {
            fabShowPoiMultiple.setTitle(getString(R.string.show_poi));
            fabShowPoiMultiple.setImageResource(R.drawable.ic_show_poi);
        } else {
            fabShowPoiMultiple.setTitle(getString(R.string.show_poi));
            fabShowPoiMultiple.setImageResource(R.drawable.ic_hide_poi);
        }

        fabReachability = new FloatingActionButton(mContext);
        fabReachability.setTitle(getString(R.string.reachability));
        fabReachability.setSize(FloatingActionButton.SIZE_MINI);
        fabReachability.setImageResource(R.drawable.ic_reachability_icon);

        fabReachabilityMultiple = new FloatingActionButton(mContext);
        fabReachabilityMultiple.setTitle(getString(R.string.reachability));
        fabReachabilityMultiple.setSize(FloatingActionButton.SIZE_MINI);
        fabReachabilityMultiple.setImageResource(R.drawable.ic_reachability_icon);

        // Menu choice: exactly one stored record shows the single menu. Otherwise, an empty
        // selection list shows the multiple menu, and any selection shows the single menu. For
        // example, 3 records with none selected show the multiple menu, and 3 records with 1
        // selected show the single menu. Zero records also fall into the else branch.
        int size = RealmManager.getInstance().getAllData().size();
        if (size == 1) {
            menuMultipleActionMultipleVehicle.setVisibility(View.GONE);
            menuMultipleActionSingleVehicle.setVisibility(View.VISIBLE);
        } else {
            if (mSessionManager.getSelectedDeviceIdList().size() == 0) {
                menuMultipleActionMultipleVehicle.setVisibility(View.VISIBLE);
                menuMultipleActionSingleVehicle.setVisibility(View.GONE);
            } else {
                menuMultipleActionMultipleVehicle.setVisibility(View.GONE);
                menuMultipleActionSingleVehicle.setVisibility(View.VISIBLE);
            }
        }

        // The order of addButton calls sets the order of the buttons inside each menu.
        menuMultipleActionSingleVehicle.addButton(fabTraffic);
        menuMultipleActionSingleVehicle.addButton(fabTrailing);
        menuMultipleActionSingleVehicle.addButton(fabLBS);
        menuMultipleActionSingleVehicle.addButton(fabNearbyPlaces);
        menuMultipleActionSingleVehicle.addButton(fabNearbyVehicle);
        menuMultipleActionSingleVehicle.addButton(fabReachability);
        menuMultipleActionSingleVehicle.addButton(fabShowPoi);

        menuMultipleActionMultipleVehicle.addButton(fabTrafficMultiple);
        menuMultipleActionMultipleVehicle.addButton(fabTrailingMultiple);
        menuMultipleActionMultipleVehicle.addButton(fabNearbyVehicleMultiple);
        menuMultipleActionMultipleVehicle.addButton(fabReachabilityMultiple);
        menuMultipleActionMultipleVehicle.addButton(fabShowPoiMultiple);


        // Every button starts GONE. They become visible only when their menu expands.
        if (fabTraffic != null) {
            fabTraffic.setVisibility(View.GONE);
        }

        if (fabTrailing != null) {
            fabTrailing.setVisibility(View.GONE);
        }

        if (fabLBS != null) {
            fabLBS.setVisibility(View.GONE);
        }

        if (fabNearbyPlaces != null) {
            fabNearbyPlaces.setVisibility(View.GONE);
        }

        if (fabNearbyVehicle != null) {
            fabNearbyVehicle.setVisibility(View.GONE);
        }

        if (fabTrafficMultiple != null) {
            fabTrafficMultiple.setVisibility(View.GONE);
        }

        if (fabNearbyVehicleMultiple != null) {
            fabNearbyVehicleMultiple.setVisibility(View.GONE);
        }

        if (fabTrailingMultiple != null) {
            fabTrailingMultiple.setVisibility(View.GONE);
        }

        if (fabShowPoi != null) {
            fabShowPoi.setVisibility(View.GONE);
        }

        if (fabShowPoiMultiple != null) {
            fabShowPoiMultiple.setVisibility(View.GONE);
        }
        if (fabReachability != null) {
            fabReachability.setVisibility(View.GONE);
        }
        if (fabReachabilityMultiple != null) {
            fabReachabilityMultiple.setVisibility(View.GONE);
        }


        menuMultipleActionSingleVehicle.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                // While the bottom sheet is expanded, the menu still expands but none of its
                // buttons are shown.
                if (isBottomSheetExpanded()) {
                    return;
                }
                if (fabTraffic != null) {
                    if (fabTraffic.getVisibility() != View.VISIBLE) {
                        fabTraffic.setVisibility(View.VISIBLE);
                    }
                }

                if (fabNearbyPlaces != null) {
                    if (fabNearbyPlaces.getVisibility() != View.VISIBLE) {
                        fabNearbyPlaces.setVisibility(View.VISIBLE);
                    }
                }

                if (fabNearbyVehicle != null) {
                    if (fabNearbyVehicle.getVisibility() != View.VISIBLE) {
                        fabNearbyVehicle.setVisibility(View.VISIBLE);
                    }
                }

                if (fabTrailing != null) {
                    if (fabTrailing.getVisibility() != View.VISIBLE) {
                        fabTrailing.setVisibility(View.VISIBLE);
                    }
                }

                if (fabLBS != null) {
                    // LBS appears only when trackerData is non-null and its protocol equals
                    // "watch". getProtocol() must not return null here, since equals is called on
                    // it.
                    if (fabLBS.getVisibility() != View.VISIBLE && trackerData != null) {
                        if (trackerData.getProtocol().equals("watch")) {
                            fabLBS.setVisibility(View.VISIBLE);
                        }
                    }
                }

                if (fabReachability != null) {
                    if (fabReachability.getVisibility() != View.VISIBLE) {
                        fabReachability.setVisibility(View.VISIBLE);
                    }
                }

                if (fabShowPoi != null) {
                    if (fabShowPoi.getVisibility() != View.VISIBLE) {
                        fabShowPoi.setVisibility(View.VISIBLE);
                    }
                }

                // The traffic tag and icon are re-read from the map on every expand. Both menus'
                // traffic buttons toggle the same mMap, so one button's tag can fall behind the
                // other's change. With no map yet, the button shows off.
                if (mMap != null && mMap.isTrafficEnabled()) {
                    fabTraffic.setTag("trafficOn");
                    fabTraffic.setImageResource(R.drawable.ic_new_traffic_on);
                } else {
                    fabTraffic.setTag("trafficOff");
                    fabTraffic.setImageResource(R.drawable.ic_new_traffic_off);
                }
            }

            @Override
            public void onMenuCollapsed() {

                if (fabTraffic != null) {
                    fabTraffic.setVisibility(View.GONE);
                }

                if (fabNearbyPlaces != null) {
                    fabNearbyPlaces.setVisibility(View.GONE);
                }

                if (fabNearbyVehicle != null) {
                    fabNearbyVehicle.setVisibility(View.GONE);
                }

                if (fabTrailing != null) {
                    fabTrailing.setVisibility(View.GONE);
                }

                if (fabLBS != null) {
                    fabLBS.setVisibility(View.GONE);
                }

                if (fabShowPoi != null) {
                    fabShowPoi.setVisibility(View.GONE);
                }
                if (fabReachability != null) {
                    fabReachability.setVisibility(View.GONE);
                }
            }
        });


        menuMultipleActionMultipleVehicle.setOnFloatingActionsMenuUpdateListener(new FloatingActionsMenu.OnFloatingActionsMenuUpdateListener() {
            @Override
            public void onMenuExpanded() {
                // Same rule as the single menu: an expanded bottom sheet keeps these buttons
                // hidden.
                if (isBottomSheetExpanded()) {
                    return;
                }

                if (fabTrafficMultiple != null) {
                    if (fabTrafficMultiple.getVisibility() != View.VISIBLE) {
                        fabTrafficMultiple.setVisibility(View.VISIBLE);
                    }
                }

                if (fabNearbyVehicleMultiple != null) {
                    if (fabNearbyVehicleMultiple.getVisibility() != View.VISIBLE) {
                        fabNearbyVehicleMultiple.setVisibility(View.VISIBLE);
                    }
                }

                if (fabTrailingMultiple != null) {
                    if (fabTrailingMultiple.getVisibility() != View.VISIBLE) {
                        fabTrailingMultiple.setVisibility(View.VISIBLE);
                    }
                }

                // The map is the source of truth for traffic, so this tag is resynced with the map
                // on each expand.
                if (mMap != null && mMap.isTrafficEnabled()) {
                    fabTrafficMultiple.setTag("trafficOn");
                    fabTrafficMultiple.setImageResource(R.drawable.ic_new_traffic_on);
                } else {
                    fabTrafficMultiple.setTag("trafficOff");
                    fabTrafficMultiple.setImageResource(R.drawable.ic_new_traffic_off);
                }

                if (fabShowPoiMultiple != null) {
                    if (fabShowPoiMultiple.getVisibility() != View.VISIBLE) {
                        fabShowPoiMultiple.setVisibility(View.VISIBLE);
                    }
                }

                if (fabReachabilityMultiple != null) {
                    if (fabReachabilityMultiple.getVisibility() != View.VISIBLE) {
                        fabReachabilityMultiple.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onMenuCollapsed() {
                if (fabTrafficMultiple != null) {
                    fabTrafficMultiple.setVisibility(View.GONE);
                }

                if (fabNearbyVehicleMultiple != null) {
                    fabNearbyVehicleMultiple.setVisibility(View.GONE);
                }

                if (fabTrailingMultiple != null) {
                    fabTrailingMultiple.setVisibility(View.GONE);
                }

                if (fabReachabilityMultiple != null) {
                    fabReachabilityMultiple.setVisibility(View.GONE);
                }

                if (fabShowPoiMultiple != null) {
                    fabShowPoiMultiple.setVisibility(View.GONE);
                }
            }
        });

        // Reachability opens its activity directly, without a map check and without collapsing the
        // menu.
        fabReachability.setOnClickListener(view -> {
            startActivity(new Intent(mContext, ReachabilityActivity.class));
        });

        fabReachabilityMultiple.setOnClickListener(view -> {
            startActivity(new Intent(mContext, ReachabilityActivity.class));
        });

        fabTraffic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Nothing happens until the map is ready, so the tag and icon never change without
                // the map changing too.
                if (mMap == null) {
                    return;
                }
                // Whichever menu is visible is collapsed first, which also hides its buttons
                // through onMenuCollapsed.
                if (menuMultipleActionSingleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionSingleVehicle.collapse();
                } else if (menuMultipleActionMultipleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionMultipleVehicle.collapse();
                }


                // The next state comes from the tag, not from mMap.isTrafficEnabled(). Expanding
                // the menu resyncs the tag, so the two agree when clicked.
                if ((fabTraffic.getTag()).equals("trafficOff")) {
                    fabTraffic.setTag("trafficOn");
                    fabTraffic.setImageResource(R.drawable.ic_new_traffic_on);
                    mMap.setTrafficEnabled(true);

                } else {
                    fabTraffic.setTag("trafficOff");
                    fabTraffic.setImageResource(R.drawable.ic_new_traffic_off);
                    mMap.setTrafficEnabled(false);
                }
            }
        });

        fabLBS.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // LBS requires a ready map before collapsing the menu and calling
                // getNetworkDetails().
                if (mMap == null) {
                    return;
                }
                if (menuMultipleActionSingleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionSingleVehicle.collapse();
                } else if (menuMultipleActionMultipleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionMultipleVehicle.collapse();
                }
                getNetworkDetails();
            }
        });

        fabShowPoi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap == null) {
                    return;
                }

                if (menuMultipleActionSingleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionSingleVehicle.collapse();
                } else if (menuMultipleActionMultipleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionMultipleVehicle.collapse();
                }

                // The title acts as the toggle. show_poi means the next click turns POI on and
                // switches the title to hide_poi. isShowPoi is updated so that later code reading
                // it sees the new state.
                if (fabShowPoi.getTitle().equals(getString(R.string.show_poi))) {
                    fabShowPoi.setTitle(getString(R.string.hide_poi));
                    fabShowPoi.setImageResource(R.drawable.ic_show_poi);
                    isShowPoi = true;
                } else {
                    isShowPoi = false;
                    fabShowPoi.setTitle(getString(R.string.show_poi));
                    fabShowPoi.setImageResource(R.drawable.ic_hide_poi);
                }
                // The flag is set before setUpMapIfNeeded() so that call sees it on this same
                // click.
                MainActivity.shouldClearMap = true;
                setUpMapIfNeeded();
            }
        });
        fabShowPoiMultiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap == null) {
                    return;
                }

                if (menuMultipleActionSingleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionSingleVehicle.collapse();
                } else if (menuMultipleActionMultipleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionMultipleVehicle.collapse();
                }

                // Same title-driven toggle as the single menu. Both POI buttons write the same
                // isShowPoi, but each keeps its own title.
                if (fabShowPoiMultiple.getTitle().equals(getString(R.string.show_poi))) {
                    fabShowPoiMultiple.setTitle(getString(R.string.hide_poi));
                    fabShowPoiMultiple.setImageResource(R.drawable.ic_show_poi);
                    isShowPoi = true;
                } else {
                    isShowPoi = false;
                    fabShowPoiMultiple.setTitle(getString(R.string.show_poi));
                    fabShowPoiMultiple.setImageResource(R.drawable.ic_hide_poi);
                }
                MainActivity.shouldClearMap = true;
                setUpMapIfNeeded();

            }
        });

        fabTrailing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The path-mode checks come before the map check, so the toast still shows when
                // the map is not ready. Trailing is refused while either path mode is on.
                if (isShowPath) {
                    Toast.makeText(mContext, getString(R.string.toast_trailing_enabled_in_ignition_path), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isShowPathDaily) {
                    Toast.makeText(mContext, getString(R.string.toast_trailing_enabled_in_daily_path), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mMap == null) {
                    return;
                }
                if (menuMultipleActionSingleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionSingleVehicle.collapse();
                } else if (menuMultipleActionMultipleVehicle.getVisibility() == View.VISIBLE) {
                    menuMultipleActionMultipleVehicle.collapse();
                }

                // Turning trailing off is left to clearTrailingPolyLine(). This branch changes no
                // flag, title or icon itself.
                if (isTrailing) {
                    //hide trailing
                    clearTrailingPolyLine();

                } else {
                    // isTrailing is shared with the multiple-menu trail button, so turning
                    // trailing on here also affects that button's branch choice.
                    isTrailing = true;
                    fabTrailing.setTitle(getString(R.string.text_hide_trail));
                    fabTrailing.setImageResource(R.drawable.ic_trailing_on);
                }

            }
        });

        // Nearby vehicle does not check the map and does not collapse the menu.
        fabNearbyVehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNearestVehicleDialog();
            }
        });

        fabNearbyPlaces.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent activityStartIntent = new Intent(mContext, NearbyPlacesActivity.class);
                activityStartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(activityStartIntent);
            }
        });

        //multiple


        fabTrafficMultiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMap == null) {
                    return;
                }

                // Only the multiple menu is collapsed here, since this button belongs to it alone.
                menuMultipleActionMultipleVehicle.collapse();

                // Same tag-driven toggle as fabTraffic, but the two tags are separate. Each one is
                // resynced from the map when its own menu expands.
                if ((fabTrafficMultiple.getTag()).equals("trafficOff")) {
                    fabTrafficMultiple.setTag("trafficOn");
                    fabTrafficMultiple.setImageResource(R.drawable.ic_new_traffic_on);
                    mMap.setTrafficEnabled(true);
                } else {
                    fabTrafficMultiple.setTag("trafficOff");
                    fabTrafficMultiple.setImageResource(R.drawable.ic_new_traffic_off);
                    mMap.setTrafficEnabled(false);
                }
            }
        });

        fabTrailingMultiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same path-mode guards as the single trail button, checked before the map.
                if (isShowPath) {
                    Toast.makeText(mContext, getString(R.string.toast_trailing_enabled_in_ignition_path), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (isShowPathDaily) {
                    Toast.makeText(mContext, getString(R.string.toast_trailing_enabled_in_daily_path), Toast.LENGTH_SHORT).show();
                    return;
                }

                if (mMap == null) {
                    return;
                }

                menuMultipleActionMultipleVehicle.collapse();
                // Turning trailing off is left to clearTrailingPolyLineMultiple(). Turning it on
                // sets the shared isTrailing flag but updates only this button's title and icon.
                if (isTrailing) {
                    //hide trailing
                    clearTrailingPolyLineMultiple();
                } else {
                    isTrailing = true;
                    fabTrailingMultiple.setTitle(getString(R.string.text_hide_trail));
                    fabTrailingMultiple.setImageResource(R.drawable.ic_trailing_on);
                }

            }
        });

        fabNearbyVehicleMultiple.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showNearestVehicleDialog();
            }
        });
    }
}
