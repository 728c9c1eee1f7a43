/*
 * Click callback passing a map from Integer keys to Boolean flags.
 */
package app.vnp.interfaces;

import java.util.Map;

public interface ClickDeligate {
    void onclick(Map<Integer, Boolean> list);
}
