package com.voice.jc.services;

import android.content.Intent;
import android.os.IBinder;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Voice module service named by the service component (ServiceC injects it). Nothing in this app
 * starts it; it allows no binding.
 */
@AndroidEntryPoint
public class BootService extends Hilt_BootService {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
