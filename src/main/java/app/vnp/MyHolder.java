package app.vnp;

/**
 * Tree-view node data of the branch (sub-user) trees of DashboardActivity, ReportsActivity and
 * UsersActivity; those nodes are drawn by SelectableHeaderHolder. The Vehicles tab uses the
 * branch/MyHolder2 pair instead.
 */
public class MyHolder {

    /**
     * Value carried by each tree node: the indicator icon, the user name shown and saved as the
     * branch, the sub-user id whose own sub-users are the node's children, and whether the branch
     * is selected.
     */
    public static class IconTreeItem {
        public int icon;
        public String text;
        public String id;
        public boolean isSelected;

        public IconTreeItem(int icon, String text, String id, boolean selected) {
            this.icon = icon;
            this.text = text;
            this.id = id;
            isSelected = selected;
        }
    }
}
