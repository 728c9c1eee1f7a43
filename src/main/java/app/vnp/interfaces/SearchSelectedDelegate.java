/*
 * Selection callback handing the chosen item to the implementer as a String.
 */
package app.vnp.interfaces;

public interface SearchSelectedDelegate {
    public void onItemSelected(String item);
}
