/*
 * Declares one method that takes a MoreInfoFragment for member injection.
 */
package app.vnp.map;

public interface MoreInfoFragment_GeneratedInjector {
  void injectMoreInfoFragment(MoreInfoFragment moreInfoFragment);
}
