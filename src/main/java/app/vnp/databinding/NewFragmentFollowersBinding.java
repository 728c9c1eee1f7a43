/*
 * Binds the new_fragment_followers layout, whose root is a LinearLayout, to a Material
 * FloatingActionButton and a RecyclerView. inflate creates the layout and passes its root to bind.
 * bind looks up both children by id, checking btn_addFollower first, and throws a
 * NullPointerException naming the first id it cannot find.
 */
package app.vnp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.vnp.R;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class NewFragmentFollowersBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final FloatingActionButton btnAddFollower;

    /**
     * Only the list reference is held; its adapter and layout manager must be supplied by the
     * caller.
     */
    @NonNull
    public final RecyclerView listUserChat;

    /**
     * Private, so instances come only from bind after both lookups returned non-null views.
     */
    private NewFragmentFollowersBinding(@NonNull LinearLayout rootView,
            @NonNull FloatingActionButton btnAddFollower, @NonNull RecyclerView listUserChat) {
        this.rootView = rootView;
        this.btnAddFollower = btnAddFollower;
        this.listUserChat = listUserChat;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NewFragmentFollowersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NewFragmentFollowersBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is used only to create layout params; attachment happens below, so the root
        // is added at most once.
        View root = inflater.inflate(R.layout.new_fragment_followers, parent, false);
        // When attachToParent is true, parent must be non-null, because addView is called on it
        // directly.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NewFragmentFollowersBinding bind(@NonNull View rootView) {
        // Each lookup records its id so that a missing view can be reported by name.
        int id;
        // A failed lookup breaks out of this block, skipping the return; the throw then reports
        // the id that failed.
        missingId: {
            id = R.id.btn_addFollower;
            // findChildViewById searches below the root only and returns null when no descendant
            // has this id.
            FloatingActionButton btnAddFollower = ViewBindings.findChildViewById(rootView, id);
            if (btnAddFollower == null) {
                break missingId;
            }

            id = R.id.list_userChat;
            RecyclerView listUserChat = ViewBindings.findChildViewById(rootView, id);
            if (listUserChat == null) {
                break missingId;
            }

            // The LinearLayout cast runs only after both lookups pass, so a wrong root type
            // surfaces as ClassCastException rather than as a missing-view error.
            return new NewFragmentFollowersBinding((LinearLayout) rootView, btnAddFollower,
                    listUserChat);
        }
        // If both views are absent, only btn_addFollower is named, because it is checked first.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
