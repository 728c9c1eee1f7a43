/*
 * Three registrations are made in onCreateView and undone in onDestroyView: the follower entry
 * under the share, the value listener on the whole share node, and the child listener on its
 * messages. The share reference and follower id stay in fields between the two calls. The value
 * listener keeps the latest vehicle snapshot in a field, and the car button reads that field. The
 * fragment needs an arguments bundle, because requireArguments throws without one.
 */
package app.vnp.fragments;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.Fragment;

import app.vnp.R;
import app.vnp.helper.FirebaseHandler;
import app.vnp.managers.SessionManager;
import app.vnp.models2.ChatPojo;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.ValueEventListener;

import java.util.HashMap;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

/**
 * The map page of a follower's screen (new_fragment_follower_map). The follower joins the share whose
 * code the leader sent (argument "shareCode"): it is added to the share's followers, follows the
 * shared vehicle's position, and sees the chat's messages as they come. Its car button shows the
 * vehicle where it is now. Leaving the page leaves the share. Nothing in the app starts this fragment
 * yet.
 */
public class MapFragmentForFollowers extends Fragment {

    @BindView(R.id.img_viewCar)
    AppCompatImageView viewCar;

    private Unbinder unbinder;
    private DatabaseReference share;
    private String followerId;
    /**
     * Null until a snapshot with a latitude arrives, and again whenever the share loses its
     * position; the car button does nothing while it is null.
     */
    private DataSnapshot vehicle;
    private final ValueEventListener vehicleListener = new ValueEventListener() {
        @Override
        public void onDataChange(DataSnapshot snapshot) {
            // A snapshot without latitude counts as no position, so stale coordinates are dropped
            // rather than kept.
            vehicle = snapshot.child("latitude").exists() ? snapshot : null;
        }

        @Override
        public void onCancelled(DatabaseError error) {
        }
    };
    private final ChildEventListener chatListener = new FirebaseHandler.ChildListener() {
        @Override
        public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
            ChatPojo message = snapshot.getValue(ChatPojo.class);
            // Callbacks can arrive after the fragment is detached; the toast is skipped then.
            if (getContext() != null) {
                Toast.makeText(getContext(), message.getSenderName() + ": " + message.getText(), Toast.LENGTH_LONG).show();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.new_fragment_follower_map, container, false);
        unbinder = ButterKnife.bind(this, view);
        SessionManager session = SessionManager.getInstance(requireContext());
        followerId = session.getUserId();
        share = FirebaseHandler.shareReference(requireArguments().getString("shareCode"));
        HashMap<String, String> follower = new HashMap<>();
        follower.put("followerId", followerId);
        follower.put("name", session.getName());
        // Keyed by the follower's id, so joining again overwrites the same entry instead of adding
        // a second one.
        share.child("followers").child(followerId).setValue(follower);
        share.addValueEventListener(vehicleListener);
        share.child("messages").addChildEventListener(chatListener);
        return view;
    }

    @OnClick(R.id.img_viewCar)
    void onCLickViewCar() {
        if (vehicle == null) {
            return;
        }
        // Gives text such as 12.5,77.6. The geo URI repeats it as q=12.5,77.6(name) so the map app
        // drops a labelled pin; Uri.encode escapes spaces and brackets in the name.
        String position = vehicle.child("latitude").getValue(Double.class) + "," + vehicle.child("longitude").getValue(Double.class);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:" + position + "?q=" + position
                + "(" + Uri.encode(vehicle.child("vehicleName").getValue(String.class)) + ")"));
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Listeners go first, so the follower's own removal below no longer reaches
        // vehicleListener.
        share.removeEventListener(vehicleListener);
        share.child("messages").removeEventListener(chatListener);
        share.child("followers").child(followerId).removeValue();
        if (unbinder != null) unbinder.unbind();
    }
}
