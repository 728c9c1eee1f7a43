package app.vnp;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.eventBus.UpdateDeviceListEvent;
import app.vnp.managers.SessionManager;
import app.vnp.models2.SubUserPojo;

import com.google.gson.Gson;
import com.unnamed.b.atv.model.TreeNode;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * Holder for the rows of the branch tree. A row's children are the sub-users the session stores
 * under its id (added once, shown when the row is tapped); tapping the selector adds the row's user
 * name to the session's selected branch list or removes it, and posts an UpdateDeviceListEvent
 * with the device ids and names of the branches now selected.
 */
public class SelectableHeaderHolder extends TreeNode.BaseNodeViewHolder<MyHolder.IconTreeItem> {
    private ImageView mIndicatorImage;
    private TreeNode mTreeNode;

    public SelectableHeaderHolder(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(final TreeNode node, final MyHolder.IconTreeItem value) {
        mTreeNode = node;
        final SessionManager mSessionManager = SessionManager.getInstance(context);
        final View view = LayoutInflater.from(context).inflate(R.layout.new_item_row_child_user, null, false);
        TextView childUserName = view.findViewById(R.id.text_childUserName);
        mIndicatorImage = view.findViewById(R.id.group_childIndicator);
        final AppCompatImageView mSelectorImage = view.findViewById(R.id.group_childSelector);

        childUserName.setText(value.text);
        mIndicatorImage.setImageResource(value.icon);
        mSelectorImage.setImageResource(value.isSelected ? R.drawable.ic_circle_checked : R.drawable.ic_circle_unchecked);

        if (node.getChildren().isEmpty()) {
            ArrayList<String> branchList = mSessionManager.getSelectedBranchList();
            for (SubUserPojo subUser : mSessionManager.getSubUserListFromId(value.id)) {
                node.addChild(new TreeNode(new MyHolder.IconTreeItem(R.drawable.ic_arrow_gradient, subUser.getUserName(),
                        subUser.getSubUserId(), branchList.contains(subUser.getUserName())))
                        .setViewHolder(new SelectableHeaderHolder(context)));
            }
        }
        // A row without sub-users keeps its indicator turned away.
        mIndicatorImage.setRotation(node.isExpanded() && !node.isLeaf() ? 0 : -90);

        mSelectorImage.setOnClickListener(v -> {
            ArrayList<String> branchList = mSessionManager.getSelectedBranchList();
            value.isSelected = !branchList.contains(value.text);
            if (value.isSelected) {
                branchList.add(value.text);
            } else {
                branchList.remove(value.text);
            }
            mSessionManager.saveSelectedBranchList(new Gson().toJson(branchList));
            mSelectorImage.setImageResource(value.isSelected ? R.drawable.ic_circle_checked : R.drawable.ic_circle_unchecked);

            String names = branchList.isEmpty() ? context.getString(R.string.text_users) : mSessionManager.getSelectedBranchesUserNameString();
            EventBus.getDefault().post(new UpdateDeviceListEvent(mSessionManager.getDeviceIdListAgainstUsernameList(), names));
        });
        return view;
    }

    @Override
    public void toggle(boolean active) {
        if (mIndicatorImage != null && !mTreeNode.isLeaf()) {
            mIndicatorImage.animate().rotation(active ? 0 : -90).setDuration(150);
        }
    }
}
