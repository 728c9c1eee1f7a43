/*
 * Declares the entry point that fills a SignUpFragment's injected dependencies.
 */
package app.vnp.screen.signup;

public interface SignUpFragment_GeneratedInjector {
  void injectSignUpFragment(SignUpFragment unsafeCastedInstance);
}
