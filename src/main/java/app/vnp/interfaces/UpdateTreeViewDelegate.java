/*
 * Callback handing one TreeNode from the tree-view library to the implementer.
 */
package app.vnp.interfaces;

import com.unnamed.b.atv.model.TreeNode;

public interface UpdateTreeViewDelegate {
    void doupdateintreeview(TreeNode node);
}
