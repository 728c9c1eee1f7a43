package com.voice.jc;

import dagger.Module;
import dagger.hilt.InstallIn;
import dagger.hilt.components.SingletonComponent;

/**
 * The voice module's application-wide module, installed beside app.vnp.di.AppModule in one graph
 * (ApplicationClass_HiltComponents.SingletonC). It binds nothing: what the voice module's classes
 * inject is already bound there.
 */
@Module
@InstallIn(SingletonComponent.class)
public final class AppModule {
    private AppModule() {
    }
}
