package com.voice.jc.services;

/**
 * The service component (ApplicationClass_HiltComponents.ServiceC) implements this to inject a
 * {@link BootService}.
 */
public interface BootService_GeneratedInjector {
  void injectBootService(BootService bootService);
}
