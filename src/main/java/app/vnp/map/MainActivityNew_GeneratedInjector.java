/*
 * Declares one method that takes a MainActivityNew for member injection.
 */
package app.vnp.map;

public interface MainActivityNew_GeneratedInjector {
  void injectMainActivityNew(MainActivityNew mainActivityNew);
}
