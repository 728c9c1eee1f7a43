/*
 * Declares one method that takes a BottomSheetFragment for member injection.
 */
package app.vnp.map;

public interface BottomSheetFragment_GeneratedInjector {
  void injectBottomSheetFragment(BottomSheetFragment bottomSheetFragment);
}
