/*
 * Declares a single method that takes the MainActivity an implementation injects into.
 */
package app.vnp.activity;

public interface MainActivity_GeneratedInjector {
  void injectMainActivity(MainActivity mainActivity);
}
