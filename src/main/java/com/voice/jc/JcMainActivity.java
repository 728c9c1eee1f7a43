package com.voice.jc;

import android.os.Bundle;

import com.rc.voice.databinding.ActivityMainJcBinding;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Voice module main screen that shows its layout (activity_main_jc). Nothing in this app starts it.
 */
@AndroidEntryPoint
public class JcMainActivity extends Hilt_JcMainActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityMainJcBinding.inflate(getLayoutInflater()).getRoot());
    }
}
