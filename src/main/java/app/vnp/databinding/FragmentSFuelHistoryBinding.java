/*
 * Binds R.layout.fragment_s_fuel_history, a LinearLayout with a RecyclerView and a TextView, so
 * callers get typed references instead of repeated lookups. inflate creates the tree and delegates
 * to bind. bind checks the list first and then the text, failing with a NullPointerException that
 * names the first id it could not find.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class FragmentSFuelHistoryBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerFuelList;

    @NonNull
    public final TextView txtFuelType;

    private FragmentSFuelHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull RecyclerView recyclerFuelList, @NonNull TextView txtFuelType) {
        this.rootView = rootView;
        this.recyclerFuelList = recyclerFuelList;
        this.txtFuelType = txtFuelType;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentSFuelHistoryBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent, so nothing is attached and the root gets no layout params from
        // a container.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentSFuelHistoryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_s_fuel_history, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentSFuelHistoryBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be named in the error.
        int id;
        missingId: {
            id = R.id.recycler_fuelList;
            // Checked first, so when both views are missing the error names recycler_fuelList.
            RecyclerView recyclerFuelList = ViewBindings.findChildViewById(rootView, id);
            if (recyclerFuelList == null) {
                break missingId;
            }

            id = R.id.txt_fuelType;
            TextView txtFuelType = ViewBindings.findChildViewById(rootView, id);
            if (txtFuelType == null) {
                break missingId;
            }

            // Reached only with both views non-null; the root must be a LinearLayout for this
            // cast.
            return new FragmentSFuelHistoryBinding((LinearLayout) rootView, recyclerFuelList, txtFuelType);
        }
        // getResourceName turns the int id into its full resource name, so the message is readable
        // rather than a raw number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
