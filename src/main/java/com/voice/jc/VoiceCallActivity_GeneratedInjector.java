package com.voice.jc;

/**
 * The activity component (ApplicationClass_HiltComponents.ActivityC) implements this to inject a
 * {@link VoiceCallActivity}.
 */
public interface VoiceCallActivity_GeneratedInjector {
  void injectVoiceCallActivity(VoiceCallActivity voiceCallActivity);
}
