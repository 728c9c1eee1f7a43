/*
 * Binds the fuel-entry layout to a typed holder. inflate builds R.layout.fragment_b_fuel_add and
 * passes its root to bind; callers can also call bind directly on a view tree they already have.
 * bind finds ten required child views by id in a fixed order. The first lookup that finds nothing
 * aborts with a NullPointerException naming that id, so a holder is only built when every view is
 * present. The found views are then stored in public final fields beside the LinearLayout root.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

/**
 * Holds only references set once in the constructor; each field points into the same view tree
 * that getRoot returns.
 */
public final class FragmentBFuelAddBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final EditText edtFuelFilled;

    @NonNull
    public final EditText edtPricePerLitre;

    @NonNull
    public final EditText edtVehicleMileage;

    @NonNull
    public final AppCompatImageView imgAddFuelSubmit;

    @NonNull
    public final ToggleButton toggleDiesel;

    @NonNull
    public final ToggleButton togglePetrol;

    @NonNull
    public final TextView txtDaysAgo;

    @NonNull
    public final TextView txtLastFilled;

    @NonNull
    public final TextView txtLastFilledDate;

    @NonNull
    public final TextView txtTotalPrice;

    /**
     * Private, so instances come only from bind, which has already checked that every argument was
     * found.
     */
    private FragmentBFuelAddBinding(@NonNull LinearLayout rootView, @NonNull EditText edtFuelFilled,
            @NonNull EditText edtPricePerLitre, @NonNull EditText edtVehicleMileage,
            @NonNull AppCompatImageView imgAddFuelSubmit, @NonNull ToggleButton toggleDiesel,
            @NonNull ToggleButton togglePetrol, @NonNull TextView txtDaysAgo, @NonNull TextView txtLastFilled,
            @NonNull TextView txtLastFilledDate, @NonNull TextView txtTotalPrice) {
        this.rootView = rootView;
        this.edtFuelFilled = edtFuelFilled;
        this.edtPricePerLitre = edtPricePerLitre;
        this.edtVehicleMileage = edtVehicleMileage;
        this.imgAddFuelSubmit = imgAddFuelSubmit;
        this.toggleDiesel = toggleDiesel;
        this.togglePetrol = togglePetrol;
        this.txtDaysAgo = txtDaysAgo;
        this.txtLastFilled = txtLastFilled;
        this.txtLastFilledDate = txtLastFilledDate;
        this.txtTotalPrice = txtTotalPrice;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBFuelAddBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating without a parent: the root gets no layout params from a
        // container and is not attached anywhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentBFuelAddBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed so the inflater can build layout params for the root, but attaching
        // is always false here and is done by hand below; attachToParent true with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.fragment_b_fuel_add, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentBFuelAddBinding bind(@NonNull View rootView) {
        // id holds the view looked up last, so a missing one can be named in the error.
        int id;
        // Labeled block: every failed lookup breaks to the code after it, so error reporting lives
        // in one place, while the success path returns from inside.
        missingId: {
            id = R.id.edt_fuelFilled;
            // findChildViewById is generic, so the result is checked against EditText at this
            // assignment; a view of another type at this id raises ClassCastException rather than
            // the missing-view error.
            EditText edtFuelFilled = ViewBindings.findChildViewById(rootView, id);
            if (edtFuelFilled == null) {
                break missingId;
            }

            id = R.id.edt_pricePerLitre;
            EditText edtPricePerLitre = ViewBindings.findChildViewById(rootView, id);
            if (edtPricePerLitre == null) {
                break missingId;
            }

            id = R.id.edt_vehicleMileage;
            EditText edtVehicleMileage = ViewBindings.findChildViewById(rootView, id);
            if (edtVehicleMileage == null) {
                break missingId;
            }

            id = R.id.img_addFuelSubmit;
            AppCompatImageView imgAddFuelSubmit = ViewBindings.findChildViewById(rootView, id);
            if (imgAddFuelSubmit == null) {
                break missingId;
            }

            id = R.id.toggle_diesel;
            ToggleButton toggleDiesel = ViewBindings.findChildViewById(rootView, id);
            if (toggleDiesel == null) {
                break missingId;
            }

            id = R.id.toggle_petrol;
            ToggleButton togglePetrol = ViewBindings.findChildViewById(rootView, id);
            if (togglePetrol == null) {
                break missingId;
            }

            id = R.id.txt_daysAgo;
            TextView txtDaysAgo = ViewBindings.findChildViewById(rootView, id);
            if (txtDaysAgo == null) {
                break missingId;
            }

            id = R.id.txt_lastFilled;
            TextView txtLastFilled = ViewBindings.findChildViewById(rootView, id);
            if (txtLastFilled == null) {
                break missingId;
            }

            id = R.id.txt_lastFilledDate;
            TextView txtLastFilledDate = ViewBindings.findChildViewById(rootView, id);
            if (txtLastFilledDate == null) {
                break missingId;
            }

            id = R.id.txt_totalPrice;
            TextView txtTotalPrice = ViewBindings.findChildViewById(rootView, id);
            if (txtTotalPrice == null) {
                break missingId;
            }

            // The root is cast, so bind expects the layout's top element to be a LinearLayout; any
            // other root type fails here with ClassCastException.
            return new FragmentBFuelAddBinding((LinearLayout) rootView, edtFuelFilled, edtPricePerLitre,
                    edtVehicleMileage, imgAddFuelSubmit, toggleDiesel, togglePetrol, txtDaysAgo, txtLastFilled,
                    txtLastFilledDate, txtTotalPrice);
        }
        // Example: if the first two lookups succeed and edt_vehicleMileage is absent, id still
        // holds R.id.edt_vehicleMileage, and the message ends with its full resource name
        // (package, type and entry).
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
