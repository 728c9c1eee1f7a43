/*
 * Builds a clickable row for each user in a user-hierarchy tree and loads that user's children
 * when the row is clicked. A click on a row with a non-empty name stores the user's id and name in
 * SessionManager, clears stored notifications, posts an UpdateDeviceListEvent and asks the
 * VehiclesFragment to refresh. It then requests the user's children through Retrofit. A 200 reply
 * with a child count different from the node's current count appends one node per child, each
 * using this holder again, so the tree grows one level per click. Every other reply, and a network
 * failure, goes through the same dismiss, rotate and toast path.
 */
package app.vnp.branch;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;
import app.vnp.eventBus.UpdateDeviceListEvent;
import app.vnp.helper.ProgressDialog;
import app.vnp.interfaces.RequestInterface;
import app.vnp.managers.SessionManager;
import app.vnp.screen.vehicle.VehiclesFragment;

import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class SelectableHeaderHolder2 extends TreeNode.BaseNodeViewHolder<MyHolder2.IconTreeItem> {
    /**
     * Recreated each time createNodeView runs; the response callbacks and handleFailure dismiss
     * whichever dialog is current.
     */
    ProgressDialog progressDialog;
    /**
     * The click path calls onRefresh and doupdateintreeview on this fragment, so rows that can be
     * clicked need the two-argument constructor.
     */
    VehiclesFragment vehicleListFragment;

    public SelectableHeaderHolder2(Context context, VehiclesFragment vehiclesFragmen) {
        super(context);
        this.vehicleListFragment = vehiclesFragmen;
    }

    /**
     * Leaves vehicleListFragment null.
     */
    public SelectableHeaderHolder2(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, final MyHolder2.IconTreeItem value) {

        progressDialog = new ProgressDialog(context);
        final LayoutInflater inflater = LayoutInflater.from(context);
        final View view = inflater.inflate(R.layout.new_item_row_child_user, null, false);
        TextView childUserName = view.findViewById(R.id.text_childUserName);
        final ImageView mIndicatorImage = view.findViewById(R.id.group_childIndicator);

        final AppCompatImageView mSelectorImage = view.findViewById(R.id.group_childSelector);
        // The click handler captures this session object and writes the selection into it.
        final SessionManager mSessionManager = SessionManager.getInstance(context);
        if (value.isSelected) {
            mSelectorImage.setImageResource(R.drawable.ic_circle_checked);
        } else {
            mSelectorImage.setImageResource(R.drawable.ic_circle_unchecked);
        }

        childUserName.setText(value.name);

        // A new Retrofit client and RequestInterface are built for every row view; the click
        // listener below captures the request object.
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl("https://api.fleet.example/api/v1/auth/")
                .addConverterFactory(GsonConverterFactory.create())
                .build();
        RequestInterface request = retrofit.create(RequestInterface.class);

        // The listener receives the clicked node and its value. The value is cast to IconTreeItem,
        // so every node in this tree must carry one.
        node.setClickListener((node2, value2) -> {
            MyHolder2.IconTreeItem item = (MyHolder2.IconTreeItem) value2;
            String _userName = item.name;

            // An empty name only shows a toast: the session is not touched, no event is posted and
            // no request is made.
            if (item.name.isEmpty()) {
                Toast.makeText(context, R.string.please_select_a_valid_user, Toast.LENGTH_SHORT).show();
            } else {
                // Shown non-cancelable, so the user waits until one of the response or failure
                // branches dismisses it.
                progressDialog.showNonCancelable();
                // The selection is saved before the request runs, so the session reflects the
                // click even if loading the children fails.
                mSessionManager.saveselectedtreeviewid(String.valueOf(item.id));
                mSessionManager.setNewNotification(new ArrayList<>());
                mSessionManager.saveselectedtreeviewname(item.name);
                // Only this row's icon is set to checked here; icons of other rows are not
                // cleared.
                mSelectorImage.setImageResource(R.drawable.ic_circle_checked);

                TreeNode n;
                if (node2.getParent() != null && node2.getParent().getValue() != null) {

                    n = node2.getParent();

                    MyHolder2.IconTreeItem newDir = (MyHolder2.IconTreeItem) n.getValue();
                    MyHolder2.IconTreeItem newDir1 = new MyHolder2.IconTreeItem(newDir.email, newDir.id, newDir.name, false);
                    TreeNode dir1 = new TreeNode(newDir1).setViewHolder(new SelectableHeaderHolder2(context, vehicleListFragment));


                }

                String _selectedUserHerirachyuserid = String.valueOf(item.id);

                // The event carries the selected user's id as a string together with the name read
                // from the clicked item.
                EventBus.getDefault().post(new UpdateDeviceListEvent(_selectedUserHerirachyuserid, _userName));
                Log.e("Response", "mSessionManager.getAccessToken() requested");
                vehicleListFragment.onRefresh();
                // Asks for the children of item.id using the stored bearer token. enqueue runs the
                // call asynchronously, so onRefresh above has already been triggered before any
                // reply arrives.
                request.getUserHerirachysuccess("id", "name", "email", 50000, item.id, mSessionManager.getBearerToken()).enqueue(new Callback<UserHeirarchyModel>() {
                    @Override
                    public void onResponse(Call<UserHeirarchyModel> call, Response<UserHeirarchyModel> response) {
                        Log.e("Response", "Response not null  " + response);
                        // 404 and 204 are handled inline with the same steps as handleFailure.
                        if (response.code() == 404) {
                            progressDialog.dismiss();
                            mIndicatorImage.animate().rotation(-90).setDuration(150);
                            Toast.makeText(context, "No child user exists", Toast.LENGTH_LONG).show();
                        } else if (response.code() == 204) {
                            progressDialog.dismiss();
                            mIndicatorImage.animate().rotation(-90).setDuration(150);
                            Toast.makeText(context, "No child user exists", Toast.LENGTH_LONG).show();
                        } else if (response.code() == 200) {
                            UserHeirarchyModel herarchyModel = response.body();
                            ArrayList<UserHeirarchySubModelModel> childUsers = new ArrayList<>();
                            // A null data array, and an empty one at the size check below, both
                            // fall through to handleFailure.
                            if (herarchyModel.getData() != null) {
                                for (int i = 0; i < herarchyModel.getData().length; i++) {
                                    childUsers.add(herarchyModel.getData()[i]);
                                }
                                if (childUsers.size() > 0) {
                                    // Only counts are compared, not ids. If the node already has
                                    // as many children as were returned, nothing is added. On a
                                    // mismatch, every returned child is appended after the
                                    // existing ones.
                                    if (node2.getChildren().size() == childUsers.size()) {
                                        progressDialog.dismiss();
                                    } else {
                                        for (int i = 0; i < childUsers.size(); i++) {
                                            // A child starts selected when its name equals the
                                            // stored selected name; the match is by name, not by
                                            // id.
                                            TreeNode dir1 = new TreeNode(new MyHolder2.IconTreeItem(childUsers.get(i).getEmail(), childUsers.get(i).getId(), childUsers.get(i).getName(), mSessionManager.getselectedtreeviewname().equals(childUsers.get(i).getName()))).setViewHolder(new SelectableHeaderHolder2(context, vehicleListFragment));
                                            node2.addChild(dir1);
                                            Log.e("TAG", "aa" + node2.getChildren().toString());
                                        }
                                        // After all children are appended, the fragment is handed
                                        // node2 to update the tree display.
                                        vehicleListFragment.doupdateintreeview(node2);
                                        progressDialog.dismiss();
                                    }
                                } else handleFailure(mIndicatorImage);
                            } else handleFailure(mIndicatorImage);
                        } else handleFailure(mIndicatorImage);
                    }

                    @Override
                    public void onFailure(Call<UserHeirarchyModel> call, Throwable t) {
                        Log.e("onFailure", t.toString());
                        handleFailure(mIndicatorImage);
                    }
                });
            }
        });

        return view;
    }

    /**
     * Shared error path: it dismisses the dialog, rotates the indicator to -90 degrees over 150 ms
     * and shows the same "No child user exists" toast, even for network failures.
     */
    final void handleFailure(ImageView mIndicatorImage) {
        progressDialog.dismiss();
        mIndicatorImage.animate().rotation(-90).setDuration(150);
        Toast.makeText(context, "No child user exists", Toast.LENGTH_LONG).show();
    }

}
