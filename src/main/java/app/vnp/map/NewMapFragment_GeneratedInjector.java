/*
 * Declares one method that takes a NewMapFragment for member injection.
 */
package app.vnp.map;

public interface NewMapFragment_GeneratedInjector {
  void injectNewMapFragment(NewMapFragment newMapFragment);
}
