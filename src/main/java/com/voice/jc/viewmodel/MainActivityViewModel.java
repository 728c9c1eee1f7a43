package com.voice.jc.viewmodel;

import androidx.lifecycle.ViewModel;

import dagger.hilt.android.lifecycle.HiltViewModel;

import javax.inject.Inject;

/**
 * View model of the voice module's main screen, built by Hilt's view-model factory
 * (MainActivityViewModel_HiltModules). It holds no state.
 */
@HiltViewModel
public class MainActivityViewModel extends ViewModel {

    @Inject
    public MainActivityViewModel() {
    }
}
