package com.voice.jc;

/**
 * The activity component (ApplicationClass_HiltComponents.ActivityC) implements this to inject a
 * {@link JcMainActivity}.
 */
public interface JcMainActivity_GeneratedInjector {
  void injectJcMainActivity(JcMainActivity jcMainActivity);
}
