/*
 * Lists stored geofences with a type icon and an on/off toggle, where on means the geofence id is
 * in the activated-id list kept by SessionManager. The list is read once in the constructor and
 * then changed in place by toggle clicks, and each click saves it back to the session. After a
 * save, the delegate is asked to refresh when no geofence is active, or when the active count
 * equals the count of all geofence ids in RealmManager.
 */
package app.vnp.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.recyclerview.widget.RecyclerView;

import app.vnp.R;
import app.vnp.interfaces.NewGeofenceDelegate;
import app.vnp.managers.RealmManager;
import app.vnp.managers.SessionManager;
import app.vnp.models2.GeofenceRealmPojo;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;

public class ShowHideGeofenceAdapter extends RecyclerView.Adapter<ShowHideGeofenceAdapter.ViewHolder> {

    private Context mContext;
    private SessionManager mSessionManager;

    private ArrayList<GeofenceRealmPojo> geofenceList;
    private ArrayList<Integer> activatedGeofenceIdList;

    private NewGeofenceDelegate delegate;

    public ShowHideGeofenceAdapter(Context mContext, ArrayList<GeofenceRealmPojo> geofenceList, NewGeofenceDelegate delegate) {
        this.mContext = mContext;

        mSessionManager = SessionManager.getInstance(mContext);

        this.geofenceList = geofenceList;
        // The list is read once here; later binds and clicks use this list, not a fresh read from
        // the session.
        activatedGeofenceIdList = mSessionManager.getActivatedGeofenceIdList();

        this.delegate = delegate;
    }

    @Override
    public ShowHideGeofenceAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext)
                .inflate(R.layout.new_item_available_geofence, parent, false);

        return new ShowHideGeofenceAdapter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ShowHideGeofenceAdapter.ViewHolder holder, int position) {
        GeofenceRealmPojo geofencePojo = geofenceList.get(position);

        holder.geofenceName.setText(geofencePojo.getName());

        // The checked state is set both ways, because a recycled toggle would otherwise keep the
        // state of the row it showed before.
        if (activatedGeofenceIdList.contains(geofencePojo.getId())) {
            holder.geofenceSwitch.setChecked(true);
        } else {
            holder.geofenceSwitch.setChecked(false);
        }

        if (geofencePojo.getType() != null) {
            holder.geofenceType.setVisibility(View.VISIBLE);
            // The type match ignores case. "directions" and "polyline" share the polyline icon,
            // any other type falls back to the circle icon, and a null type hides the icon.
            switch (geofencePojo.getType().toLowerCase()) {

                case "circle":
                    holder.geofenceType.setImageResource(R.drawable.ic_geofence_circle);
                    break;
                case "polygon":
                    holder.geofenceType.setImageResource(R.drawable.ic_geofence_polygon);
                    break;
                case "directions":
                case "polyline":
                    holder.geofenceType.setImageResource(R.drawable.ic_geofence_polyline);
                    break;
                default:
                    holder.geofenceType.setImageResource(R.drawable.ic_geofence_circle);
                    break;
            }
        } else {
            holder.geofenceType.setVisibility(View.GONE);
        }

        holder.geofenceSwitch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // ToggleButton has already flipped its own checked state when onClick runs, and
                // this branch mirrors that flip in the id list.
                if (!activatedGeofenceIdList.contains(geofencePojo.getId())) {

                    activatedGeofenceIdList.add(geofencePojo.getId());
                } else {
                    // The index is found first so that the removal is by position; an int id
                    // passed straight to remove would be read as a position, not a value.
                    activatedGeofenceIdList.remove(activatedGeofenceIdList.indexOf(geofencePojo.getId()));
                }

                //now save it to session
                mSessionManager.saveActivatedGeofenceIdList(activatedGeofenceIdList);

                // Both checks reread the saved list. For example, with 3 geofences in Realm,
                // switching off the last active one gives 0 and switching on the third gives 3 ==
                // 3, and either case refreshes the delegate, while counts of 1 or 2 do not.
                if (mSessionManager.getActivatedGeofenceIdList().size() == 0) {
                    delegate.updateGeofenceList();
                } else if (mSessionManager.getActivatedGeofenceIdList().size() == RealmManager.getInstance().getAllGeofencesIdList().size()) {
                    delegate.updateGeofenceList();
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return geofenceList.size();
    }


    //Holder
    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_availbaleGeoType)
        ImageView geofenceType;
        @BindView(R.id.text_availableGeoText)
        TextView geofenceName;
        @BindView(R.id.img_availableGeoSwitch)
        ToggleButton geofenceSwitch;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
