/*
 * A single-method interface through which SingletonC injects an ApplicationClass instance.
 */
package app.vnp;

public interface ApplicationClass_GeneratedInjector {
  public void injectApplicationClass(ApplicationClass applicationClass);
}
