/*
 * Declares the entry point that fills a VehiclesFragment's injected dependencies.
 */
package app.vnp.screen.vehicle;

public interface VehiclesFragment_GeneratedInjector {
  void injectVehiclesFragment(VehiclesFragment unsafeCastedInstance);
}
