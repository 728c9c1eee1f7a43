package com.voice.jc;

/**
 * The activity component (ApplicationClass_HiltComponents.ActivityC) implements this to inject a
 * {@link InstallerActivity}.
 */
public interface InstallerActivity_GeneratedInjector {
  void injectInstallerActivity(InstallerActivity installerActivity);
}
