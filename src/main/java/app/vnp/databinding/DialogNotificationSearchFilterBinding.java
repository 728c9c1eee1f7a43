/*
 * Binds the notification filter dialog: a vehicle search field, a deselect-all toggle inside its
 * own row layout, the vehicle list and a submit button. inflate creates the view tree and passes
 * it to bind, which resolves the five children by ID in a fixed order and builds the binding only
 * if all exist. Lookup results are generic, so a view whose ID matches but whose class differs
 * from the field type fails with ClassCastException at assignment, while a missing ID fails with a
 * NullPointerException naming it.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class DialogNotificationSearchFilterBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnSubmitNotificationFilter;

    /**
     * A ToggleButton despite the cb prefix; its checked state is read and set by the caller.
     */
    @NonNull
    public final ToggleButton cbNotiFilterDeselectAll;

    @NonNull
    public final EditText edtSearchNotificationVehicle;

    /**
     * Row that holds the deselect-all toggle; it is bound separately so the whole row can be
     * shown, hidden or clicked.
     */
    @NonNull
    public final LinearLayout layoutDeselectAllVehicles;

    /**
     * The binding sets no adapter on the list; the caller attaches one to show vehicles.
     */
    @NonNull
    public final RecyclerView listVehicleNotificationFilterList;

    private DialogNotificationSearchFilterBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnSubmitNotificationFilter,
            @NonNull ToggleButton cbNotiFilterDeselectAll,
            @NonNull EditText edtSearchNotificationVehicle,
            @NonNull LinearLayout layoutDeselectAllVehicles,
            @NonNull RecyclerView listVehicleNotificationFilterList) {
        this.rootView = rootView;
        this.btnSubmitNotificationFilter = btnSubmitNotificationFilter;
        this.cbNotiFilterDeselectAll = cbNotiFilterDeselectAll;
        this.edtSearchNotificationVehicle = edtSearchNotificationVehicle;
        this.layoutDeselectAllVehicles = layoutDeselectAllVehicles;
        this.listVehicleNotificationFilterList = listVehicleNotificationFilterList;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogNotificationSearchFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the root starts without container layout parameters.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogNotificationSearchFilterBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Layout parameters come from the parent when one is given; adding to it happens below,
        // and only when attachToParent is true with a non-null parent.
        View root = inflater.inflate(R.layout.dialog_notification_search_filter, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogNotificationSearchFilterBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in field order; if cb_notiFilterDeselectAll is missing, the submit button is
        // found, the remaining three are never sought, and the message names
        // cb_notiFilterDeselectAll.
        missingId: {
            id = R.id.btn_submitNotificationFilter;
            Button btnSubmitNotificationFilter = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmitNotificationFilter == null) {
                break missingId;
            }

            id = R.id.cb_notiFilterDeselectAll;
            ToggleButton cbNotiFilterDeselectAll = ViewBindings.findChildViewById(rootView, id);
            if (cbNotiFilterDeselectAll == null) {
                break missingId;
            }

            id = R.id.edt_searchNotificationVehicle;
            EditText edtSearchNotificationVehicle = ViewBindings.findChildViewById(rootView, id);
            if (edtSearchNotificationVehicle == null) {
                break missingId;
            }

            id = R.id.layout_deselectAllVehicles;
            LinearLayout layoutDeselectAllVehicles = ViewBindings.findChildViewById(rootView, id);
            if (layoutDeselectAllVehicles == null) {
                break missingId;
            }

            id = R.id.list_vehicleNotificationFilterList;
            RecyclerView listVehicleNotificationFilterList =
                    ViewBindings.findChildViewById(rootView, id);
            if (listVehicleNotificationFilterList == null) {
                break missingId;
            }

            // Every child was found; the root cast still requires a LinearLayout at the top of the
            // layout.
            return new DialogNotificationSearchFilterBinding((LinearLayout) rootView,
                    btnSubmitNotificationFilter, cbNotiFilterDeselectAll,
                    edtSearchNotificationVehicle, layoutDeselectAllVehicles,
                    listVehicleNotificationFilterList);
        }
        // Converts the ID left in id into its resource name for the exception.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
