/*
 * Touch callback reporting the int position of the touched item.
 */
package app.vnp.interfaces;

public interface RecyclerViewItemTouchDelegate {
    void onItemTouch(int pos);
}
