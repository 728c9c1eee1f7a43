package com.voice.jc;

import android.os.Bundle;

import com.rc.voice.databinding.ActivityVoiceCallBinding;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Voice module call screen that shows its layout (activity_voice_call). Nothing in this app starts it.
 */
@AndroidEntryPoint
public class VoiceCallActivity extends Hilt_VoiceCallActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityVoiceCallBinding.inflate(getLayoutInflater()).getRoot());
    }
}
