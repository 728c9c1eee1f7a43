/*
 * Binds R.layout.fragment_share_multiple_vehicle, a LinearLayout with a search EditText and a
 * RecyclerView. inflate builds the tree and hands the root to bind, which finds the EditText and
 * then the list by id. The first view that is absent aborts the bind with a NullPointerException
 * naming its id. The holder keeps both views and the root as final fields, so all three are
 * reached from one object.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class FragmentShareMultipleVehicleBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtSearchShareInfoVehicleList;

    @NonNull
    public final RecyclerView listVehicleShare;

    /**
     * Private; instances come only from bind, which has already checked that both arguments are
     * non-null.
     */
    private FragmentShareMultipleVehicleBinding(@NonNull LinearLayout rootView,
            @NonNull EditText edtSearchShareInfoVehicleList, @NonNull RecyclerView listVehicleShare) {
        this.rootView = rootView;
        this.edtSearchShareInfoVehicleList = edtSearchShareInfoVehicleList;
        this.listVehicleShare = listVehicleShare;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentShareMultipleVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentShareMultipleVehicleBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by addView below rather than by the inflater; true with a null
        // parent fails there.
        View root = inflater.inflate(R.layout.fragment_share_multiple_vehicle, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentShareMultipleVehicleBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.edt_searchShareInfoVehicleList;
            // Looked up first, so it is the id reported when both views are missing.
            EditText edtSearchShareInfoVehicleList = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchShareInfoVehicleList == null) {
                break missingId;
            }

            id = R.id.list_vehicleShare;
            RecyclerView listVehicleShare = ViewBindings.findChildViewById(rootView, id);
            if (listVehicleShare == null) {
                break missingId;
            }

            // A root that is not a LinearLayout fails this cast.
            return new FragmentShareMultipleVehicleBinding((LinearLayout) rootView, edtSearchShareInfoVehicleList,
                    listVehicleShare);
        }
        // Example: if list_vehicleShare is absent, id was last set to R.id.list_vehicleShare, and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
