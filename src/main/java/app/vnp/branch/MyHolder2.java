/*
 * Inflates one child-user row for a tree node, writing the item's name into the row and showing a
 * checked or unchecked circle from the item's selection flag. IconTreeItem is the value each node
 * carries, and SelectableHeaderHolder2 reuses it for its own rows.
 */
package app.vnp.branch;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import app.vnp.R;

import com.unnamed.b.atv.model.TreeNode;

public class MyHolder2 extends TreeNode.BaseNodeViewHolder<MyHolder2.IconTreeItem> {


    public MyHolder2(Context context) {
        super(context);
    }

    @Override
    public View createNodeView(TreeNode node, IconTreeItem value) {
        final LayoutInflater inflater = LayoutInflater.from(context);
        // The row is inflated without a parent and not attached, so whoever receives the returned
        // view is responsible for placing it.
        final View view = inflater.inflate(R.layout.new_item_row_child_user, null, false);
        TextView textChildUserName = view.findViewById(R.id.text_childUserName);

        ImageView mIndicatorImage = view.findViewById(R.id.group_childIndicator);

        AppCompatImageView mSelectorImage = view.findViewById(R.id.group_childSelector);
        textChildUserName.setText(value.name);


        // The selector icon reflects isSelected only when the view is built; changing the flag
        // afterwards does not redraw this row.
        if (value.isSelected) {
            mSelectorImage.setImageResource(R.drawable.ic_circle_checked);
        } else {
            mSelectorImage.setImageResource(R.drawable.ic_circle_unchecked);
        }

        return view;
    }

    /**
     * Value object for one user node. Name, email and id are package-private, so only classes in
     * app.vnp.branch read them; isSelected is public.
     */
    public static class IconTreeItem {
        String name;
        public boolean isSelected;
        String email;
        int id;

        public IconTreeItem(String email, int id, String name, boolean selected) {
            this.email = email;
            this.id = id;
            this.name = name;
            isSelected = selected;
        }
    }
}
