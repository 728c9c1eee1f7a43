/*
 * Shows the user's sub-user hierarchy as a tree and keeps a deselect-all control in step with the
 * saved branch selection. On creation it binds views, gets the session manager, builds the tree
 * and sets the control's visibility from the selected-branch list. While started, it listens on
 * the default EventBus for device-list updates and rechecks that visibility on the main thread.
 * The add button opens the add-user screen, and back goes to the main screen's tools section.
 */
package app.vnp.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import app.vnp.MyHolder;
import app.vnp.R;
import app.vnp.SelectableHeaderHolder;
import app.vnp.eventBus.UpdateDeviceListEvent;
import app.vnp.managers.SessionManager;
import app.vnp.models2.SubUserPojo;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.unnamed.b.atv.model.TreeNode;
import com.unnamed.b.atv.view.AndroidTreeView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UsersActivity extends AppCompatActivity {



    @BindView(R.id.vp_userMain)
    LinearLayout mUserPager;


    @BindView(R.id.txt_deselectAllUsers)
    TextView mDeselectAllUsers;




    private SessionManager mSessionManager;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_users);
        // Must run after setContentView, since binding looks views up in the content just set.
        ButterKnife.bind(this);


        // Must be set before updateBranchUI and showHideDeselectAllButton, which both read from
        // it.
        mSessionManager = SessionManager.getInstance(this);


        updateBranchUI();
        showHideDeselectAllButton();


    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registering in onStart and unregistering in onStop means update events are delivered
        // only while the activity is started.
        EventBus.getDefault().register(UsersActivity.this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(UsersActivity.this);
    }

    @OnClick(R.id.img_addUser)
    void onClickAddUser() {
        Intent intent = new Intent(UsersActivity.this, AddUserActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }


    /**
     * Rebuilds the tree: it clears the container, then adds one node for the first sub-user listed
     * under parent id "0". The node starts checked if that user's name appears in the saved branch
     * list, so selection is matched by name, not id. An empty list leaves the container empty.
     */
    private void updateBranchUI() {

        mUserPager.removeAllViewsInLayout();

        TreeNode firstParent = TreeNode.root();

        TreeNode childNode1;


        ArrayList<SubUserPojo> firstParentList = mSessionManager.getSubUserListFromId("0");


        if (!firstParentList.isEmpty()) {

            // for branch layout
            ArrayList<String> savedBranchList = mSessionManager.getSelectedBranchList();

            childNode1 = new TreeNode(new MyHolder.IconTreeItem(R.drawable.ic_arrow_gradient, firstParentList.get(0).getUserName(), firstParentList.get(0).getSubUserId(), savedBranchList.contains(firstParentList.get(0).getUserName()))).setViewHolder(new SelectableHeaderHolder(UsersActivity.this));

            if (firstParent.getChildren().size() > 0) {
                for (int i = firstParent.getChildren().size() - 1; i >= 0; i--) {
                    firstParent.deleteChild(firstParent.getChildren().get(i));
                }
            }

            firstParent.addChild(childNode1);

            AndroidTreeView androidTreeView = new AndroidTreeView(UsersActivity.this, firstParent);
            androidTreeView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);

            mUserPager.addView(androidTreeView.getView());
        }
    }

    private void showHideDeselectAllButton() {
        // Visible only while at least one branch is saved as selected; GONE hides the control
        // without keeping its space.
        if (mSessionManager.getSelectedBranchList().size() > 0) {
            mDeselectAllUsers.setVisibility(View.VISIBLE);
        } else {
            mDeselectAllUsers.setVisibility(View.GONE);
        }
    }


    // Subscribe to the UpdateDeviceListEvent event from EventBus
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeviceListEvent(UpdateDeviceListEvent updateDeviceListEvent) {
        Log.d("devices:-", "UpdateDeviceListEvent");
        // Sets a static flag on MainActivity; this screen itself only refreshes the button and
        // does not rebuild the tree.
        MainActivity.shouldClearMap = true;
        showHideDeselectAllButton();
    }


    @Override
    public void onBackPressed() {
        // Replaces the default back behaviour: super is not called, so this activity is not
        // finished here; MainActivity is started with "fragmentFlag" set to "tools".
        Intent intent = new Intent(UsersActivity.this, MainActivity.class);
        intent.putExtra("fragmentFlag", "tools");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

}
