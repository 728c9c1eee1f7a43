/*
 * Declares one method that takes a PathFragment for member injection.
 */
package app.vnp.map;

public interface PathFragment_GeneratedInjector {
  void injectPathFragment(PathFragment pathFragment);
}
