package com.voice.jc;

import android.os.Bundle;

import com.rc.voice.databinding.ActivityInstallerBinding;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Voice module screen that shows its layout (activity_installer). Nothing in this app starts it.
 */
@AndroidEntryPoint
public class InstallerActivity extends Hilt_InstallerActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(ActivityInstallerBinding.inflate(getLayoutInflater()).getRoot());
    }
}
