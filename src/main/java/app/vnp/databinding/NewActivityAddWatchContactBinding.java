/*
 * Holds typed, non-null references to the views of the new_activity_add_watch_contact layout, so
 * callers reach its buttons, text fields, scroll view and list without doing their own lookups.
 * inflate turns the layout into a view tree and hands its root to bind. bind finds each required
 * child by id in a fixed order, then either builds the holder or throws an exception naming the
 * first id it could not find. Every field is final and set once in the private constructor, so a
 * holder stays tied to the tree it was bound to.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class NewActivityAddWatchContactBinding implements ViewBinding {
    /**
     * This is the same object the caller passed to bind, held as a LinearLayout because bind casts
     * it to that type before construction.
     */
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button btnAddMoreWatchContactsDetails;

    @NonNull
    public final Button btnSaveAllWatchContactsDetails;

    @NonNull
    public final EditText edtWatchAdminOne;

    @NonNull
    public final EditText edtWatchAdminTwo;

    @NonNull
    public final EditText edtWatchSOSNumber;

    @NonNull
    public final NestedScrollView layoutScrollViewReport;

    @NonNull
    public final RecyclerView listWatchContacts;

    /**
     * Private, so instances come only from bind, either directly or through inflate, after every
     * argument has been checked for null.
     */
    private NewActivityAddWatchContactBinding(@NonNull LinearLayout rootView,
                                              @NonNull Button btnAddMoreWatchContactsDetails,
                                              @NonNull Button btnSaveAllWatchContactsDetails,
                                              @NonNull EditText edtWatchAdminOne,
                                              @NonNull EditText edtWatchAdminTwo,
                                              @NonNull EditText edtWatchSOSNumber,
                                              @NonNull NestedScrollView layoutScrollViewReport,
                                              @NonNull RecyclerView listWatchContacts) {
        this.rootView = rootView;
        this.btnAddMoreWatchContactsDetails = btnAddMoreWatchContactsDetails;
        this.btnSaveAllWatchContactsDetails = btnSaveAllWatchContactsDetails;
        this.edtWatchAdminOne = edtWatchAdminOne;
        this.edtWatchAdminTwo = edtWatchAdminTwo;
        this.edtWatchSOSNumber = edtWatchSOSNumber;
        this.layoutScrollViewReport = layoutScrollViewReport;
        this.listWatchContacts = listWatchContacts;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root is inflated without container layout params and is left
     * detached.
     */
    @NonNull
    public static NewActivityAddWatchContactBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewActivityAddWatchContactBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and attached by hand afterwards. This way bind
        // receives the layout's own root rather than the parent, which the inflater returns when
        // asked to attach.
        View root = inflater.inflate(R.layout.new_activity_add_watch_contact, parent, false);
        // With attachToParent true, parent must be non-null, because addView is called on it with
        // no check.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * rootView must be this layout's LinearLayout root. Lookups search only its descendants, and
     * the final cast throws ClassCastException for any other root type.
     */
    @NonNull
    public static NewActivityAddWatchContactBinding bind(@NonNull View rootView) {
        // 'id' holds the id of the first required child that is missing when the block is left early.
        int id;
        missingId: {
            // Checks run in field order and stop at the first miss. For example, if only the save
            // button is absent, id is left at btn_saveAllWatchContactsDetails and the five later
            // lookups never run.
            id = R.id.btn_addMoreWatchContactsDetails;
            Button btnAddMoreWatchContactsDetails = ViewBindings.findChildViewById(rootView, id);
            if (btnAddMoreWatchContactsDetails == null) {
                break missingId;
            }

            id = R.id.btn_saveAllWatchContactsDetails;
            Button btnSaveAllWatchContactsDetails = ViewBindings.findChildViewById(rootView, id);
            if (btnSaveAllWatchContactsDetails == null) {
                break missingId;
            }

            id = R.id.edt_watchAdminOne;
            EditText edtWatchAdminOne = ViewBindings.findChildViewById(rootView, id);
            if (edtWatchAdminOne == null) {
                break missingId;
            }

            id = R.id.edt_watchAdminTwo;
            EditText edtWatchAdminTwo = ViewBindings.findChildViewById(rootView, id);
            if (edtWatchAdminTwo == null) {
                break missingId;
            }

            id = R.id.edt_watchSOSNumber;
            EditText edtWatchSOSNumber = ViewBindings.findChildViewById(rootView, id);
            if (edtWatchSOSNumber == null) {
                break missingId;
            }

            id = R.id.layout_scrollViewReport;
            NestedScrollView layoutScrollViewReport = ViewBindings.findChildViewById(rootView, id);
            if (layoutScrollViewReport == null) {
                break missingId;
            }

            id = R.id.list_watchContacts;
            RecyclerView listWatchContacts = ViewBindings.findChildViewById(rootView, id);
            if (listWatchContacts == null) {
                break missingId;
            }

            // Reached only when all seven lookups returned a view.
            return new NewActivityAddWatchContactBinding((LinearLayout) rootView,
                    btnAddMoreWatchContactsDetails, btnSaveAllWatchContactsDetails, edtWatchAdminOne,
                    edtWatchAdminTwo, edtWatchSOSNumber, layoutScrollViewReport, listWatchContacts);
        }
        // getResourceName gives the full package:type/entry form of the id, so the message names
        // the exact view that was missing.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view ends bind with this exception instead of a partial holder, so no field of
        // a returned binding is ever null.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
