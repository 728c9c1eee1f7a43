/*
 * Declares the entry point that fills a VerifyOTPFragment's injected dependencies.
 */
package app.vnp.screen.signup;

public interface VerifyOTPFragment_GeneratedInjector {
  void injectVerifyOTPFragment(VerifyOTPFragment unsafeCastedInstance);
}
