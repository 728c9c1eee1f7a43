/*
 * Declares the entry point that fills a SignUpActivity's injected dependencies.
 */
package app.vnp.screen.signup;

public interface SignUpActivity_GeneratedInjector {
  void injectSignUpActivity(SignUpActivity unsafeCastedInstance);
}
