/*
 * Binds the parking-mode info popup, whose only bound child is a dismiss button. inflate builds
 * the layout and bind checks that the button exists and the root is a LinearLayout before
 * returning the binding.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

public final class DialogParkingModeInfoPopupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    /**
     * Click handling for dismissal is set by the caller; the binding only holds the reference.
     */
    @NonNull
    public final Button btnDismissParkingInfo;

    private DialogParkingModeInfoPopupBinding(@NonNull LinearLayout rootView,
            @NonNull Button btnDismissParkingInfo) {
        this.rootView = rootView;
        this.btnDismissParkingInfo = btnDismissParkingInfo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogParkingModeInfoPopupBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, leaving attachment to the caller.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogParkingModeInfoPopupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToParent true the parent must be non-null, since addView is then called on
        // it.
        View root = inflater.inflate(R.layout.dialog_parking_mode_info_popup, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogParkingModeInfoPopupBinding bind(@NonNull View rootView) {
        int id;
        // With one lookup, a break can only mean btn_dismissParkingInfo is absent, and the message
        // names it.
        missingId: {
            id = R.id.btn_dismissParkingInfo;
            Button btnDismissParkingInfo = ViewBindings.findChildViewById(rootView, id);
            if (btnDismissParkingInfo == null) {
                break missingId;
            }

            return new DialogParkingModeInfoPopupBinding((LinearLayout) rootView,
                    btnDismissParkingInfo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
