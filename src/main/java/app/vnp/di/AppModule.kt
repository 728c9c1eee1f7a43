/*
 * Tells Hilt how to build the app-wide objects: network interceptor, preference and session
 * managers, the device Realm manager, and the two repositories. Providers that need a Context get
 * the application context from Hilt. The repository providers take their dependencies from the
 * other providers here, so Hilt builds those first and each is created once and shared.
 */
package app.vnp.di

import android.content.Context

import app.vnp.managers.DeviceRealmManager
import app.vnp.managers.SessionManager
import app.vnp.repository.AuthRepository
import app.vnp.repository.MainRepository
import app.vnp.utils.NetworkConnectionInterceptor
import app.vnp.utils.SharedPreferenceManager

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import javax.inject.Singleton

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Singleton
    @Provides
    fun providesNetworkInterceptor(@ApplicationContext context: Context): NetworkConnectionInterceptor {
        return NetworkConnectionInterceptor(context)
    }

    @Singleton
    @Provides
    fun provideSharedPreferenceManager(@ApplicationContext context: Context ): SharedPreferenceManager {
      return SharedPreferenceManager(context)
    }

    @Singleton
    @Provides
    fun providesDeviceRealmManager(): DeviceRealmManager {
        return DeviceRealmManager.getInstance()
    }

    @Singleton
    @Provides
    fun providesSessionManager(@ApplicationContext context: Context):SessionManager{
        return SessionManager(context)
    }


    @Singleton
    @Provides
    fun providesRepository(networkConnectionInterceptor: NetworkConnectionInterceptor,sessionManager: SessionManager,deviceRealmManager: DeviceRealmManager):MainRepository{
        // The constructor takes its arguments in a different order from this method's parameters:
        // interceptor, Realm manager, then session manager.
        return MainRepository(networkConnectionInterceptor,deviceRealmManager,sessionManager)
    }

    @Singleton
    @Provides
    fun providesAuthRepository(networkConnectionInterceptor: NetworkConnectionInterceptor):AuthRepository{
        // Receives the same singleton interceptor instance as MainRepository.
        return AuthRepository(networkConnectionInterceptor)
    }

    /**
     * Binds Context without a qualifier, so any injection of plain Context gets the application
     * context.
     */
    @Singleton
    @Provides
    fun providesContext(@ApplicationContext context: Context):Context{
        return context
    }

}
